package app.vpn;

/**
 * Apart from getRetryCount and setRunning, every operation here answers with a boolean result.
 */
public interface VpnOptions {
    boolean applyState(boolean enabled, boolean persist);

    boolean isReady();

    boolean setFlag(int flag, boolean enabled);

    boolean hasDirective(String name);

    boolean setOption(String name, int delayMs, boolean enabled);

    boolean addRouteEntry(int prefixLength, String type, String address, boolean enabled);

    boolean hasFlag(int flag);

    boolean setDirectiveEnabled(String name, boolean enabled);

    int getRetryCount();

    void setRunning(boolean running);

    boolean requiresNetwork(String data);

    boolean isLocalAddress(String addr);

    boolean setMode(int mode, boolean enabled);

    boolean applyOverride(String key, int type, boolean enabled);

}
