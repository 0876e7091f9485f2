package app.vpn

/** How safe IPv6 is with the VPN up, as ApkUpdateVerifier.classifyIpv6Risk judges it. */
enum class Ipv6Status {
    /** IPv6 runs inside the tunnel, through the VPN's own source address. */
    DUAL_STACK_PROTECTED,

    /** IPv6 traffic can leave outside the tunnel. */
    IPV6_BYPASS_RISK,

    /** There is no IPv6 on the VPN or the network under it. */
    IPV6_UNAVAILABLE,

    /** The checks did not settle it. */
    UNKNOWN,
}
