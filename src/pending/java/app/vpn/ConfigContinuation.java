package app.vpn;

public final class ConfigContinuation extends r5.c_2 {
    public final SessionHelper owner;
    public Object result;
    public int label;

    public ConfigContinuation(SessionHelper sessionHelper, r5.c_2 continuation) {
        super(continuation);
        this.owner = sessionHelper;
    }

    /**
     * Sets label's sign bit and re-enters probeHost with three null arguments and this object.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object probeHost = this.owner.probeHost(null, null, null, this);
        return probeHost;
    }
}
