package app.vpn

/** The server an OpenVPN profile connects to: the host and port of its `remote` line. */
data class OpenVpnEndpoint(val host: String, val port: Int)
