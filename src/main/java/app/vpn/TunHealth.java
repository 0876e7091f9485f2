/*
 * Immutable value record of tunnel health checks: whether the tunnel is established, IPv4
 * coverage, an IPv6 block state, DNS and route configuration, and a split-tunnel policy. It can be
 * built field by field or from a bit mask. withIpv6Blocked copies a record with only the IPv6
 * state replaced. equals, hashCode and toString all cover the same six fields, so it behaves as a
 * value type in sets and maps.
 */
package app.vpn;

import kotlin.jvm.internal.Intrinsics;

public final class TunHealth {

    public final boolean established;

    public final boolean ipv4Covered;

    public final BlockState ipv6Policy;

    public final boolean dnsConfigured;

    public final boolean routeConfigured;

    public final app.dns.filter.SplitTunnelPolicy splitTunnelPolicy;

    /**
     * Both reference arguments are checked first, so a null policy or split-tunnel policy throws
     * before any field is set.
     */
    public TunHealth(boolean established, boolean ipv4Covered, BlockState ipv6Policy, boolean dnsConfigured, boolean routeConfigured, app.dns.filter.SplitTunnelPolicy splitTunnelPolicy) {
        Intrinsics.checkNotNullParameter(ipv6Policy, "ipv6Policy");
        Intrinsics.checkNotNullParameter(splitTunnelPolicy, "splitTunnelPolicy");
        this.established = established;
        this.ipv4Covered = ipv4Covered;
        this.ipv6Policy = ipv6Policy;
        this.dnsConfigured = dnsConfigured;
        this.routeConfigured = routeConfigured;
        this.splitTunnelPolicy = splitTunnelPolicy;
    }

    // Each set bit in the mask marks the matching check as failed.
    public TunHealth(int mask) {
        // Worked example: mask 0x12 sets bits 2 and 0x10, giving ipv4Covered=false and
        // routeConfigured=false. The other checks come out true and ipv6Policy is BLOCKED_SAFELY.
        // Each call creates a fresh SplitTunnelPolicy.
        this((mask & 1) == 0, (mask & 2) == 0, (mask & 4) != 0 ? BlockState.UNSAFE : BlockState.BLOCKED_SAFELY, (mask & 8) == 0,
                (mask & 0x10) == 0, new app.dns.filter.SplitTunnelPolicy());
    }

    /**
     * Returns a new record rather than changing the argument. Every field except ipv6Policy is
     * copied unchanged, and ipv6Policy is set to BLOCKED_SAFELY. A null argument throws on the
     * first field read.
     */
    public static TunHealth withIpv6Blocked(TunHealth health) {
        boolean established = health.established;
        boolean ipv4Covered = health.ipv4Covered;
        boolean dnsConfigured = health.dnsConfigured;
        boolean routeConfigured = health.routeConfigured;
        app.dns.filter.SplitTunnelPolicy splitTunnelPolicy = health.splitTunnelPolicy;
        Intrinsics.checkNotNullParameter(splitTunnelPolicy, "splitTunnelPolicy");
        return new TunHealth(established, ipv4Covered, BlockState.BLOCKED_SAFELY, dnsConfigured, routeConfigured, splitTunnelPolicy);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TunHealth)) {
            return false;
        }
        TunHealth other = (TunHealth) obj;
        if (established != other.established) {
            return false;
        }
        if (ipv4Covered != other.ipv4Covered) {
            return false;
        }
        // ipv6Policy is compared by reference, while splitTunnelPolicy below goes through
        // Intrinsics.areEqual and so uses its equals.
        if (ipv6Policy != other.ipv6Policy) {
            return false;
        }
        if (dnsConfigured != other.dnsConfigured) {
            return false;
        }
        if (routeConfigured != other.routeConfigured) {
            return false;
        }
        if (!Intrinsics.areEqual(splitTunnelPolicy, other.splitTunnelPolicy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order equals checks them. Records that
        // compare equal therefore produce equal hashes.
        int hash1 = (Boolean.hashCode(established) * 31 + Boolean.hashCode(ipv4Covered)) * 31;
        int hash2 = (((ipv6Policy.hashCode() + hash1) * 31 + Boolean.hashCode(dnsConfigured)) * 31 + Boolean.hashCode(routeConfigured)) * 31;
        return this.splitTunnelPolicy.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        return "TunHealth(established=" + established + ", ipv4Covered=" + ipv4Covered + ", ipv6Policy=" + ipv6Policy + ", dnsConfigured=" + dnsConfigured
                + ", routeConfigured=" + routeConfigured + ", splitTunnelPolicy=" + splitTunnelPolicy + ")";
    }
}
