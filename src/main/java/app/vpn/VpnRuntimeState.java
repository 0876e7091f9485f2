/*
 * Immutable runtime state of the VPN connection: snapshot, intent, generation counter, physical
 * network availability, Android protection status and DNS servers. New states come from copy,
 * which takes each field either from an existing state or from an argument according to a mask
 * bit, and equality covers all six fields.
 */
package app.vpn;

import kotlin.collections.EmptyList;
import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.ConnectionIntent;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.Idle;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class VpnRuntimeState {
    public final ConnectionSnapshot connection;
    public final ConnectionIntent intent;
    public final long generation;
    public final boolean physicalNetworkAvailable;
    public final AndroidProtectionStatus androidProtection;
    public final List vpnDnsServers;

    public VpnRuntimeState(ConnectionSnapshot connection, ConnectionIntent intent, long generation,
                           boolean physicalNetworkAvailable, AndroidProtectionStatus androidProtection,
                           List vpnDnsServers) {
        // Connection, intent and protection status must be non-null; a null throws before any
        // field is set.
        Intrinsics.checkNotNullParameter(connection, "connection");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(androidProtection, "androidProtection");
        this.connection = connection;
        this.intent = intent;
        this.generation = generation;
        this.physicalNetworkAvailable = physicalNetworkAvailable;
        this.androidProtection = androidProtection;
        this.vpnDnsServers = vpnDnsServers;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public VpnRuntimeState(ConnectionSnapshot connection, ConnectionIntent intent, long generation,
                           boolean physicalNetworkAvailable, AndroidProtectionStatus androidProtection,
                           int defaultsMask) {
        // Example: mask 0x1F replaces all five arguments, giving an empty snapshot, Idle intent,
        // generation 0, no physical network and a default protection status. Whatever the mask,
        // the DNS list starts empty.
        this((defaultsMask & 1) != 0 ? new ConnectionSnapshot(null, null, null, null, null, null, null, 65535) : connection,
                (defaultsMask & 2) != 0 ? Idle.INSTANCE : intent,
                (defaultsMask & 4) != 0 ? 0L : generation,
                (defaultsMask & 8) != 0 ? false : physicalNetworkAvailable,
                (defaultsMask & 0x10) != 0 ? new AndroidProtectionStatus(null, null, 15) : androidProtection,
                EmptyList.INSTANCE);
    }

    // Bits in mask keep the state's own value; the DNS server list is only kept when bit 0x20 is set.
    public static VpnRuntimeState copy(VpnRuntimeState state, ConnectionSnapshot connection, ConnectionIntent intent,
                                       long generation, boolean physicalNetworkAvailable,
                                       AndroidProtectionStatus androidProtection, int mask) {
        // Example: mask 0x3D keeps connection, generation, network flag, protection and DNS list
        // from state, and takes only intent from the argument.
        ConnectionSnapshot newConnection = (mask & 1) != 0 ? state.connection : connection;
        ConnectionIntent newIntent = (mask & 2) != 0 ? state.intent : intent;
        long newGeneration = (mask & 4) != 0 ? state.generation : generation;
        boolean newPhysicalNetworkAvailable = (mask & 8) != 0 ? state.physicalNetworkAvailable : physicalNetworkAvailable;
        AndroidProtectionStatus newAndroidProtection = (mask & 0x10) != 0 ? state.androidProtection : androidProtection;
        // Clearing bit 0x20 resets the list to empty, since there is no argument that supplies a
        // new list.
        List newVpnDnsServers = (mask & 0x20) != 0 ? state.vpnDnsServers : EmptyList.INSTANCE;
        // The null checks run on the merged values, so a null argument is accepted whenever its
        // bit keeps the state's field.
        Intrinsics.checkNotNullParameter(newConnection, "connection");
        Intrinsics.checkNotNullParameter(newIntent, "intent");
        Intrinsics.checkNotNullParameter(newAndroidProtection, "androidProtection");
        Intrinsics.checkNotNullParameter(newVpnDnsServers, "vpnDnsServers");
        return new VpnRuntimeState(newConnection, newIntent, newGeneration, newPhysicalNetworkAvailable,
                newAndroidProtection, newVpnDnsServers);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VpnRuntimeState)) {
            return false;
        }
        VpnRuntimeState other = (VpnRuntimeState) o;
        if (!Intrinsics.areEqual(connection, other.connection)) {
            return false;
        }
        if (!Intrinsics.areEqual(intent, other.intent)) {
            return false;
        }
        // Generation takes part in equality, so two states that differ only in generation are
        // different values.
        if (generation != other.generation) {
            return false;
        }
        if (physicalNetworkAvailable != other.physicalNetworkAvailable) {
            return false;
        }
        if (!Intrinsics.areEqual(androidProtection, other.androidProtection)) {
            return false;
        }
        if (!Intrinsics.areEqual(vpnDnsServers, other.vpnDnsServers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields fold in declaration order as the running hash times 31 plus the next field,
        // matching what equals compares; the long generation is reduced by Long.hashCode.
        int result = connection.hashCode() * 31;
        int withFlag = (((intent.hashCode() + result) * 31 + Long.hashCode(generation)) * 31 + Boolean.hashCode(physicalNetworkAvailable)) * 31;
        int withProtection = (androidProtection.hashCode() + withFlag) * 31;
        return vpnDnsServers.hashCode() + withProtection;
    }

    @Override
    public final String toString() {
        return "VpnRuntimeState(connection=" + connection + ", intent=" + intent + ", generation=" + generation
                + ", physicalNetworkAvailable=" + physicalNetworkAvailable + ", androidProtection="
                + androidProtection + ", vpnDnsServers=" + vpnDnsServers + ")";
    }
}
