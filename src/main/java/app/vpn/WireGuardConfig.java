/*
 * Holds a validated WireGuard setup produced by WireGuardTunnel.parseConfig and turns it into
 * key=value text for a tunnel backend. compareWith reports which parts match another setup, and
 * close zeroes both key arrays in place. The constructor stores the given arrays without copying
 * them. Closing therefore also wipes them for any other holder, and the build methods write zero
 * keys afterwards.
 */
package app.vpn;

import java.security.MessageDigest;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class WireGuardConfig implements AutoCloseable {

    /**
     * Only these keys are accepted under [Interface] and [Peer] respectively; parseConfig rejects
     * any other directive.
     */
    public static final Set interfaceKeys = ArraysKt.toSet(new String[]{"PrivateKey", "Address", "DNS"});

    public static final Set peerKeys = ArraysKt.toSet(new String[]{"PublicKey", "AllowedIPs", "Endpoint", "PersistentKeepalive"});

    public final String address;

    public final int addressPrefix;

    public final Set allowedIps;

    public final String dns;

    public final String endpointHost;

    public final int endpointPort;

    public final Integer persistentKeepalive;

    public final byte[] privateKey;

    public final byte[] publicKey;

    public WireGuardConfig(byte[] privateKey, String address, int addressPrefix, String dns, Set allowedIps, byte[] publicKey, String endpointHost, int endpointPort, Integer persistentKeepalive) {
        this.privateKey = privateKey;
        this.address = address;
        this.addressPrefix = addressPrefix;
        this.dns = dns;
        this.allowedIps = allowedIps;
        this.publicKey = publicKey;
        this.endpointHost = endpointHost;
        this.endpointPort = endpointPort;
        this.persistentKeepalive = persistentKeepalive;
    }

    public final ConfigComparison compareWith(WireGuardConfig wireGuardConfig) {
        Intrinsics.checkNotNullParameter(wireGuardConfig, "other");
        // Key bytes are compared with MessageDigest.isEqual, whose running time doesn't depend on
        // where the first mismatch lies.
        boolean bArrEquals = MessageDigest.isEqual(this.privateKey, wireGuardConfig.privateKey);
        boolean address = false;
        if (Intrinsics.areEqual(this.address, wireGuardConfig.address) && this.addressPrefix == wireGuardConfig.addressPrefix) {
            address = true;
        }
        return new ConfigComparison(bArrEquals, address, MessageDigest.isEqual(this.publicKey, wireGuardConfig.publicKey), this.dns.equals(wireGuardConfig.dns), this.allowedIps.equals(wireGuardConfig.allowedIps), !this.endpointHost.equals(wireGuardConfig.endpointHost) || this.endpointPort != wireGuardConfig.endpointPort);
    }

    @Override
    public final void close() {
        ArraysKt.fill(this.privateKey, (byte) 0, 0, this.privateKey.length);
        ArraysKt.fill(this.publicKey, (byte) 0, 0, this.publicKey.length);
    }

    public final String getEndpointHost() {
        return this.endpointHost;
    }

    public final String buildPeerConfig(String resolvedEndpoint) {
        Intrinsics.checkNotNullParameter(resolvedEndpoint, "resolvedEndpoint");
        StringBuilder sb = new StringBuilder("replace_peers=true\npublic_key=");
        sb.append(WireGuardTunnel.formatKey(this.publicKey));
        sb.append("\nallowed_ip=0.0.0.0/0\nendpoint=");
        sb.append(resolvedEndpoint);
        sb.append(':');
        sb.append(this.endpointPort);
        sb.append('\n');
        // The keepalive line appears only when the setup had a numeric PersistentKeepalive; a
        // value of 0 is still written.
        Integer num = this.persistentKeepalive;
        if (num != null) {
            int iIntValue = num.intValue();
            sb.append("persistent_keepalive_interval=");
            sb.append(iIntValue);
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Starts with the private_key line, then repeats the peer block of buildPeerConfig line for
     * line.
     */
    public final String buildFullConfig(String resolvedEndpoint) {
        StringBuilder sb = new StringBuilder("private_key=");
        sb.append(WireGuardTunnel.formatKey(this.privateKey));
        sb.append("\nreplace_peers=true\npublic_key=");
        sb.append(WireGuardTunnel.formatKey(this.publicKey));
        sb.append("\nallowed_ip=0.0.0.0/0\nendpoint=");
        sb.append(resolvedEndpoint);
        sb.append(':');
        sb.append(this.endpointPort);
        sb.append('\n');
        Integer num = this.persistentKeepalive;
        if (num != null) {
            int iIntValue = num.intValue();
            sb.append("persistent_keepalive_interval=");
            sb.append(iIntValue);
            sb.append('\n');
        }
        return sb.toString();
    }
}
