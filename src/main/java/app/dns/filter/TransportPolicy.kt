package app.dns.filter

/**
 * The server's transport policy (`GET transport-policy`): which protocols may be used now, the
 * order Automatic tries them in, whether multi-hop is offered and with which protocols, and
 * per-protocol constraints such as "same_key_same_server_single_active_connection".
 * The defaults are [DEFAULT], used until a policy has been fetched.
 */
data class TransportPolicy(
    @JvmField val cacheTtlSeconds: Int = 300,
    @JvmField val revision: String = "",
    @JvmField val automaticOrder: List<Protocol> = listOf(Protocol.WIREGUARD, Protocol.OPENVPN_UDP, Protocol.OPENVPN_TCP),
    @JvmField val availability: Map<Protocol, Boolean> = automaticOrder.associateWith { true },
    @JvmField val multiHopAvailable: Boolean = true,
    @JvmField val multiHopEntry: Protocol? = Protocol.WIREGUARD,
    @JvmField val multiHopExit: Protocol? = Protocol.WIREGUARD,
    @JvmField val constraints: Map<Protocol, List<String>> = emptyMap(),
) {
    /** Automatic is available while any protocol in its order is; others must be marked available. */
    fun isProtocolAvailable(protocol: Protocol): Boolean =
        if (protocol == Protocol.AUTOMATIC) {
            automaticOrder.any { availability[it] == true }
        } else {
            availability[protocol] == true
        }

    /** This app builds multi-hop only as WireGuard entry to WireGuard exit. */
    fun isMultiHopPairSupported(): Boolean =
        multiHopEntry == Protocol.WIREGUARD && multiHopExit == Protocol.WIREGUARD

    fun isMultiHopUsable(): Boolean =
        multiHopAvailable && isMultiHopPairSupported()

    companion object {
        @JvmField
        val DEFAULT = TransportPolicy()
    }
}
