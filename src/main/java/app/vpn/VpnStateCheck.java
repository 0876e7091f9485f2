/*
 * Check that reports whether the session numbered sessionId should still be running. It reads the
 * current VpnRuntimeState from AppComponents.state and returns true only when the generation
 * matches, the intent is ShouldBeConnected and a physical network is available. Both modes compute
 * the same result.
 */
package app.vpn;

import com.velnovel.sornvpn.vpn.SornVpnService;
import core.AppComponents;

import app.dns.filter.ShouldBeConnected;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class VpnStateCheck implements Function0 {
    public final int mode;
    public final long sessionId;

    /**
     * The service argument is not stored; only sessionId and mode are kept.
     */
    public VpnStateCheck(SornVpnService sornVpnService, long sessionId, int mode) {
        this.mode = mode;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        long j = this.sessionId;
        switch (i) {
            case 0: {
                int initFlag = SornVpnService.NOTIFICATION_ID;
                VpnRuntimeState vpnRuntimeState = (VpnRuntimeState) ((MutableStateFlow) AppComponents.state).getValue();
                // Example: generation 5 with sessionId 4 returns false, even while connected on a
                // network.
                return Boolean.valueOf(vpnRuntimeState.generation == j && (vpnRuntimeState.intent instanceof ShouldBeConnected) && vpnRuntimeState.physicalNetworkAvailable);
            }
            default: {
                int initFlag = SornVpnService.NOTIFICATION_ID;
                VpnRuntimeState vpnRuntimeState2 = (VpnRuntimeState) ((MutableStateFlow) AppComponents.state).getValue();
                return Boolean.valueOf(vpnRuntimeState2.generation == j && (vpnRuntimeState2.intent instanceof ShouldBeConnected) && vpnRuntimeState2.physicalNetworkAvailable);
            }
        }
    }
}
