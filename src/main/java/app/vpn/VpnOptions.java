/*
 * Contract of checks and setters for VPN options, covering flags, directives, routes, versions,
 * overrides, a retry count and a running state. Every method except getRetryCount and setRunning
 * answers with a boolean.
 */
package app.vpn;

public interface VpnOptions {
    boolean matchesPair(boolean enabled, boolean persist);

    boolean isActive();

    boolean checkLevel(int flag, boolean enabled);

    boolean hasDirective(String name);

    boolean setOption(String name, int delayMs, boolean enabled);

    boolean addRouteEntry(int prefixLength, String type, String address, boolean enabled);

    boolean isValidPort(int flag);

    boolean matchesFlag(String name, boolean enabled);

    int getRetryCount();

    void setRunning(boolean running);

    boolean requiresNetwork(String data);

    boolean isDirectiveSupported(String addr);

    boolean checkVersion(int mode, boolean enabled);

    boolean applyOverride(String key, int type, boolean enabled);

}
