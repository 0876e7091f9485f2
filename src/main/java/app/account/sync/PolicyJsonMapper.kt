package app.account.sync

import app.dns.filter.Protocol

/**
 * The protocol names of the transport-policy JSON (`GET transport-policy` and the cached copy
 * PolicyCacheUpdater writes). Automatic is a client choice, never a policy entry.
 */
object PolicyJsonMapper {
    @JvmField
    val protocolsByName: Map<String, Protocol> = linkedMapOf(
        "wireguard" to Protocol.WIREGUARD,
        "openvpn_udp" to Protocol.OPENVPN_UDP,
        "openvpn_tcp" to Protocol.OPENVPN_TCP,
    )

    /** The JSON name of [protocol], or null for none (or Automatic). */
    @JvmStatic
    fun protocolName(protocol: Protocol?): String? =
        protocolsByName.entries.firstOrNull { it.value == protocol }?.key
}
