package app.dns.filter

/**
 * The user's settings as SornSettings reads them from the settings DataStore (keys in
 * PreferenceKeys). The defaults are the ones used for a missing stored value.
 */
data class AppSettings(
    @JvmField val autoConnect: Boolean = false,
    @JvmField val autoReconnect: Boolean = true,
    @JvmField val notifications: Boolean = true,
    @JvmField val protocol: Protocol = Protocol.AUTOMATIC,
    @JvmField val portOpaqueId: String? = null,
    @JvmField val preferredLocationId: String? = null,
    @JvmField val killSwitch: Boolean = true,
    /** App exceptions: the apps in [excludedPackages] bypass the VPN while this is on. */
    @JvmField val splitTunneling: Boolean = false,
    @JvmField val excludedPackages: Set<String> = emptySet(),
    @JvmField val rotationEnabled: Boolean = false,
    @JvmField val rotationIntervalMinutes: Int = 30,
    @JvmField val rotationLocations: Set<String> = emptySet(),
    @JvmField val multiHopEnabled: Boolean = false,
    @JvmField val multiHopEntryId: String? = null,
    @JvmField val dnsMode: DnsPolicyMode = DnsPolicyMode.Sorn,
    @JvmField val customDns: CustomDnsConfig? = null,
    /** The DNS filter categories the user wants on. */
    @JvmField val desiredDnsFilters: Set<DnsFilterCategory> = emptySet(),
    /** Categories changed here but not yet confirmed by the DNS-profile API. */
    @JvmField val dirtyDnsFilters: Set<DnsFilterCategory> = emptySet(),
    /** Protection mode: Maximum or Standard. */
    @JvmField val protectionPreference: SpeedTestMode = SpeedTestMode.Maximum,
    @JvmField val standardProtectionAcknowledged: Boolean = false,
) {
    /** App exceptions let traffic bypass the tunnel, so they only go with Standard protection. */
    fun effectiveProtectionPreference(): SpeedTestMode =
        if (splitTunneling) SpeedTestMode.Standard else protectionPreference

    /** The rotation locations that can serve as exits: all of them except the multi-hop entry. */
    fun rotationSelection(entryId: String?): Set<String> =
        if (entryId == null) rotationLocations else rotationLocations - entryId

    companion object {
        /**
         * The copy the Java callers make: bit i of [keep] set keeps the i-th property of [source],
         * otherwise the i-th argument is taken. The last property, standardProtectionAcknowledged,
         * has no argument: when it is not kept it becomes true, as the callers that choose
         * Standard protection this way have asked the user for it.
         */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyKeeping(
            source: AppSettings,
            autoConnect: Boolean,
            autoReconnect: Boolean,
            notifications: Boolean,
            protocol: Protocol?,
            portOpaqueId: String?,
            preferredLocationId: String?,
            killSwitch: Boolean,
            splitTunneling: Boolean,
            excludedPackages: Set<String>?,
            rotationEnabled: Boolean,
            rotationIntervalMinutes: Int,
            rotationLocations: Set<String>?,
            multiHopEnabled: Boolean,
            multiHopEntryId: String?,
            dnsMode: DnsPolicyMode?,
            customDns: CustomDnsConfig?,
            desiredDnsFilters: Set<DnsFilterCategory>?,
            dirtyDnsFilters: Set<DnsFilterCategory>?,
            protectionPreference: SpeedTestMode?,
            keep: Int,
        ): AppSettings {
            fun kept(bit: Int) = keep and (1 shl bit) != 0
            return AppSettings(
                if (kept(0)) source.autoConnect else autoConnect,
                if (kept(1)) source.autoReconnect else autoReconnect,
                if (kept(2)) source.notifications else notifications,
                if (kept(3)) source.protocol else protocol!!,
                if (kept(4)) source.portOpaqueId else portOpaqueId,
                if (kept(5)) source.preferredLocationId else preferredLocationId,
                if (kept(6)) source.killSwitch else killSwitch,
                if (kept(7)) source.splitTunneling else splitTunneling,
                if (kept(8)) source.excludedPackages else excludedPackages!!,
                if (kept(9)) source.rotationEnabled else rotationEnabled,
                if (kept(10)) source.rotationIntervalMinutes else rotationIntervalMinutes,
                if (kept(11)) source.rotationLocations else rotationLocations!!,
                if (kept(12)) source.multiHopEnabled else multiHopEnabled,
                if (kept(13)) source.multiHopEntryId else multiHopEntryId,
                if (kept(14)) source.dnsMode else dnsMode!!,
                if (kept(15)) source.customDns else customDns,
                if (kept(16)) source.desiredDnsFilters else desiredDnsFilters!!,
                if (kept(17)) source.dirtyDnsFilters else dirtyDnsFilters!!,
                if (kept(18)) source.protectionPreference else protectionPreference!!,
                if (kept(19)) source.standardProtectionAcknowledged else true,
            )
        }
    }
}
