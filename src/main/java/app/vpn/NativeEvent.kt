package app.vpn

/**
 * Events the native OpenVPN client reports through OpenVpnNativeBridge.onNativeEvent, by number.
 * The order is the native numbering, and the engines switch on the ordinals.
 */
enum class NativeEvent {
    INFO,
    CONNECTED,
    DISCONNECTED,
    AUTH_FAILED,
    TRANSPORT_ERROR,
    CONNECTION_TIMEOUT,
    TUN_SETUP_FAILED,
    TUN_ERROR,
    CERT_VERIFY_FAIL,
    RECONNECTING,
    TLS_VERSION_MIN,
    CLIENT_HALT,
    CLIENT_RESTART,
    PROXY_ERROR,
    CONNECTION_FAILED,
}
