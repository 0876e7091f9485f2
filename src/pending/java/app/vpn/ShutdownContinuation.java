package app.vpn;

public final class ShutdownContinuation extends r5.c_2 {
    public final VpnConnectionManager2 owner;
    public s6.a_2 lockSpill;
    public int intSpill;
    public long longSpill;
    public Object result;
    public int label;

    public ShutdownContinuation(VpnConnectionManager2 vpnConnectionManager2, r5.c_2 continuation) {
        super(continuation);
        this.owner = vpnConnectionManager2;
    }

    /**
     * Stores the resumed value, sets label's sign bit while keeping its low bits, and re-enters
     * generateRandomMacAddress with this object.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object generateRandomMacAddress = this.owner.generateRandomMacAddress(this);
        return generateRandomMacAddress;
    }
}
