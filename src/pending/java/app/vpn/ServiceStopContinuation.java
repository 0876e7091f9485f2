package app.vpn;

import s6.a_2;

/**
 * Holds the locals of CompositeVpnEngine.stop across suspension.
 */
public final class ServiceStopContinuation extends r5.c_2 {

    public int savedIndex;

    public int savedCount;

    public a_2 lock;

    public Object result;

    public int labelBits;

    public final CompositeVpnEngine owner;

    public ServiceStopContinuation(CompositeVpnEngine owner, r5.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object r(java.lang.Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        labelBits |= 0x80000000;
        // Re-enters stop with this continuation.
        return owner.stop(this);
    }
}
