package app.vpn;

/**
 * Holds the mutex and result of ServiceConfig.collect across suspension.
 */
public final class FlowCollectContinuation extends r5.c_2 {

    public s6.c_2 mutex;

    public Object result;

    public int labelBits;

    public final ServiceConfig owner;

    public FlowCollectContinuation(ServiceConfig owner, r5.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object r(java.lang.Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        labelBits |= 0x80000000;
        return owner.collect(this);
    }
}
