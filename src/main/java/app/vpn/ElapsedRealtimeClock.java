/*
 * Wraps SystemClock.elapsedRealtime as a Kotlin no-argument function, so callers can read a
 * monotonic clock through the shared INSTANCE.
 */
package app.vpn;

import android.os.SystemClock;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ElapsedRealtimeClock extends FunctionReferenceImpl implements Function0 {
    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }


    @Override // Function0
    public final Object invoke() {
        // Boxes the millisecond reading as a Long, because Function0 returns Object.
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
