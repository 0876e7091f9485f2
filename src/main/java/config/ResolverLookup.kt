package config

import app.dns.filter.VpnConnectionPlan

/**
 * The one DNS server a connection plan asks the tunnel to use, which SessionHelper then checks
 * the active network against.
 */
object ResolverLookup {
    /**
     * The server at the plan's server index. Null when the plan has no DNS policy or names more
     * than one server (a custom pair), since the check compares the network's whole DNS list with
     * this single address, and when the index is outside the list.
     */
    @JvmStatic
    fun resolverFor(plan: VpnConnectionPlan): String? =
        plan.dnsPolicy?.serverAddresses?.takeIf { it.size == 1 }?.getOrNull(plan.serverIndex) as String?
}
