/*
 * Three fixed string lists: accepted configuration option keywords, the certificate and key option
 * keywords, and named error codes.
 */
package app.vpn;

import kotlin.collections.ArraysKt;

import java.util.List;

public abstract class OpenVpnConstants {

    /**
     * Built with ArraysKt.asList, so this is a fixed-size list view over the array, and add or
     * remove calls throw. Lookups such as contains go through the raw List type, so any Object can
     * be passed.
     */
    public static final List openVpnOptions = ArraysKt.asList(new String[]{"client", "dev", "proto", "remote", "remote-cert-tls", "ca",
            "cert", "key", "pkcs12", "auth-user-pass", "auth", "cipher", "data-ciphers", "data-ciphers-fallback",
            "tls-auth", "tls-crypt", "tls-crypt-v2", "key-direction", "tls-version-min", "tls-version-max",
            "tls-cipher", "tls-ciphersuites", "verify-x509-name", "peer-fingerprint", "compress", "comp-lzo",
            "explicit-exit-notify", "persist-key", "persist-tun", "reneg-sec", "pull", "nobind", "resolv-retry", "verb",
            "auth-nocache", "remote-cert-eku"});

    /**
     * Every entry here also appears in openVpnOptions. A keyword found here is therefore always an
     * accepted option as well.
     */
    public static final List certificateOptions = ArraysKt.asList(new String[]{"ca", "cert", "key", "tls-auth", "tls-crypt", "tls-crypt-v2"});

    /**
     * The codes are plain upper-case strings, so a membership test on this list only matches the
     * exact spelling and case.
     */
    public static final List errorCodes = ArraysKt.asList(new String[]{"SSL_ERROR", "HANDSHAKE_TIMEOUT", "CONNECTION_TIMEOUT",
            "TLS_VERSION_MIN", "CERT_VERIFY_FAIL", "TLS_SIGALG_DISALLOWED_OR_UNSUPPORTED", "TLS_ALERT_PROTOCOL_VERSION",
            "TLS_ALERT_UNKNOWN_CA", "TLS_ALERT_HANDSHAKE_FAILURE", "TLS_ALERT_CERTIFICATE_REQUIRED",
            "TLS_ALERT_CERTIFICATE", "TLS_AUTH_FAIL", "TLS_CRYPT_META_FAIL", "AUTH_FAILED", "NEED_CREDS",
            "KEY_STATE_ERROR", "HMAC_ERROR", "DECRYPT_ERROR", "EARLY_NEG_INVALID", "UNUSED_OPTIONS",
            "NETWORK_RECV_ERROR", "BUFFER_ERROR", "CC_ERROR", "BAD_SRC_ADDR", "UDP_CONNECT_ERROR", "TRANSPORT_ERROR",
            "TX_TLS_CONTROL", "RX_SERVER_RESET", "RX_CONTROL_OR_ACK", "TLS_PROFILE_CIPHER_OFFERED"});
}
