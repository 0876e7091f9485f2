/*
 * A flow collector whose kind picks which stream it reacts to. Kind 0 takes runtime states and
 * cancels the service's setup job while permission is being awaited. Kind 1 takes failure events
 * and starts recovery for a connected session that should stay connected. Any other kind takes DNS
 * filtering states and starts recovery when DNS verification fails on a ready, filtering tunnel.
 * Each branch casts the emitted value to its own type, so pairing a kind with the wrong flow
 * throws ClassCastException. Every branch finishes without suspending and returns Unit.INSTANCE.
 */
package app.vpn;

import com.velnovel.sornvpn.vpn.SornVpnService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.dns.filter.ConnectionPhase;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.DnsPolicy;
import app.dns.filter.DnsVerificationState;
import app.dns.filter.ShouldBeConnected;
import app.dns.filter.VpnConnectionPlan;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

public final class VpnStateCollector implements FlowCollector {
    public final int kind;
    public final SornVpnService service;

    public VpnStateCollector(SornVpnService sornVpnService, int kind) {
        this.kind = kind;
        this.service = sornVpnService;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        SornVpnService sornVpnService = this.service;
        switch (i) {
            case 0:
                if (((VpnRuntimeState) obj).connection.phase == ConnectionPhase.WAITING_FOR_PERMISSION) {
                    Job job = sornVpnService.getSetupJob();
                    if (job != null) {
                        // A null cause gives the job a default cancellation.
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                FailureKind failureKind = (FailureKind) obj;
                int initToken = SornVpnService.NOTIFICATION_ID;
                // Reads the current runtime state from the shared holder at emission time, not the
                // value that triggered this call.
                VpnRuntimeState vpnRuntimeState = (VpnRuntimeState) ((StateFlow) VpnStateHolder.state.scope).getValue();
                // All three conditions must hold: the intent is to be connected, the phase is
                // CONNECTED, and the service is not stopping. Otherwise the failure is ignored.
                if ((vpnRuntimeState.intent instanceof ShouldBeConnected) && vpnRuntimeState.connection.phase == ConnectionPhase.CONNECTED && !sornVpnService.getStopping()) {
                    sornVpnService.startRecovery(vpnRuntimeState.generation);
                }
                return Unit.INSTANCE;
            default:
                DnsFilteringState dnsFilteringState = (DnsFilteringState) obj;
                int initToken2 = SornVpnService.NOTIFICATION_ID;
                TunnelController vpnStateHolder = VpnStateHolder.state;
                VpnRuntimeState vpnRuntimeState2 = (VpnRuntimeState) ((StateFlow) vpnStateHolder.scope).getValue();
                // Acts only on an Error phase whose path is not verified while the tunnel reports
                // ready.
                if (dnsFilteringState.phase == DnsVerificationState.Error && !dnsFilteringState.pathVerified && vpnRuntimeState2.connection.isTunnelReady()) {
                    // Returns null when the state's generation is no longer the current plan's,
                    // which ends handling here.
                    VpnConnectionPlan planIfCurrent = vpnStateHolder.getPlanIfCurrent(vpnRuntimeState2.generation);
                    if (planIfCurrent != null) {
                        DnsPolicy dnsPolicy = planIfCurrent.dnsPolicy;
                        if (dnsPolicy != null && dnsPolicy.filtering) {
                            Job job2 = sornVpnService.getStartJob();
                            // Recovery starts only when none of the start, reconnect or setup jobs
                            // is active. A null job counts as inactive.
                            if (job2 == null || !job2.isActive()) {
                                Job job = sornVpnService.reconnectJob;
                                if (job == null || !job.isActive()) {
                                    Job job3 = sornVpnService.getSetupJob();
                                    if (job3 == null || !job3.isActive()) {
                                        sornVpnService.startRecovery(vpnRuntimeState2.generation);
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
