package netutil

/** Address checks for the custom DNS pair (CustomDnsConfig). */
object CloseHelper {
    /**
     * True for a public IPv4 address written as four decimal parts (no leading zeros). Addresses
     * that cannot serve as a public resolver are refused: this-network, private, carrier-grade
     * NAT, loopback, link-local, IETF protocol assignments, benchmarking, multicast and reserved.
     */
    @JvmStatic
    fun isIpv4(value: String): Boolean {
        val parts = value.split('.')
        if (parts.size != 4) return false
        val octets = parts.map { part ->
            if (part.isEmpty() || part.length > 3 || !part.all { it in '0'..'9' }) return false
            if (part.length > 1 && part[0] == '0') return false
            part.toInt().takeIf { it <= 255 } ?: return false
        }
        val (a, b, c) = octets
        return when {
            a == 0 || a == 10 || a == 127 || a >= 224 -> false
            a == 100 && b in 64..127 -> false
            a == 169 && b == 254 -> false
            a == 172 && b in 16..31 -> false
            a == 192 && b == 168 -> false
            a == 192 && b == 0 && c == 0 -> false
            a == 198 && b in 18..19 -> false
            else -> true
        }
    }
}
