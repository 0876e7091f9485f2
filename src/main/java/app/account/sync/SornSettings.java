/*
 * Builds the app's settings from a Preferences snapshot and owns the DataStore delegate that
 * stores them. readSettings first copies the raw values into a string map and a boolean map keyed
 * by stored names. It then turns each value into a typed field with its own default or validation,
 * and passes all twenty results to the AppSettings constructor. The static block creates the
 * delegate and the IO coroutine scope the store runs in.
 */
package app.account.sync;

import androidx.datastore.preferences.core.Preferences;
import app.util.CoreUtilsKt;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import app.dns.filter.AppSettings;
import app.dns.filter.CustomDnsConfig;
import app.dns.filter.DnsFilterCategory;
import app.dns.filter.DnsPolicyMode;
import app.dns.filter.PlanDayOptions;
import app.dns.filter.Protocol;
import app.dns.filter.SpeedTestMode;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Result;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.enums.EnumEntries;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;

public abstract class SornSettings {

    /**
     * settingsProperties holds the matching property reference for the sornSettingsDataStore
     * getter.
     */
    public static final PreferenceDataStoreSingletonDelegate settingsDataStore;
    public static final KProperty[] settingsProperties;

    static {
        PropertyReference1Impl dataStoreProperty = new PropertyReference1Impl(SornSettings.class, "sornSettingsDataStore",
                "getSornSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        settingsProperties = new KProperty[]{dataStoreProperty};
        // read only so that the dispatcher holder is initialized first
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        CoroutineDispatcher ioScheduler = Dispatchers.getIO();
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        // The scope runs on the IO dispatcher, and a SupervisorJob keeps one failed child of the
        // scope from cancelling the others.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(CoroutineContext.DefaultImpls.plus(ioScheduler, supervisorJob));
        // The "settings" preferences file, with no corruption handler and no migrations.
        settingsDataStore = new PreferenceDataStoreSingletonDelegate("settings", null, context -> CollectionsKt.emptyList(), scope);
    }

    public static final AppSettings readSettings(Preferences store) {
        // String-valued settings, one entry for each of the 10 string preferences, gathered under
        // their stored names so the parsing below reads them by key.
        Pair[] coordinateArr = new Pair[10];
        coordinateArr[0] = new Pair("protection_preference", store.get(PreferenceKeys.protectionPreference));
        coordinateArr[1] = new Pair("dns_mode", store.get(PreferenceKeys.dnsMode));
        coordinateArr[2] = new Pair("custom_dns_primary", store.get(PreferenceKeys.customDnsPrimary));
        coordinateArr[3] = new Pair("custom_dns_secondary", store.get(PreferenceKeys.customDnsSecondary));
        coordinateArr[4] = new Pair("multihop_entry_id", store.get(PreferenceKeys.multihopEntryId));
        coordinateArr[5] = new Pair("protocol", store.get(PreferenceKeys.protocol));
        coordinateArr[6] = new Pair("port_opaque_id", store.get(PreferenceKeys.portOpaqueId));
        coordinateArr[7] = new Pair("preferred_location_id", store.get(PreferenceKeys.preferredLocationId));
        coordinateArr[8] = new Pair("excluded_packages", store.get(PreferenceKeys.excludedPackages));
        // The rotation interval is stored as an Integer but converted to text, so it goes through
        // the same parse-and-validate path as the strings; a missing value stays null.
        Integer value10 = (Integer) store.get(PreferenceKeys.rotationIntervalMinutes);
        coordinateArr[9] = new Pair("rotation_interval_minutes", value10 != null ? String.valueOf(value10.intValue()) : null);
        Map strings = MapsKt.mapOf(coordinateArr);
        // Boolean settings; a missing key maps to null, and each field below picks its own default
        // for that case.
        Pair[] coordinateArr2 = new Pair[8];
        coordinateArr2[0] = new Pair("standard_protection_acknowledged", store.get(PreferenceKeys.standardProtectionAcknowledged));
        coordinateArr2[1] = new Pair("multihop_enabled", store.get(PreferenceKeys.multihopEnabled));
        coordinateArr2[2] = new Pair("auto_connect", store.get(PreferenceKeys.autoConnect));
        coordinateArr2[3] = new Pair("auto_reconnect", store.get(PreferenceKeys.autoReconnect));
        coordinateArr2[4] = new Pair("notifications", store.get(PreferenceKeys.notifications));
        coordinateArr2[5] = new Pair("kill_switch", store.get(PreferenceKeys.killSwitch));
        coordinateArr2[6] = new Pair("split_tunneling", store.get(PreferenceKeys.splitTunneling));
        coordinateArr2[7] = new Pair("rotation_enabled", store.get(PreferenceKeys.rotationEnabled));
        Map bools = MapsKt.mapOf(coordinateArr2);
        Set rotationIds = (Set) store.get(PreferenceKeys.rotationLocationIds);
        Set dnsFilterDesired = (Set) store.get(PreferenceKeys.dnsFilterDesired);
        // Missing category sets become the shared empty set, so the filtering loops below never
        // see null.
        Set emptySet = EmptySet.INSTANCE;
        if (dnsFilterDesired == null) {
            dnsFilterDesired = emptySet;
        }
        Set dnsFilterDirty = (Set) store.get(PreferenceKeys.dnsFilterDirty);
        if (dnsFilterDirty == null) {
            dnsFilterDirty = emptySet;
        }

        // Maximum unless an acknowledged "Standard" preference, or no preference with split tunneling on
        String protectionPreference = (String) strings.get("protection_preference");
        // For example, preference "Standard" with the acknowledged flag unset gives Maximum. No
        // preference with split tunneling true gives Standard, whatever the acknowledged flag
        // holds.
        SpeedTestMode speedTestMode = (protectionPreference != null || !Intrinsics.areEqual(bools.get("split_tunneling"), Boolean.TRUE))
                && (!Intrinsics.areEqual(protectionPreference, "Standard") || !Intrinsics.areEqual(bools.get("standard_protection_acknowledged"), Boolean.TRUE))
                ? SpeedTestMode.Maximum : SpeedTestMode.Standard;
        Boolean acknowledgedValue = (Boolean) bools.get("standard_protection_acknowledged");
        // A stored acknowledgement wins. Without one, it is true only when there is no preference
        // and split tunneling is on, the same case that makes the mode above Standard.
        boolean standardProtectionAcknowledged = acknowledgedValue != null ? acknowledgedValue.booleanValue()
                : strings.get("protection_preference") == null && Intrinsics.areEqual(bools.get("split_tunneling"), Boolean.TRUE);

        EnumEntries categoryEntries = DnsFilterCategory.getEntries();
        ArrayList desiredList = new ArrayList<>();
        // Walks the enum entries, not the stored set, so stored names with no matching
        // DnsFilterCategory are dropped and the result follows the enum's declared order.
        for (Object element : categoryEntries) {
            if (dnsFilterDesired.contains(((DnsFilterCategory) element).name())) {
                desiredList.add(element);
            }
        }
        Set dnsFilterDesiredParsed = CollectionsKt.toSet(desiredList);
        ArrayList dirtyList = new ArrayList<>();
        for (Object element : categoryEntries) {
            if (dnsFilterDirty.contains(((DnsFilterCategory) element).name())) {
                dirtyList.add(element);
            }
        }
        Set dnsFilterDirtyParsed = CollectionsKt.toSet(dirtyList);

        // parseDnsSettings is called twice on the same map; the first pair element gives the DNS
        // mode and the second the custom DNS config.
        DnsPolicyMode dnsMode = (DnsPolicyMode) CoreUtilsKt.parseDnsSettings(strings).getFirst();
        CustomDnsConfig custom = (CustomDnsConfig) CoreUtilsKt.parseDnsSettings(strings).getSecond();
        Boolean multihopValue = (Boolean) bools.get("multihop_enabled");
        boolean multihopEnabled = multihopValue != null ? multihopValue.booleanValue() : false;
        String it = (String) strings.get("multihop_entry_id");
        // A blank entry id is treated as absent.
        String multihopEntryId = it != null && !StringsKt.isBlank(it) ? it : null;
        // Defaults when unset: multihop off, auto-connect off, auto-reconnect on, notifications
        // on.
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
            // valueOf is case-sensitive and throws for an unknown name. The failure is caught,
            // wrapped as a Result failure and turned into null, so a lower-case "udp" also ends as
            // AUTOMATIC.
            try {
                if (protocolName.equals("UDP")) {
                    protocolName = "OPENVPN_UDP";
                } else if (protocolName.equals("TCP")) {
                    protocolName = "OPENVPN_TCP";
                }
                parsed = Protocol.valueOf(protocolName);
            } catch (Throwable e) {
                parsed = ResultKt.createFailure(e);
            }
            protocol = (Protocol) (parsed instanceof Result.Failure ? null : parsed);
            if (protocol == null) {
                protocol = Protocol.AUTOMATIC;
            }
        } else {
            protocol = Protocol.AUTOMATIC;
        }

        String portOpaqueId = (String) strings.get("port_opaque_id");
        String preferredLocationId = (String) strings.get("preferred_location_id");
        Boolean killSwitchValue = (Boolean) bools.get("kill_switch");
        // Kill switch defaults to on and split tunneling to off.
        boolean killSwitch = killSwitchValue != null ? killSwitchValue.booleanValue() : true;
        Boolean splitTunnelingValue = (Boolean) bools.get("split_tunneling");
        boolean splitTunneling = splitTunnelingValue != null ? splitTunnelingValue.booleanValue() : false;

        // Excluded packages are stored as one '|'-separated string
        String packages = (String) strings.get("excluded_packages");
        Set parsedPackages;
        if (packages != null) {
            // Example: "a||b| " splits into "a", "", "b" and " ". The blank pieces are dropped and
            // toSet removes repeats, giving {a, b}.
            Iterable parts = StringsKt.split(packages, new char[]{'|'}, false, 0);
            ArrayList packageList = new ArrayList<>();
            for (Object part : parts) {
                if (!StringsKt.isBlank((String) part)) {
                    packageList.add(part);
                }
            }
            parsedPackages = CollectionsKt.toSet(packageList);
        } else {
            parsedPackages = null;
        }
        // No stored string gives the empty set, and so does a string made only of separators.
        Set excludedPackages = parsedPackages == null ? emptySet : parsedPackages;
        Boolean rotationEnabledValue = (Boolean) bools.get("rotation_enabled");
        boolean rotationEnabled = rotationEnabledValue != null ? rotationEnabledValue.booleanValue() : false;

        // Only allowed interval values are kept; anything else becomes 30
        String intervalText = (String) strings.get("rotation_interval_minutes");
        int rotationIntervalMinutes;
        if (intervalText != null) {
            Integer interval = StringsKt.toIntOrNull(intervalText);
            if (interval != null) {
                int intervalValue = interval.intValue();
                // Numbers outside PlanDayOptions.PLAN_DAYS are cleared here and fall to the same
                // 30 as unparsable text such as "abc".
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
                if (!StringsKt.isBlank((String) id)) {
                    idList.add(id);
                }
            }
            // Blank ids are removed first, then only the last 10 in the stored set's iteration
            // order are kept; with 12 non-blank ids, the first 2 are dropped.
            rotationLocationIds = CollectionsKt.toSet(CollectionsKt.takeLast(idList, 10));
        }
        Set rotationLocations = rotationLocationIds == null ? emptySet : rotationLocationIds;
        // Argument order must match the AppSettings constructor. Many neighbouring arguments share
        // a type, such as the booleans and sets, so a swap would still compile.
        return new AppSettings(autoConnect, autoReconnect, notifications, protocol, portOpaqueId, preferredLocationId, killSwitch, splitTunneling, excludedPackages, rotationEnabled, rotationIntervalMinutes, rotationLocations, multihopEnabled, multihopEntryId, dnsMode, custom, dnsFilterDesiredParsed, dnsFilterDirtyParsed, speedTestMode, standardProtectionAcknowledged);
    }
}
