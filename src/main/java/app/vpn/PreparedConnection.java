/*
 * Holds the result of preparing a connection: the plan, the requested and the resolved transport,
 * and the secret material, with value equality over all four. Only requested is checked for null.
 * plan, resolved and material may be null, and equals and hashCode treat two nulls as equal.
 */
package app.vpn;

import app.dns.filter.VpnConnectionPlan;
import kotlin.jvm.internal.Intrinsics;

public final class PreparedConnection {
    public final VpnConnectionPlan plan;
    public final TransportProtocol requested;
    public final TransportProtocol resolved;
    public final SecretBuffers material;

    public PreparedConnection(VpnConnectionPlan vpnConnectionPlan, TransportProtocol transportProtocol, TransportProtocol transportProtocol2, SecretBuffers secretBuffers) {
        Intrinsics.checkNotNullParameter(transportProtocol, "requested");
        this.plan = vpnConnectionPlan;
        this.requested = transportProtocol;
        this.resolved = transportProtocol2;
        this.material = secretBuffers;
    }

    public final SecretBuffers getMaterial() {
        return this.material;
    }

    public final VpnConnectionPlan getPlan() {
        return this.plan;
    }

    public final TransportProtocol getResolved() {
        return this.resolved;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreparedConnection)) {
            return false;
        }
        PreparedConnection preparedConnection = (PreparedConnection) obj;
        return Intrinsics.areEqual(this.plan, preparedConnection.plan) && this.requested == preparedConnection.requested && this.resolved == preparedConnection.resolved && Intrinsics.areEqual(this.material, preparedConnection.material);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the multiplier 31, and a null field counts as
        // 0. For example, with only requested non-null the result is requested.hashCode() times
        // 961.
        int iHashCode = (this.requested.hashCode() + ((this.plan == null ? 0 : this.plan.hashCode()) * 31)) * 31;
        return (this.material == null ? 0 : this.material.hashCode()) + ((iHashCode + (this.resolved == null ? 0 : this.resolved.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "PreparedConnection(plan=" + this.plan + ", requested=" + this.requested + ", resolved=" + this.resolved + ", material=" + this.material + ")";
    }
}
