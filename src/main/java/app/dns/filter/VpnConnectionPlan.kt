package app.dns.filter

/**
 * One connection attempt as the VPN engines get it: the connect intent (ShouldBeConnected) of
 * the current generation, with the protocol and port narrowed to one candidate and the index of
 * the endpoint tried (0 first, 1 for the fallback endpoint).
 */
data class VpnConnectionPlan(
    @JvmField val location: VpnLocation,
    @JvmField val protocol: Protocol,
    @JvmField val port: PortOption? = null,
    @JvmField val autoReconnect: Boolean = false,
    @JvmField val splitTunnelPolicy: SplitTunnelPolicy = SplitTunnelPolicy(),
    @JvmField val multiHopEnabled: Boolean = false,
    @JvmField val multiHopEntryId: String? = null,
    /** Null when the service's DNS is used without filtering. */
    @JvmField val dnsPolicy: DnsPolicy? = null,
    @JvmField val protectionPreference: SpeedTestMode = SpeedTestMode.Maximum,
    @JvmField val endpointIndex: Int = 0,
    /** The index, in the DNS policy's servers, of the one the tunnel's DNS is checked against. */
    @JvmField val serverIndex: Int = 0,
) {
    companion object {
        /**
         * The copy the Java callers make: bit i of [keep] set keeps the i-th property of [source],
         * otherwise the argument is taken. Only location, protocol, port and endpointIndex
         * (bits 0, 1, 2 and 9) can be given; the other properties are always kept.
         */
        @JvmStatic
        fun copy(
            source: VpnConnectionPlan,
            location: VpnLocation?,
            protocol: Protocol?,
            port: PortOption?,
            endpointIndex: Int,
            keep: Int,
        ): VpnConnectionPlan = source.copy(
            location = if (keep and 1 != 0) source.location else location!!,
            protocol = if (keep and 2 != 0) source.protocol else protocol!!,
            port = if (keep and 4 != 0) source.port else port,
            endpointIndex = if (keep and 512 != 0) source.endpointIndex else endpointIndex,
        )
    }
}
