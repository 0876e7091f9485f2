/*
 * Applies a split-tunnel policy to a VpnService.Builder: every excluded package is disallowed,
 * then one IPv6 address and a default IPv6 route are added. uids takes part in equality, hashing
 * and toString but not in applyTo.
 */
package app.vpn;

import android.net.VpnService;

import app.dns.filter.SplitTunnelPolicy;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class ResolvedSplitTunnelPolicy {
    public final SplitTunnelPolicy policy;
    public final Object uids;

    public ResolvedSplitTunnelPolicy(SplitTunnelPolicy splitTunnelPolicy, Set set) {
        this.policy = splitTunnelPolicy;
        this.uids = set;
    }

    public final VpnService.Builder applyTo(VpnService.Builder builder) {
        try {
            Intrinsics.checkNotNullParameter(builder, "builder");
            // addDisallowedApplication throws PackageManager.NameNotFoundException for a package
            // that is not installed. The catch rethrows it unchanged, so one missing package stops
            // the whole build.
            for (String packageName : (Set<String>) this.policy.excludedPackages) {
                builder.addDisallowedApplication(packageName);
            }
            // The /128 address and the "::" route with prefix 0 send all IPv6 traffic of the apps
            // not disallowed into the tunnel.
            VpnService.Builder routedBuilder = builder.addAddress("fd53:6f72:6e76:706e::1", 128).addRoute("::", 0);
            Intrinsics.checkNotNullExpressionValue(routedBuilder, "addRoute(...)");
            return routedBuilder;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolvedSplitTunnelPolicy)) {
            return false;
        }
        ResolvedSplitTunnelPolicy resolvedSplitTunnelPolicy = (ResolvedSplitTunnelPolicy) obj;
        return this.policy.equals(resolvedSplitTunnelPolicy.policy) && this.uids.equals(resolvedSplitTunnelPolicy.uids);
    }

    @Override
    public final int hashCode() {
        return this.uids.hashCode() + (this.policy.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ResolvedSplitTunnelPolicy(policy=" + this.policy + ", uids=" + this.uids + ")";
    }

    // Rethrows checked exceptions (such as an unknown package name) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
