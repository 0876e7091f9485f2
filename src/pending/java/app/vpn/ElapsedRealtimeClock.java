package app.vpn;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends a6.j_2 implements z5.a_2 {
    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }


    /**
     * Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes, boxed as
     * a Long.
     */
    @Override // z5.a_2
    public final Object a() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
