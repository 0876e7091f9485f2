/*
 * Turns an input into an updated copy, with the variant choosing which update and the boolean
 * value fixed at construction. Variants 0 and 1 take a VpnRuntimeState and move its connection
 * into a protection-problem phase. Variants 2 to 6 and the default take AppSettings and write
 * value into one argument slot of copy$default, leaving the rest to the copy's defaults.
 */
package app.vpn;

import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionIntent;
import app.dns.filter.ConnectionPhase;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.ConsumerError;
import app.dns.filter.ConsumerErrorDetail;
import app.dns.filter.LoginError;
import app.dns.filter.ProtectionStatus2;
import app.dns.filter.ShouldBeConnected;
import app.dns.filter.SplitTunnelPolicy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateCopyLambda implements Function1 {

    public final int variant;
    public final boolean value;

    public StateCopyLambda(int i8, boolean z7) {
        this.variant = i8;
        this.value = z7;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                VpnRuntimeState vpnRuntimeState = (VpnRuntimeState) obj;
                Intrinsics.checkNotNullParameter(vpnRuntimeState, "current");
                ConnectionIntent connectionIntent = vpnRuntimeState.intent;
                ShouldBeConnected shouldBeConnected = connectionIntent instanceof ShouldBeConnected ? (ShouldBeConnected) connectionIntent : null;
                // Without a ShouldBeConnected intent the state is returned as it is, with no copy
                // made.
                if (shouldBeConnected == null) {
                    return vpnRuntimeState;
                }
                ConnectionSnapshot connectionSnapshot = vpnRuntimeState.connection;
                // An intent with autoReconnect gives RECONNECTING, otherwise PROTECTION_ISSUE.
                // value goes into the slot that ProtectionFailureLambda fills with trafficBlocked.
                ConnectionPhase connectionPhase = shouldBeConnected.autoReconnect ? ConnectionPhase.RECONNECTING : ConnectionPhase.PROTECTION_ISSUE;
                ProtectionStatus2 protectionStatus2 = new ProtectionStatus2();
                return VpnRuntimeState.copy(vpnRuntimeState, ConnectionSnapshot.copy$default(connectionSnapshot, connectionPhase, null, null, null, null, null, null, null, null, protectionStatus2, null, this.value, null, null, null, null, 62718), null, 0L, false, null, 62);
            }
            case 1: {
                VpnRuntimeState vpnRuntimeState2 = (VpnRuntimeState) obj;
                Intrinsics.checkNotNullParameter(vpnRuntimeState2, "current");
                ConnectionSnapshot connectionSnapshot2 = vpnRuntimeState2.connection;
                ProtectionStatus2 protectionStatus22 = new ProtectionStatus2();
                ConnectionIntent connectionIntent2 = vpnRuntimeState2.intent;
                boolean isConnectIntent = connectionIntent2 instanceof ShouldBeConnected;
                ShouldBeConnected shouldBeConnected2 = isConnectIntent ? (ShouldBeConnected) connectionIntent2 : null;
                SplitTunnelPolicy splitTunnelPolicy;
                String message;
                // App exceptions count as active only for a ShouldBeConnected intent whose policy
                // is non-null and has appExceptionsActive set. In that case the message and the
                // detail both point to split-tunnel setup; otherwise both are the generic
                // Always-on guidance.
                if (shouldBeConnected2 != null && (splitTunnelPolicy = shouldBeConnected2.splitTunnelPolicy) != null && splitTunnelPolicy.appExceptionsActive) {
                    message = "App exceptions need Block connections without VPN turned off in Android settings. Your selected mode has lower crash protection.";
                } else {
                    message = "Select SORN VPN as Always-on and enable Block connections without VPN in Android settings.";
                }
                ShouldBeConnected shouldBeConnected3 = isConnectIntent ? (ShouldBeConnected) connectionIntent2 : null;
                SplitTunnelPolicy splitTunnelPolicy2;
                ConsumerErrorDetail consumerErrorDetail;
                if (shouldBeConnected3 != null && (splitTunnelPolicy2 = shouldBeConnected3.splitTunnelPolicy) != null && splitTunnelPolicy2.appExceptionsActive) {
                    consumerErrorDetail = ConsumerErrorDetail.SplitSetupRequired;
                } else {
                    consumerErrorDetail = ConsumerErrorDetail.Generic;
                }
                // The error is ANDROID_SETUP_REQUIRED. Unlike variant 0, the phase is
                // PROTECTION_ISSUE whatever the intent, even with no connect intent.
                ConsumerError consumerError = new ConsumerError(LoginError.ANDROID_SETUP_REQUIRED, "Finish SORN VPN setup", message, true, consumerErrorDetail);
                return VpnRuntimeState.copy(vpnRuntimeState2, ConnectionSnapshot.copy$default(connectionSnapshot2, ConnectionPhase.PROTECTION_ISSUE, null, null, null, null, null, null, null, null, protectionStatus22, null, this.value, null, consumerError, null, null, 38140), null, 0L, false, null, 62);
            }
            case 2: {
                AppSettings appSettings = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings, "it");
                // Writes value into the eighth argument slot after the settings.
                return AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, this.value, null, false, 0, null, false, null, null, null, null, null, null, 1048447);
            }
            case 3: {
                AppSettings appSettings2 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings2, "it");
                // Writes value into the tenth argument slot; DispatchLambda's rotation toggle uses
                // this variant.
                return AppSettings.copy$default(appSettings2, false, false, false, null, null, null, false, false, null, this.value, 0, null, false, null, null, null, null, null, null, 1048063);
            }
            case 4: {
                AppSettings appSettings3 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings3, "it");
                // Writes value into the third argument slot.
                return AppSettings.copy$default(appSettings3, false, false, this.value, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, null, 1048571);
            }
            case 5: {
                AppSettings appSettings4 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings4, "it");
                // Writes value into the second argument slot.
                return AppSettings.copy$default(appSettings4, false, this.value, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, null, 1048573);
            }
            case 6: {
                AppSettings appSettings5 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings5, "it");
                // Writes value into the thirteenth argument slot.
                return AppSettings.copy$default(appSettings5, false, false, false, null, null, null, false, false, null, false, 0, null, this.value, null, null, null, null, null, null, 1044479);
            }
            default: {
                AppSettings appSettings6 = (AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings6, "it");
                // Any variant above 6 lands here and writes value into the first argument slot.
                return AppSettings.copy$default(appSettings6, this.value, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, null, 1048574);
            }
        }
    }
}
