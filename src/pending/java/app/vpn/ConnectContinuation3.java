package app.vpn;

public final class ConnectContinuation3 extends r5.c_2 {
    public final ServiceConfig owner;
    public Object result;
    public int label;

    public ConnectContinuation3(ServiceConfig serviceConfig, r5.c_2 continuation) {
        super(continuation);
        this.owner = serviceConfig;
    }

    /**
     * Sets label's sign bit and re-enters refresh with two null arguments and this object.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object refresh = this.owner.refresh(null, null, this);
        return refresh;
    }
}
