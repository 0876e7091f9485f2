package app.vpn;

public final class StartContinuation extends r5.c_2 {
    public final CompositeVpnEngine owner;
    public Object result;
    public int label;

    public StartContinuation(CompositeVpnEngine compositeVpnEngine, r5.c_2 continuation) {
        super(continuation);
        this.owner = compositeVpnEngine;
    }

    /**
     * Stores the result, sets label's sign bit, and re-enters start() with this object.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object start = this.owner.start(this);
        return start;
    }
}
