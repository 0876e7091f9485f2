/*
 * Immutable record of one backend verification: the protocol, the VPN's public IP, tunnel health,
 * an optional multi-hop entry location and optional verified DNS. The constructor's last argument
 * is a bit mask that can force the two optional fields to null whatever was passed for them.
 * equals and hashCode cover all five fields, so two results match only when every field matches.
 */
package app.vpn;

import app.dns.filter.Protocol;
import app.dns.filter.VerifiedDns;
import app.dns.filter.VpnLocation;
import kotlin.jvm.internal.Intrinsics;

public final class BackendVerification {
    public final Protocol protocol;
    public final String vpnPublicIp;
    public final TunHealth tun;
    public final VpnLocation multiHopEntry;
    public final VerifiedDns dns;

    /**
     * vpnPublicIp is null-checked and throws at once if null. In mask, bit 8 clears the multi-hop
     * entry and bit 16 clears dns; the other bits are ignored here.
     */
    public BackendVerification(Protocol protocol, String vpnPublicIp, TunHealth tunHealth, VpnLocation vpnLocation, VerifiedDns verifiedDns, int mask) {
        Intrinsics.checkNotNullParameter(vpnPublicIp, "vpnPublicIp");
        // Example: mask 24 sets both bits, so entry and checkedDns are both null; mask 0 keeps
        // both passed values.
        VpnLocation entry = (mask & 8) != 0 ? null : vpnLocation;
        VerifiedDns checkedDns = (mask & 16) != 0 ? null : verifiedDns;
        this.protocol = protocol;
        this.vpnPublicIp = vpnPublicIp;
        this.tun = tunHealth;
        this.multiHopEntry = entry;
        this.dns = checkedDns;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackendVerification)) return false;
        BackendVerification backendVerification = (BackendVerification) other;
        // Protocol values are compared by reference, not with equals.
        if (this.protocol != backendVerification.protocol) return false;
        if (!Intrinsics.areEqual(this.vpnPublicIp, backendVerification.vpnPublicIp)) return false;
        if (!Intrinsics.areEqual(this.tun, backendVerification.tun)) return false;
        if (!Intrinsics.areEqual(this.multiHopEntry, backendVerification.multiHopEntry)) return false;
        if (!Intrinsics.areEqual(this.dns, backendVerification.dns)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes ((((protocol*31 + ip)*31 + tun)*31 + entry)*31) + dns. protocol, vpnPublicIp
        // and tun are dereferenced directly and must be non-null here. A null optional field adds
        // 0.
        int hashCode = (((this.tun.hashCode() + (this.protocol.hashCode() * 31 + this.vpnPublicIp.hashCode()) * 31) * 31) + (this.multiHopEntry == null ? 0 : this.multiHopEntry.hashCode())) * 31;
        VerifiedDns verifiedDns = this.dns;
        return (verifiedDns != null ? verifiedDns.hashCode() : 0) + hashCode;
    }

    @Override
    public final String toString() {
        Protocol protocol = this.protocol;
        String str = this.vpnPublicIp;
        TunHealth tunHealth = this.tun;
        VpnLocation vpnLocation = this.multiHopEntry;
        return "BackendVerification(protocol=" + ((Object) protocol) + ", vpnPublicIp=" + str + ", tun=" + ((Object) tunHealth) + ", multiHopEntry=" + vpnLocation + ", dns=" + this.dns + ")";
    }
}
