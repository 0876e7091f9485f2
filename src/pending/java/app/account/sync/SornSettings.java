package app.account.sync;

import app.cache.CacheStore;
import app.util.CoreUtilsKt;
import app.datastore.DataStoreDefaults;
import app.datastore.DataStoreHolder;
import app.dns.filter.AppSettings;
import app.dns.filter.CustomDnsConfig;
import app.dns.filter.DnsFilterCategory;
import app.dns.filter.DnsPolicyMode;
import app.dns.filter.PlanDayOptions;
import app.dns.filter.Protocol;
import app.dns.filter.SpeedTestMode;
import app.helpers.CoreHelpers;
import app.result.Coordinate;
import app.result.Failure;
import app.text.NumberUtils;
import app.text.StringUtils;
import app.util.Analytics;
import app.util.CollectionUtils;
import app.util.EmptySet;
import app.util.EnumEntries;
import jobs.Dispatchers;
import jobs.ScopeBuilders;
import jobs.SupervisorJob;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import scheduling.DefaultScheduler;
import scheduling.IoScheduler;
import scopes.ContextScope;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Reads stored account settings into an AppSettings. Every missing or unparsable value gets a
 * default.
 */
public abstract class SornSettings {

    public static final DataStoreHolder settingsDataStore;
    public static final KProperty[] settingsProperties;

    static {
        PropertyReference1Impl dataStoreProperty = new PropertyReference1Impl(SornSettings.class, "sornSettingsDataStore",
                "getSornSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        settingsProperties = new KProperty[]{dataStoreProperty};
        // read only so that the dispatcher holder is initialized first
        DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
        IoScheduler ioScheduler = IoScheduler.INSTANCE;
        // The scope runs on the IO scheduler under a supervisor job, so one failed child coroutine
        // does not cancel the others.
        SupervisorJob supervisorJob = ScopeBuilders.newSupervisorJob();
        ContextScope scope = ScopeBuilders.createScope(CoreHelpers.plus(ioScheduler, supervisorJob));
        settingsDataStore = new DataStoreHolder(DataStoreDefaults.INSTANCE, scope);
    }

    public static final AppSettings readSettings(CacheStore store) {
        Coordinate[] coordinateArr = new Coordinate[10];
        coordinateArr[0] = new Coordinate("protection_preference", store.get(PreferenceKeys.protectionPreference));
        coordinateArr[1] = new Coordinate("dns_mode", store.get(PreferenceKeys.dnsMode));
        coordinateArr[2] = new Coordinate("custom_dns_primary", store.get(PreferenceKeys.customDnsPrimary));
        coordinateArr[3] = new Coordinate("custom_dns_secondary", store.get(PreferenceKeys.customDnsSecondary));
        coordinateArr[4] = new Coordinate("multihop_entry_id", store.get(PreferenceKeys.multihopEntryId));
        coordinateArr[5] = new Coordinate("protocol", store.get(PreferenceKeys.protocol));
        coordinateArr[6] = new Coordinate("port_opaque_id", store.get(PreferenceKeys.portOpaqueId));
        coordinateArr[7] = new Coordinate("preferred_location_id", store.get(PreferenceKeys.preferredLocationId));
        coordinateArr[8] = new Coordinate("excluded_packages", store.get(PreferenceKeys.excludedPackages));
        // The interval is stored as an Integer and turned into text here, so it goes through the
        // same string parsing as the other values.
        Integer value10 = (Integer) store.get(PreferenceKeys.rotationIntervalMinutes);
        coordinateArr[9] = new Coordinate("rotation_interval_minutes", value10 != null ? String.valueOf(value10.intValue()) : null);
        Map strings = Analytics.mapOf(coordinateArr);
        Coordinate[] coordinateArr2 = new Coordinate[8];
        coordinateArr2[0] = new Coordinate("standard_protection_acknowledged", store.get(PreferenceKeys.standardProtectionAcknowledged));
        coordinateArr2[1] = new Coordinate("multihop_enabled", store.get(PreferenceKeys.multihopEnabled));
        coordinateArr2[2] = new Coordinate("auto_connect", store.get(PreferenceKeys.autoConnect));
        coordinateArr2[3] = new Coordinate("auto_reconnect", store.get(PreferenceKeys.autoReconnect));
        coordinateArr2[4] = new Coordinate("notifications", store.get(PreferenceKeys.notifications));
        coordinateArr2[5] = new Coordinate("kill_switch", store.get(PreferenceKeys.killSwitch));
        coordinateArr2[6] = new Coordinate("split_tunneling", store.get(PreferenceKeys.splitTunneling));
        coordinateArr2[7] = new Coordinate("rotation_enabled", store.get(PreferenceKeys.rotationEnabled));
        Map bools = Analytics.mapOf(coordinateArr2);
        Set rotationIds = (Set) store.get(PreferenceKeys.rotationLocationIds);
        Set dnsFilterDesired = (Set) store.get(PreferenceKeys.dnsFilterDesired);
        Set emptySet = EmptySet.INSTANCE;
        // A missing filter set reads as empty.
        if (dnsFilterDesired == null) {
            dnsFilterDesired = emptySet;
        }
        Set dnsFilterDirty = (Set) store.get(PreferenceKeys.dnsFilterDirty);
        if (dnsFilterDirty == null) {
            dnsFilterDirty = emptySet;
        }

        // Maximum unless an acknowledged "Standard" preference, or no preference with split tunneling on
        String protectionPreference = (String) strings.get("protection_preference");
        // The result is Standard in only two cases: no preference is stored and split tunneling is
        // on, or the preference is "Standard" and acknowledged. For example, no preference with
        // split tunneling off gives Maximum.
        SpeedTestMode speedTestMode = (protectionPreference != null || !Intrinsics.areEqual(bools.get("split_tunneling"), Boolean.TRUE))
                && (!Intrinsics.areEqual(protectionPreference, "Standard") || !Intrinsics.areEqual(bools.get("standard_protection_acknowledged"), Boolean.TRUE))
                ? SpeedTestMode.Maximum : SpeedTestMode.Standard;
        Boolean acknowledgedValue = (Boolean) bools.get("standard_protection_acknowledged");
        // Without a stored flag, acknowledgement is inferred. It is true only for no preference
        // with split tunneling on, the same case that yields Standard above.
        boolean standardProtectionAcknowledged = acknowledgedValue != null ? acknowledgedValue.booleanValue()
                : strings.get("protection_preference") == null && Intrinsics.areEqual(bools.get("split_tunneling"), Boolean.TRUE);

        EnumEntries categoryEntries = DnsFilterCategory.ENTRIES;
        ArrayList desiredList = new ArrayList<>();
        // Stored names that match no DnsFilterCategory are dropped, and the list follows the
        // enum's entry order.
        for (Object element : categoryEntries) {
            if (dnsFilterDesired.contains(((DnsFilterCategory) element).name())) {
                desiredList.add(element);
            }
        }
        Set dnsFilterDesiredParsed = CollectionUtils.toSet(desiredList);
        ArrayList dirtyList = new ArrayList<>();
        for (Object element : categoryEntries) {
            if (dnsFilterDirty.contains(((DnsFilterCategory) element).name())) {
                dirtyList.add(element);
            }
        }
        Set dnsFilterDirtyParsed = CollectionUtils.toSet(dirtyList);

        DnsPolicyMode dnsMode = (DnsPolicyMode) CoreUtilsKt.parseDnsSettings(strings).first;
        CustomDnsConfig custom = (CustomDnsConfig) CoreUtilsKt.parseDnsSettings(strings).second;
        Boolean multihopValue = (Boolean) bools.get("multihop_enabled");
        boolean multihopEnabled = multihopValue != null ? multihopValue.booleanValue() : false;
        String it = (String) strings.get("multihop_entry_id");
        // A blank entry id counts as none.
        String multihopEntryId = it != null && !StringUtils.isBlank(it) ? it : null;
        // Defaults when unset: autoConnect false, autoReconnect true, notifications true.
        Boolean autoConnectValue = (Boolean) bools.get("auto_connect");
        boolean autoConnect = autoConnectValue != null ? autoConnectValue.booleanValue() : false;
        Boolean autoReconnectValue = (Boolean) bools.get("auto_reconnect");
        boolean autoReconnect = autoReconnectValue != null ? autoReconnectValue.booleanValue() : true;
        Boolean notificationsValue = (Boolean) bools.get("notifications");
        boolean notifications = notificationsValue != null ? notificationsValue.booleanValue() : true;

        // Legacy "UDP"/"TCP" values map to the OpenVPN protocols; unknown names fall back to AUTOMATIC
        String protocolName = (String) strings.get("protocol");
        Protocol protocol;
        if (protocolName != null) {
            Object parsed;
            try {
                if (protocolName.equals("UDP")) {
                    protocolName = "OPENVPN_UDP";
                } else if (protocolName.equals("TCP")) {
                    protocolName = "OPENVPN_TCP";
                }
                // Protocol.valueOf throws for an unknown name. The caught failure becomes null
                // here and then AUTOMATIC.
                parsed = Protocol.valueOf(protocolName);
            } catch (Throwable e) {
                parsed = CoreHelpers.createFailure(e);
            }
            protocol = (Protocol) (parsed instanceof Failure ? null : parsed);
            if (protocol == null) {
                protocol = Protocol.AUTOMATIC;
            }
        } else {
            protocol = Protocol.AUTOMATIC;
        }

        String portOpaqueId = (String) strings.get("port_opaque_id");
        String preferredLocationId = (String) strings.get("preferred_location_id");
        Boolean killSwitchValue = (Boolean) bools.get("kill_switch");
        // When unset, the kill switch defaults to on and split tunneling to off.
        boolean killSwitch = killSwitchValue != null ? killSwitchValue.booleanValue() : true;
        Boolean splitTunnelingValue = (Boolean) bools.get("split_tunneling");
        boolean splitTunneling = splitTunnelingValue != null ? splitTunnelingValue.booleanValue() : false;

        // Excluded packages are stored as one '|'-separated string
        String packages = (String) strings.get("excluded_packages");
        Set parsedPackages;
        if (packages != null) {
            Iterable parts = StringUtils.split(packages, new char[]{'|'});
            ArrayList packageList = new ArrayList<>();
            for (Object part : parts) {
                // Empty and blank segments are dropped: "a||b| " gives {a, b}.
                if (!StringUtils.isBlank((String) part)) {
                    packageList.add(part);
                }
            }
            parsedPackages = CollectionUtils.toSet(packageList);
        } else {
            parsedPackages = null;
        }
        Set excludedPackages = parsedPackages == null ? emptySet : parsedPackages;
        Boolean rotationEnabledValue = (Boolean) bools.get("rotation_enabled");
        boolean rotationEnabled = rotationEnabledValue != null ? rotationEnabledValue.booleanValue() : false;

        // Only allowed interval values are kept; anything else becomes 30
        String intervalText = (String) strings.get("rotation_interval_minutes");
        int rotationIntervalMinutes;
        if (intervalText != null) {
            Integer interval = NumberUtils.toIntOrNull(intervalText);
            if (interval != null) {
                int intervalValue = interval.intValue();
                // A number that PLAN_DAYS does not contain is rejected the same way as unparsable
                // text, so it also becomes 30.
                if (!PlanDayOptions.PLAN_DAYS.contains(intervalValue)) {
                    interval = null;
                }
                if (interval != null) {
                    rotationIntervalMinutes = interval;
                } else {
                    rotationIntervalMinutes = 30;
                }
            } else {
                rotationIntervalMinutes = 30;
            }
        } else {
            rotationIntervalMinutes = 30;
        }

        Set rotationLocationIds = null;
        if (rotationIds != null) {
            ArrayList idList = new ArrayList<>();
            for (Object id : rotationIds) {
                if (!StringUtils.isBlank((String) id)) {
                    idList.add(id);
                }
            }
            // Blank ids are dropped, then only the last 10 in the set's iteration order are kept.
            // Twelve ids leave the final ten.
            rotationLocationIds = CollectionUtils.toSet(CollectionUtils.takeLast(10, idList));
        }
        Set rotationLocations = rotationLocationIds == null ? emptySet : rotationLocationIds;
        return new AppSettings(autoConnect, autoReconnect, notifications, protocol, portOpaqueId, preferredLocationId, killSwitch, splitTunneling, excludedPackages, rotationEnabled, rotationIntervalMinutes, rotationLocations, multihopEnabled, multihopEntryId, dnsMode, custom, dnsFilterDesiredParsed, dnsFilterDirtyParsed, speedTestMode, standardProtectionAcknowledged);
    }
}
