package app.vpn.profile

import app.vpn.OpenVpnEndpoint

/**
 * The endpoint of an OpenVPN profile: host and port of its first `remote` line
 * (`remote <host> [port] [proto]`). The port defaults to 1194, as OpenVPN's does. A profile
 * without a usable remote throws IllegalArgumentException.
 */
fun parseOpenVpnEndpoint(profile: ByteArray): OpenVpnEndpoint =
    parseOpenVpnEndpoint(String(profile, Charsets.UTF_8))

fun parseOpenVpnEndpoint(profile: String): OpenVpnEndpoint {
    val remote = profile.lineSequence()
        .map { it.trim().split(Regex("\\s+")) }
        .firstOrNull { it.size >= 2 && it[0] == "remote" }
        ?: throw IllegalArgumentException("OpenVPN profile has no remote")
    val port = remote.getOrNull(2)?.toIntOrNull() ?: 1194
    require(remote[1].isNotEmpty() && port in 1..65535) { "Invalid OpenVPN remote" }
    return OpenVpnEndpoint(remote[1], port)
}
