/*
 * Holds fifteen on/off feature flags as an immutable value and derives variants through copy,
 * which rebuilds every flag from a bit mask. DEFAULTS is produced by two copy passes over an
 * all-false instance. equals compares only the stored flags, while hashCode and toString also
 * include three fixed false entries that are not stored fields, giving eighteen positions.
 */
package app.dns.filter;


public final class AppCapabilities {
    /**
     * Tracing the masks: 231423 leaves bits 2048, 4096, 8192 and 16384 clear, switching on
     * realAuth, realAccount, realLocations and realPublicIp; 261367 leaves bits 8, 256 and 512
     * clear, switching on vpnService, alwaysOnStatus and lockdownStatus. All other flags stay
     * false.
     */
    public static final AppCapabilities DEFAULTS = copy(copy(new AppCapabilities(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false), 231423), 261367);
    public final boolean alwaysOnStatus;
    public final boolean dnsProtection;
    public final boolean dnsSettings;
    public final boolean fastestServer;
    public final boolean lockdownStatus;
    public final boolean openVpnTcp;
    public final boolean openVpnUdp;
    public final boolean ports;
    public final boolean realAccount;
    public final boolean realAuth;
    public final boolean realLocations;
    public final boolean realPublicIp;
    public final boolean splitTunneling;
    public final boolean vpnRotation;
    public final boolean vpnService;

    /**
     * Arguments follow a fixed positional order that copy and DEFAULTS rely on; swapping two of
     * these same-typed parameters would silently move flags.
     */
    public AppCapabilities(boolean openVpnUdp, boolean openVpnTcp, boolean ports, boolean vpnService, boolean dnsProtection, boolean splitTunneling, boolean alwaysOnStatus, boolean lockdownStatus, boolean realAuth, boolean realAccount, boolean realLocations, boolean realPublicIp, boolean vpnRotation, boolean fastestServer, boolean dnsSettings) {
        this.openVpnUdp = openVpnUdp;
        this.openVpnTcp = openVpnTcp;
        this.ports = ports;
        this.vpnService = vpnService;
        this.dnsProtection = dnsProtection;
        this.splitTunneling = splitTunneling;
        this.alwaysOnStatus = alwaysOnStatus;
        this.lockdownStatus = lockdownStatus;
        this.realAuth = realAuth;
        this.realAccount = realAccount;
        this.realLocations = realLocations;
        this.realPublicIp = realPublicIp;
        this.vpnRotation = vpnRotation;
        this.fastestServer = fastestServer;
        this.dnsSettings = dnsSettings;
    }

    // A set bit in the mask keeps the source's flag; a clear bit switches the flag on.
    public static AppCapabilities copy(AppCapabilities appCapabilities, int mask) {
        // Bits 16, 64 and 1024 are never tested, so they have no effect, and a copy can only keep
        // or raise flags, never clear one: mask 0 turns all fifteen on whatever the source holds,
        // and a mask with every tested bit set reproduces the source.
        boolean openVpnUdp = (mask & 1) != 0 ? appCapabilities.openVpnUdp : true;
        boolean openVpnTcp = (mask & 2) != 0 ? appCapabilities.openVpnTcp : true;
        boolean ports = (mask & 4) != 0 ? appCapabilities.ports : true;
        boolean vpnService = (mask & 8) != 0 ? appCapabilities.vpnService : true;
        boolean dnsProtection = (mask & 32) != 0 ? appCapabilities.dnsProtection : true;
        boolean splitTunneling = (mask & 128) != 0 ? appCapabilities.splitTunneling : true;
        boolean alwaysOnStatus = (mask & 256) != 0 ? appCapabilities.alwaysOnStatus : true;
        boolean lockdownStatus = (mask & 512) != 0 ? appCapabilities.lockdownStatus : true;
        boolean realAuth = (mask & 2048) != 0 ? appCapabilities.realAuth : true;
        boolean realAccount = (mask & 4096) != 0 ? appCapabilities.realAccount : true;
        boolean realLocations = (mask & 8192) != 0 ? appCapabilities.realLocations : true;
        boolean realPublicIp = (mask & 16384) != 0 ? appCapabilities.realPublicIp : true;
        boolean vpnRotation = (mask & 32768) != 0 ? appCapabilities.vpnRotation : true;
        boolean fastestServer = (mask & 65536) != 0 ? appCapabilities.fastestServer : true;
        boolean dnsSettings = (mask & 131072) != 0 ? appCapabilities.dnsSettings : true;
        return new AppCapabilities(openVpnUdp, openVpnTcp, ports, vpnService, dnsProtection, splitTunneling, alwaysOnStatus, lockdownStatus, realAuth, realAccount, realLocations, realPublicIp, vpnRotation, fastestServer, dnsSettings);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppCapabilities)) {
            return false;
        }
        AppCapabilities appCapabilities = (AppCapabilities) other;
        // Compares all fifteen stored flags; the three constant entries are equal by definition.
        return this.openVpnUdp == appCapabilities.openVpnUdp && this.openVpnTcp == appCapabilities.openVpnTcp && this.ports == appCapabilities.ports && this.vpnService == appCapabilities.vpnService && this.dnsProtection == appCapabilities.dnsProtection && this.splitTunneling == appCapabilities.splitTunneling && this.alwaysOnStatus == appCapabilities.alwaysOnStatus && this.lockdownStatus == appCapabilities.lockdownStatus && this.realAuth == appCapabilities.realAuth && this.realAccount == appCapabilities.realAccount && this.realLocations == appCapabilities.realLocations && this.realPublicIp == appCapabilities.realPublicIp && this.vpnRotation == appCapabilities.vpnRotation && this.fastestServer == appCapabilities.fastestServer && this.dnsSettings == appCapabilities.dnsSettings;
    }

    public final int hashCode() {
        // Folds the flags with multiplier 31 in the same order as toString, with
        // Boolean.hashCode(false) in the three constant positions, so equal instances always hash
        // alike.
        return Boolean.hashCode(this.dnsSettings) + ((((((((((((((((Boolean.hashCode(this.openVpnUdp) * 31 + Boolean.hashCode(this.openVpnTcp)) * 31 + Boolean.hashCode(this.ports)) * 31 + Boolean.hashCode(this.vpnService)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(this.dnsProtection)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(this.splitTunneling)) * 31 + Boolean.hashCode(this.alwaysOnStatus)) * 31 + Boolean.hashCode(this.lockdownStatus)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(this.realAuth)) * 31 + Boolean.hashCode(this.realAccount)) * 31 + Boolean.hashCode(this.realLocations)) * 31 + Boolean.hashCode(this.realPublicIp)) * 31 + Boolean.hashCode(this.vpnRotation)) * 31 + Boolean.hashCode(this.fastestServer)) * 31;
    }

    public final String toString() {
        // killSwitch, ipv6Protection and developerScenarios are printed as literal false; they
        // have no field behind them.
        return "AppCapabilities(openVpnUdp=" + this.openVpnUdp + ", openVpnTcp=" + this.openVpnTcp + ", ports=" + this.ports + ", vpnService=" + this.vpnService + ", killSwitch=false, dnsProtection=" + this.dnsProtection + ", ipv6Protection=false, splitTunneling=" + this.splitTunneling + ", alwaysOnStatus=" + this.alwaysOnStatus + ", lockdownStatus=" + this.lockdownStatus + ", developerScenarios=false, realAuth=" + this.realAuth + ", realAccount=" + this.realAccount + ", realLocations=" + this.realLocations + ", realPublicIp=" + this.realPublicIp + ", vpnRotation=" + this.vpnRotation + ", fastestServer=" + this.fastestServer + ", dnsSettings=" + this.dnsSettings + ")";
    }
}
