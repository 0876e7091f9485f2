/*
 * Maps a VpnRuntimeState to a copy whose connection is in the PROTECTION_ISSUE phase, with a new
 * ProtectionStatus2, the trafficBlocked flag and a VERIFICATION_FAILED error. The three flags
 * fixed at construction choose the error text.
 */
package app.vpn;

import app.dns.filter.ConnectionPhase;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.ConsumerError;
import app.dns.filter.LoginError;
import app.dns.filter.ProtectionStatus2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProtectionFailureLambda implements Function1 {

    public final boolean trafficBlocked;
    public final boolean serviceUnavailable;
    public final boolean rotationFailed;

    public ProtectionFailureLambda(boolean z7, boolean z8, boolean z9) {
        this.trafficBlocked = z7;
        this.serviceUnavailable = z8;
        this.rotationFailed = z9;
    }

    @Override
    public final Object invoke(Object obj) {
        VpnRuntimeState vpnRuntimeState = (VpnRuntimeState) obj;
        Intrinsics.checkNotNullParameter(vpnRuntimeState, "it");
        ConnectionSnapshot connectionSnapshot = vpnRuntimeState.connection;
        ProtectionStatus2 protectionStatus2 = new ProtectionStatus2();
        boolean unavailable = this.serviceUnavailable;
        boolean rotation = this.rotationFailed;
        // serviceUnavailable wins over rotationFailed, and with both false the generic
        // restore-protection text is used. For example, (false, true) gives the rotation title and
        // body, and (true, true) gives the service text.
        String str = unavailable ? "Control service unavailable" : rotation ? "Unable to connect to rotation locations" : "Unable to restore VPN protection";
        String str2 = unavailable ? "SORN could not retrieve VPN setup. Retry when the service is available." : rotation ? "Unable to connect to your selected rotation locations." : "Retry or disconnect to restore normal connectivity.";
        ConsumerError consumerError = new ConsumerError(LoginError.VERIFICATION_FAILED, str, str2, true);
        // Fields not passed explicitly are carried over from the current snapshot by copy$default,
        // and the runtime copy replaces only the connection.
        return VpnRuntimeState.copy(vpnRuntimeState, ConnectionSnapshot.copy$default(connectionSnapshot, ConnectionPhase.PROTECTION_ISSUE, null, null, null, null, null, null, null, null, protectionStatus2, null, this.trafficBlocked, null, consumerError, null, null, 54526), null, 0L, false, null, 62);
    }
}
