/*
 * Immutable value of three flags from a socket probe: connected, bypass and tested. equals and
 * hashCode use all three.
 */
package app.vpn;


public final class SocketResult {
    public final boolean bypass;
    public final boolean connected;
    public final boolean tested;

    /**
     * Argument order is connected, bypass, tested, which differs from the field declaration order.
     */
    public SocketResult(boolean connected, boolean bypass, boolean tested) {
        this.connected = connected;
        this.bypass = bypass;
        this.tested = tested;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocketResult)) {
            return false;
        }
        SocketResult socketResult = (SocketResult) obj;
        if (this.connected == socketResult.connected && this.bypass == socketResult.bypass && this.tested == socketResult.tested) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard fold, e.g. all three true gives ((1231*31 + 1231)*31) + 1231 = 1222383.
        return Boolean.hashCode(this.tested) + ((Boolean.hashCode(this.connected) * 31 + Boolean.hashCode(this.bypass)) * 31);
    }

    @Override
    public final String toString() {
        return "SocketResult(connected=" + this.connected + ", bypass=" + this.bypass + ", tested=" + this.tested + ')';
    }
}
