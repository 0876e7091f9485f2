/*
 * A singleton of native entry points in the wg-go library, which the static initializer loads
 * after creating the instance. wgTurnOn and wgTurnOnRelay take an interface name, the tunFd int
 * and a UAPI config string, and return an int that the other wg* calls take as handle.
 * dnsRelayStart returns the int that dnsRelayStop takes.
 */
package com.velnovel.sornvpn.vpn;

public final class SornWireGuardNative {
    public static final SornWireGuardNative instance;

    static {
        SornWireGuardNative sornWireGuardNative = new SornWireGuardNative();
        instance = sornWireGuardNative;
        System.loadLibrary("wg-go");
    }

    public final native int dnsRelayStart(int ipv4, int ipv6);

    public final native void dnsRelayStop(int relayHandle);

    public final native int wgGetSocketV4(int handle);

    public final native int wgGetSocketV6(int handle);

    public final native long wgLatestHandshakeSeconds(int handle);

    public final native int wgSetConfig(int handle, String uapiConfig);

    public final native void wgTurnOff(int handle);

    public final native int wgTurnOn(String interfaceName, int tunFd, String uapiConfig);

    public final native int wgTurnOnRelay(String interfaceName, int tunFd, String uapiConfig);
}
