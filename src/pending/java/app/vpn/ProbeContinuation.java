package app.vpn;

public final class ProbeContinuation extends r5.c_2 {
    public final VpnConnectionManager2 owner;
    public s6.c_2 lockSpill;
    public Object result;
    public int label;

    public ProbeContinuation(VpnConnectionManager2 vpnConnectionManager2, r5.c_2 continuation) {
        super(continuation);
        this.owner = vpnConnectionManager2;
    }

    /**
     * Stores the result, sets label's sign bit, and re-enters run() with this same object.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object run = this.owner.run(this);
        return run;
    }
}
