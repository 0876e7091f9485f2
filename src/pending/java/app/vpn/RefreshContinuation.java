package app.vpn;

public final class RefreshContinuation extends r5.c_2 {
    public final SessionHelper owner;
    public String stringSpill;
    public int intSpill0;
    public int intSpill1;
    public Object result;
    public int label;

    public RefreshContinuation(SessionHelper sessionHelper, r5.c_2 continuation) {
        super(continuation);
        this.owner = sessionHelper;
    }

    /**
     * Sets label's sign bit without disturbing its low bits, then re-enters getActiveNetwork with
     * a null first argument and this object.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        Object activeNetwork = this.owner.getActiveNetwork(null, this);
        return activeNetwork;
    }
}
