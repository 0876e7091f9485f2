package config

import app.dns.filter.VpnConnectionPlan

/**
 * The one DNS server a connection plan asks the tunnel to use, which SessionHelper then checks
 * the active network against.
 */
object ResolverLookup {
    /**
     * Null when the plan has no DNS policy or names more than one server (a custom pair), since
     * the check compares the network's whole DNS list with this single address.
     */
    @JvmStatic
    fun resolverFor(plan: VpnConnectionPlan): String? =
        plan.dnsPolicy?.serverAddresses?.singleOrNull() as String?
}
