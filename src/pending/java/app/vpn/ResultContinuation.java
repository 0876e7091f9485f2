package app.vpn;

public final class ResultContinuation extends r5.c_2 {
    public final CompositeVpnEngine owner;
    public s6.a_2 lockSpill;
    public int intSpill0;
    public int intSpill1;
    public Object result;
    public int label;

    public ResultContinuation(CompositeVpnEngine compositeVpnEngine, r5.c_2 continuation) {
        super(continuation);
        this.owner = compositeVpnEngine;
    }

    /**
     * OR-ing Integer.MIN_VALUE sets only the sign bit of label, leaving its low bits intact, and
     * then stop() is re-entered with this same object.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.stop(this);
        return outcome;
    }
}
