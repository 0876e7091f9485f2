/*
 * Immutable value holding six flags that say how two WireGuard setups differ, as built by
 * WireGuardConfig.compareWith. Five flags mean "the same", while endpointChanged is true when the
 * endpoint differs. Equality, hashing and text output all cover every one of the six fields.
 */
package app.vpn;


public final class ConfigComparison {

    public final boolean allowedIpsSame;

    public final boolean clientKeySame;

    public final boolean dnsSame;

    /**
     * Opposite sense to the other five flags: true means the host or the port differs.
     */
    public final boolean endpointChanged;

    public final boolean peerKeySame;

    public final boolean addressSame;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigComparison)) {
            return false;
        }
        ConfigComparison configComparison = (ConfigComparison) obj;
        if (this.clientKeySame != configComparison.clientKeySame || this.addressSame != configComparison.addressSame || this.peerKeySame != configComparison.peerKeySame || this.dnsSame != configComparison.dnsSame || this.allowedIpsSame != configComparison.allowedIpsSame || this.endpointChanged != configComparison.endpointChanged) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the six flags in constructor order with the usual multiply-by-31 chain, so
        // objects that are equal under equals always get equal hashes.
        return Boolean.hashCode(this.endpointChanged) + ((((Boolean.hashCode(this.clientKeySame) * 31 + Boolean.hashCode(this.addressSame)) * 31 + Boolean.hashCode(this.peerKeySame)) * 31 + Boolean.hashCode(this.dnsSame)) * 31 + Boolean.hashCode(this.allowedIpsSame)) * 31;
    }

    @Override
    public final String toString() {
        return "ModelComparison(clientKeySame=" + this.clientKeySame + ", addressSame=" + this.addressSame + ", peerKeySame=" + this.peerKeySame + ", dnsSame=" + this.dnsSame + ", allowedIpsSame=" + this.allowedIpsSame + ", endpointChanged=" + this.endpointChanged + ")";
    }

    public ConfigComparison(boolean clientKeySame, boolean addressSame, boolean peerKeySame, boolean dnsSame, boolean allowedIpsSame, boolean endpointChanged) {
        this.clientKeySame = clientKeySame;
        this.addressSame = addressSame;
        this.peerKeySame = peerKeySame;
        this.dnsSame = dnsSame;
        this.allowedIpsSame = allowedIpsSame;
        this.endpointChanged = endpointChanged;
    }
}
