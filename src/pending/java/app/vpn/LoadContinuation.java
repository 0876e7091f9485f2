package app.vpn;

public final class LoadContinuation extends r5.c_2 {
    public final ServiceConfig owner;
    public s6.a_2 lockSpill;
    public String stringSpill;
    public int intSpill;
    public long longSpill;
    public Object result;
    public int label;

    public LoadContinuation(ServiceConfig serviceConfig, r5.c_2 continuation) {
        super(continuation);
        this.owner = serviceConfig;
    }

    /**
     * Records the resumed value, sets label's sign bit without touching the lower bits, and
     * re-enters load() with this object.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ServiceConfig serviceConfig = this.owner;
        Object load = serviceConfig.load(this);
        return load;
    }
}
