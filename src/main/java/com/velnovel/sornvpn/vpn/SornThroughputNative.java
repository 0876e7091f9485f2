/*
 * A singleton of native calls in the wg-go library, which the static initializer loads after
 * creating the instance. start takes config bytes and returns an int that cancel, release and
 * snapshot take as handle.
 */
package com.velnovel.sornvpn.vpn;

public final class SornThroughputNative {
    public static final SornThroughputNative instance;

    static {
        SornThroughputNative sornThroughputNative = new SornThroughputNative();
        instance = sornThroughputNative;
        System.loadLibrary("wg-go");
    }

    public final native void cancel(int handle);

    public final native int release(int handle);

    public final native String snapshot(int handle);

    public final native int start(byte[] protobufConfig);
}
