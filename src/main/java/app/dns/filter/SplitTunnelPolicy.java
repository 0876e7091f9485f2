package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;
import kotlin.collections.EmptySet;

public final class SplitTunnelPolicy {
    public final boolean enabled;
    public final Set excludedPackages;
    /**
     * Split tunnelling is on and at least one app is excluded. Android blocks excluded apps while
     * lockdown ("Block connections without VPN") is on, so this changes what protection needs.
     */
    public final boolean appExceptionsActive;

    /**
     * The default policy is disabled.
     */
    public SplitTunnelPolicy() {
        this(EmptySet.INSTANCE, false);
    }

    /**
     * The set is stored as given, not copied, so later changes to it alter equality and hash.
     */
    public SplitTunnelPolicy(Set excludedPackages, boolean enabled) {
        Intrinsics.checkNotNullParameter(excludedPackages, "excludedPackages");
        this.excludedPackages = excludedPackages;
        this.enabled = enabled;
        this.appExceptionsActive = enabled && !excludedPackages.isEmpty();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SplitTunnelPolicy)) {
            return false;
        }
        SplitTunnelPolicy splitTunnelPolicy = (SplitTunnelPolicy) other;
        // Set equality compares members, so the same packages in any order compare equal.
        return Intrinsics.areEqual(this.excludedPackages, splitTunnelPolicy.excludedPackages) && this.enabled == splitTunnelPolicy.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled) + (this.excludedPackages.hashCode() * 31);
    }

    public final String toString() {
        return "SplitTunnelPolicy(excludedPackages=" + this.excludedPackages + ", enabled=" + this.enabled + ")";
    }
}
