package app.vpn

import app.dns.filter.ConnectionStep
import app.dns.filter.ShouldBeConnected
import app.dns.filter.VpnConnectionPlan
import com.velnovel.sornvpn.vpn.SornVpnService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/**
 * The service's connect job for [generation]: the store shows the [step] it starts at, then the
 * tunnel for [plan] is set up and verified within 4 minutes for a multi-hop plan, 3 otherwise.
 */
class VpnConnectCoroutine(
    private val service: SornVpnService,
    private val generation: Long,
    private val step: Ref.ObjectRef<ConnectionStep>,
    private val plan: VpnConnectionPlan,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(VpnStateHolder.state) {
            VpnStateHolder.state.applyUpdate(generation, ProfileStateMapper(1, step.element))
        }
        // Set by the setup when the VPN service itself was unavailable.
        val serviceUnavailable = Ref.BooleanRef()
        withTimeout(if (plan.multiHopEnabled) 4 * 60_000L else 3 * 60_000L) {
            VpnSetupCoroutine(generation, serviceUnavailable, service, plan)(this)
        }
    }

    companion object {
        /**
         * Whether a setup that ended on an unavailable service ([serviceUnavailable]) is worth
         * another try: [generation] still wants the connection and a network is up
         * (RetryWantedAction asks this).
         */
        @JvmStatic
        fun isStalledProtection(serviceUnavailable: Ref.BooleanRef, service: SornVpnService, generation: Long): Boolean {
            val current = VpnStateHolder.state.scope.value
            return serviceUnavailable.element && current.generation == generation &&
                current.intent is ShouldBeConnected && current.physicalNetworkAvailable
        }
    }
}
