/*
 * Chooses the DNS servers to use: in Sorn mode, one fixed address picked by whether filtering is
 * on; in Custom mode, the addresses from a custom config. The constructor requires Custom mode to
 * have a config and no filtering, and getServerAddresses relies on that when it reads the config.
 */
package app.dns.filter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class DnsPolicy {
    public final CustomDnsConfig custom;
    public final boolean filtering;
    public final DnsPolicyMode mode;

    public DnsPolicy(DnsPolicyMode dnsPolicyMode, CustomDnsConfig customDnsConfig, boolean z) {
        Intrinsics.checkNotNullParameter(dnsPolicyMode, "mode");
        this.mode = dnsPolicyMode;
        this.custom = customDnsConfig;
        this.filtering = z;
        if (dnsPolicyMode == DnsPolicyMode.Custom) {
            // A custom policy needs a config and cannot be combined with filtering
            if (customDnsConfig == null || z) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
    }

    /**
     * In Sorn mode the config is ignored and a single address is returned. Otherwise the primary
     * and secondary IPv4 entries are listed with nulls dropped, so a config with only a primary
     * yields a one-element list.
     */
    public final List getServerAddresses() {
        if (this.mode == DnsPolicyMode.Sorn) {
            return CollectionsKt.listOf(this.filtering ? "10.255.254.53" : "203.0.113.68");
        }
        CustomDnsConfig customDnsConfig = this.custom;
        // Cannot fail for a Custom policy, because the constructor rejected a null config, and
        // with two modes any non-Sorn policy is Custom.
        Intrinsics.checkNotNull(customDnsConfig);
        return CollectionsKt.listOfNotNull(new String[]{customDnsConfig.primaryIpv4, customDnsConfig.secondaryIpv4});
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DnsPolicy)) {
            return false;
        }
        DnsPolicy dnsPolicy = (DnsPolicy) obj;
        if (this.mode != dnsPolicy.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.custom, dnsPolicy.custom)) {
            return false;
        }
        if (this.filtering != dnsPolicy.filtering) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.mode.hashCode() * 31;
        CustomDnsConfig customDnsConfig = this.custom;
        return Boolean.hashCode(this.filtering) + ((hashCode + (customDnsConfig == null ? 0 : customDnsConfig.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "DnsPolicy(mode=" + this.mode + ", custom=" + this.custom + ", filtering=" + this.filtering + ")";
    }
}
