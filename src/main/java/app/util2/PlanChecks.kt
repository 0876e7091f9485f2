package app.util2

import app.dns.filter.ConsumerError
import app.dns.filter.LoginError
import app.dns.filter.Protocol
import app.dns.filter.SafeErrorException
import app.dns.filter.TransportPolicy
import app.dns.filter.VpnConnectionPlan
import app.dns.filter.TransportProtocol

/** Checks a connection plan against the server's transport policy. */
object PlanChecks {
    /**
     * Throws a SafeErrorException when the policy does not offer the protocol now, or when
     * multi-hop is asked for and the policy does not offer it.
     */
    @JvmStatic
    fun requireAllowed(policy: TransportPolicy, protocol: Protocol, multiHop: Boolean) {
        if (!policy.isProtocolAvailable(protocol)) {
            throw SafeErrorException(
                ConsumerError(
                    LoginError.ENGINE_UNAVAILABLE,
                    "Protocol unavailable",
                    "The selected protocol is not offered right now. Choose Automatic or another protocol.",
                    true,
                ),
            )
        }
        if (multiHop && !policy.isMultiHopUsable()) {
            throw SafeErrorException(
                ConsumerError(
                    LoginError.ENGINE_UNAVAILABLE,
                    "Multi-hop unavailable",
                    "Multi-hop is not offered right now. Turn it off to connect.",
                    true,
                ),
            )
        }
    }

    /**
     * One plan per protocol to try: AUTOMATIC gives the policy's automatic order, any other
     * protocol itself. A chosen port stays only on the OpenVPN variant of its transport.
     */
    @JvmStatic
    fun expandPlans(plan: VpnConnectionPlan, policy: TransportPolicy): List<VpnConnectionPlan> {
        val protocols = if (plan.protocol == Protocol.AUTOMATIC) policy.automaticOrder else listOf(plan.protocol)
        return protocols.map { candidate ->
            val port = plan.port?.takeIf {
                (candidate == Protocol.OPENVPN_UDP && it.transport == TransportProtocol.UDP) ||
                    (candidate == Protocol.OPENVPN_TCP && it.transport == TransportProtocol.TCP)
            }
            plan.copy(protocol = candidate, port = port, endpointIndex = 0)
        }
    }
}
