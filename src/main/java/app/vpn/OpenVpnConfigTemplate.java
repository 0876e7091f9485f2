/*
 * Builds, once at class load, a fixed block of pull-filter and routing directives and keeps it as
 * UTF-8 bytes in configBytes.
 */
package app.vpn;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class OpenVpnConfigTemplate {
    public static final byte[] configBytes;

    static {
        StringBuilder builder = new StringBuilder();
        // Accept pushed IPv4 DNS servers; all other pushed DNS, IPv6 and routing options are ignored.
        for (int i = 0; i < 256; i++) {
            // Each prefix ends in a dot, so octet 10 gives "DNS 10." and matches any pushed server
            // starting with 10.
            builder.append("pull-filter accept \"dhcp-option DNS " + i + ".\"\n");
        }
        // Filters apply first match first, so the accept lines must come before this catch-all
        // ignore.
        byte[] bytes = builder.append("pull-filter ignore \"dhcp-option DNS\"\npull-filter ignore ifconfig-ipv6\npull-filter ignore route-ipv6\npull-filter ignore redirect-gateway\npull-filter ignore redirect-private\nredirect-gateway def1\nblock-ipv6\n")
                .toString().getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        configBytes = bytes;
    }
}
