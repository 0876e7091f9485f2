/*
 * Builds the user-visible text for the VPN screens: localized country names with their search and
 * grouping, DNS filter summaries, port labels, and status and error strings taken from string
 * resources. Most helpers read resources through a Composer and open and close replace groups
 * around conditional branches, keeping the groups balanced on every return path. Country names
 * come from the platform's ISO country list rendered in the app's resource language, with the name
 * stored on the location as a fallback. Error and status texts are chosen by enum ordinal, so the
 * mapping depends on enum declaration order.
 */
package app.ui.vpn;

import androidx.compose.runtime.Composer;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.account.sync.SortComparator;
import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.ConsumerError;
import app.dns.filter.ConsumerErrorDetail;
import app.dns.filter.DnsFilterCategory;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.PortOption;
import app.dns.filter.ProtectionCheckState;
import app.dns.filter.VpnLocation;

import com.velnovel.sornvpn.R;
import com.velnovel.sornvpn.domain.DnsFilterCategories;
import com.velnovel.sornvpn.domain.DnsFilterProfile;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;

public abstract class ProtectionTextsKt {
    /**
     * Built once when the class loads, so the membership checks in countryName are set lookups
     * rather than scans of the platform array.
     */
    public static final Set isoCountryCodes = ArraysKt.toSet(Locale.getISOCountries());

    /** The update failure categories that the update card has a message of their own for. */
    public static final Set knownErrorCodes = SetsKt.setOf("package_not_installed", "local_storage_failure", "version_mismatch", "unsupported_platform");

    /**
     * Returns the first entry of the composition configuration's locale list, which is used for
     * number formatting.
     */
    public static final Locale getCurrentLocale(Composer composer) {
        Locale locale = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().get(0);
        return locale;
    }

    /**
     * Caches the localized name in the composition. It is recomputed only when the country code,
     * the stored name or the resource locale changes, or when the slot is still empty on first
     * composition.
     */
    public static final String rememberCountryName(VpnLocation location, Composer composer) {
        // Uses the resource language rather than the device locale, so country names match the
        // language of the other translated strings.
        Locale locale = ProtectionTextsKt.resourceLocale(composer);
        String countryCode = location.countryCode;
        String countryName = location.countryName;
        boolean changed = composer.changed(countryCode) | composer.changed(countryName) | composer.changed(locale);
        Object localizedCountryName = composer.rememberedValue();
        if (changed || localizedCountryName == Composer.Companion.getEmpty()) {
            localizedCountryName = ProtectionTextsKt.countryName(location, locale);
            composer.updateRememberedValue(localizedCountryName);
        }
        return (String) localizedCountryName;
    }

    public static final String countryName(VpnLocation location, Locale locale) {
        String countryName = location.countryName;
        String countryCode = location.countryCode;
        Locale rootLocale = Locale.ROOT;
        // Codes are upper-cased with the root locale so the case mapping does not depend on the
        // device language. For example "de" becomes "DE", which is an ISO code and renders as
        // "Germany" for an English locale.
        String upperCase = countryCode.toUpperCase(rootLocale);
        if (isoCountryCodes.contains(upperCase)) {
            String displayCountry = new Locale("", upperCase).getDisplayCountry(locale);
            // A blank display name falls back to the stored name, as does any code outside the ISO
            // list.
            if (!StringsKt.isBlank(displayCountry)) {
                return displayCountry;
            }
        }
        return countryName;
    }

    public static final String countryWithDetail(VpnLocation location, Composer composer, int changed) {
        // Joins the remembered country name and the city with a middle dot, for example "Germany ·
        // Berlin".
        return ProtectionTextsKt.rememberCountryName(location, composer) + " \u00b7 " + location.city;
    }

    public static final List filterCountries(ArrayList locations, String query, Locale locale) {
        // Leading and trailing whitespace is ignored. An empty result returns the input list
        // itself rather than a copy.
        String normalized = StringsKt.trim(query).toString();
        if (normalized.length() == 0) {
            return locations;
        }
        ArrayList matches = new ArrayList<>();
        for (Object item : locations) {
            VpnLocation vpnLocation = (VpnLocation) item;
            // Matching is case-insensitive and substring-based over the localized name, the stored
            // name, the city and the code, so the query " par " matches the city "Paris".
            if (!(StringsKt.contains(ProtectionTextsKt.countryName(vpnLocation, locale), normalized, true) || StringsKt.contains(vpnLocation.countryName, normalized, true) || StringsKt.contains(vpnLocation.city, normalized, true) || StringsKt.contains(vpnLocation.countryCode, normalized, true))) continue;
            matches.add(item);
        }
        return matches;
    }

    public static final LinkedHashMap groupCountriesByName(List list, Locale locale) {
        // Both comparators come from SortComparator, and the resulting sorted order decides both
        // the order of the groups and the order inside each group.
        SortComparator byName = new SortComparator(4, locale);
        Iterable sorted = CollectionsKt.sortedWith(list, new SortComparator(5, byName));
        // A LinkedHashMap keeps keys in first-insertion order, so groups appear in the sorted
        // order of their first location. Locations whose localized names are the same share one
        // group.
        LinkedHashMap groups = new LinkedHashMap<>();
        for (Object element : sorted) {
            String key = ProtectionTextsKt.countryName((VpnLocation) element, locale);
            Object group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            ((List) group).add(element);
        }
        return groups;
    }

    public static final String dnsFilterSummary(DnsFilteringState state, Composer composer) {
        // The outer replace group opened here is closed on each of the three return paths.
        composer.startReplaceGroup(551238599);
        // Without a verified path the summary is the unavailable text, and the outer group is
        // closed before the early return.
        if (!state.pathVerified) {
            String unavailable = StringResources_androidKt.stringResource(R.string.ui_unavailable, composer, 0);
            composer.endReplaceGroup();
            return unavailable;
        }
        composer.startReplaceGroup(-2013561797);
        composer.endReplaceGroup();
        DnsFilterProfile profile = state.applied;
        DnsFilterCategories categories;
        Set<DnsFilterCategory> set;
        // A missing applied profile and missing categories both yield the unavailable text.
        if (profile != null && (categories = profile.getCategories()) != null) {
            set = categories.enabled();
        } else {
            set = null;
        }
        if (set == null) {
            String unavailable = StringResources_androidKt.stringResource(R.string.ui_unavailable, composer, 0);
            composer.endReplaceGroup();
            return unavailable;
        }
        composer.startReplaceGroup(1459320791);
        composer.endReplaceGroup();
        String summary;
        // An empty enabled set means filtering is off. Otherwise the category labels are joined
        // with commas, with no length limit because the limit passed is -1.
        if (set.isEmpty()) {
            summary = StringResources_androidKt.stringResource(R.string.ui_off, composer, 0);
        } else {
            composer.startReplaceGroup(1459326933);
            ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(set, 10));
            for (DnsFilterCategory category : set) {
                labels.add(ProtectionTextsKt.categoryLabel(category, composer));
            }
            summary = CollectionsKt.joinToString(labels, ", ", "", "", -1, "...", null);
            composer.endReplaceGroup();
        }
        composer.endReplaceGroup();
        return summary;
    }

    public static final String portLabel(PortOption option, Composer composer) {
        int port = option.displayPort;
        // A recommended port is passed as a format argument into the recommended-port string.
        // Other ports are printed as plain digits in the current locale.
        if (option.recommended) {
            composer.startReplaceGroup(-1705249346);
            String string = StringResources_androidKt.stringResource(R.string.ui_recommended_port, new Object[]{port}, composer, 0);
            composer.endReplaceGroup();
            return string;
        }
        composer.startReplaceGroup(-1705244424);
        NumberFormat numberFormat = NumberFormat.getIntegerInstance(ProtectionTextsKt.getCurrentLocale(composer));
        // Grouping is off, so 51820 prints as "51820" rather than "51,820" in locales that group
        // thousands.
        numberFormat.setGroupingUsed(false);
        String string = numberFormat.format(Integer.valueOf(port));
        composer.endReplaceGroup();
        return string;
    }

    public static final String statusLabel(ProtectionCheckState state, Composer composer) {
        int resId;
        // Maps each ProtectionCheckState by ordinal. Reordering that enum's constants changes
        // which text each state shows, and an ordinal above 7 throws.
        switch (state.ordinal()) {
            case 0:
                resId = R.string.ui_checking_3;
                break;
            case 1:
                resId = R.string.ui_protected;
                break;
            case 2:
                resId = R.string.ui_blocked_safely;
                break;
            case 3:
                resId = R.string.ui_blocked_by_android_lockdown;
                break;
            case 4:
                resId = R.string.ui_active;
                break;
            case 5:
                resId = R.string.ui_disabled;
                break;
            case 6:
                resId = R.string.ui_unavailable;
                break;
            case 7:
                resId = R.string.ui_protection_issue;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return StringResources_androidKt.stringResource(resId, composer, 0);
    }

    public static final String onOffLabel(AvailabilityState status, Composer composer, int defaults) {
        // Bit 0 of defaults selects the plain labels instead of the alternate ones.
        boolean alternate = (defaults & 1) == 0;
        // Each branch wraps its resource read in its own replace group, and the default branch
        // closes its group before throwing.
        switch (status.ordinal()) {
            case 0: {
                composer.startReplaceGroup(-1726217028);
                String string = StringResources_androidKt.stringResource(alternate ? R.string.ui_checking_4 : R.string.ui_checking, composer, 0);
                composer.endReplaceGroup();
                return string;
            }
            case 1: {
                composer.startReplaceGroup(-1726221022);
                String string = StringResources_androidKt.stringResource(alternate ? R.string.ui_unavailable_2 : R.string.ui_unavailable, composer, 0);
                composer.endReplaceGroup();
                return string;
            }
            case 2: {
                composer.startReplaceGroup(-1726228012);
                String string = StringResources_androidKt.stringResource(alternate ? R.string.ui_active_2 : R.string.ui_on, composer, 0);
                composer.endReplaceGroup();
                return string;
            }
            case 3: {
                composer.startReplaceGroup(-1726224622);
                String string = StringResources_androidKt.stringResource(alternate ? R.string.ui_off_2 : R.string.ui_off, composer, 0);
                composer.endReplaceGroup();
                return string;
            }
            default: {
                composer.startReplaceGroup(-1726229209);
                composer.endReplaceGroup();
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public static final String errorMessage(ConsumerError error, Composer composer) {
        // The resource id comes from errorMessageResId, which works without a Composer.
        return StringResources_androidKt.stringResource(ProtectionTextsKt.errorMessageResId(error), composer, 0);
    }

    /**
     * A VerifiedTunnelMaximumMissing detail overrides the kind. Every other detail falls through to a short title
     * chosen by the kind.
     */
    public static final String errorTitle(ConsumerError error, Composer composer) {
        // A switch on the enum value directly throws NullPointerException if detail is null.
        ConsumerErrorDetail detail = error.detail;
        int resId;
        switch (detail) {
            case VerifiedTunnelMaximumMissing:
                resId = R.string.ui_maximum_protection_needs_setup;
                break;
            default:
                // The kind's ordinal picks the title in the same order errorMessageResId uses for
                // its messages. Both switches must follow the kind enum's declaration order.
                switch (error.kind.ordinal()) {
                    case 0:
                        resId = R.string.ui_unable_to_sign_in;
                        break;
                    case 1:
                        resId = R.string.ui_session_expired;
                        break;
                    case 2:
                        resId = R.string.ui_vpn_subscription_expired;
                        break;
                    case 3:
                        resId = R.string.ui_vpn_account_unavailable;
                        break;
                    case 4:
                        resId = R.string.ui_unable_to_reach_sorn;
                        break;
                    case 5:
                        resId = R.string.ui_please_wait;
                        break;
                    case 6:
                        resId = R.string.ui_location_unavailable;
                        break;
                    case 7:
                        resId = R.string.ui_network_unavailable;
                        break;
                    case 8:
                        resId = R.string.ui_vpn_permission_required;
                        break;
                    case 9:
                        resId = R.string.ui_vpn_permission_revoked;
                        break;
                    case 10:
                        resId = R.string.ui_vpn_unavailable;
                        break;
                    case 11:
                        resId = R.string.ui_finish_sorn_vpn_setup;
                        break;
                    case 12:
                        resId = R.string.ui_protection_issue;
                        break;
                    case 13:
                        resId = R.string.ui_dns_unavailable;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
        }
        return StringResources_androidKt.stringResource(resId, composer, 0);
    }

    public static final String categoryLabel(DnsFilterCategory category, Composer composer) {
        int resId;
        // Each DnsFilterCategory ordinal from 0 to 5 has a label; dnsFilterSummary calls this once
        // per enabled category.
        switch (category.ordinal()) {
            case 0:
                resId = R.string.ui_ads;
                break;
            case 1:
                resId = R.string.ui_tracking;
                break;
            case 2:
                resId = R.string.ui_malware;
                break;
            case 3:
                resId = R.string.ui_gambling;
                break;
            case 4:
                resId = R.string.ui_adult_content;
                break;
            case 5:
                resId = R.string.ui_social_media;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return StringResources_androidKt.stringResource(resId, composer, 0);
    }

    public static final int errorMessageResId(ConsumerError error) {
        // Detail ordinal 3 is the generic case that defers to the kind, and every other detail has
        // a message of its own. For example, detail 3 with kind 7 returns the no-internet message,
        // while detail 4 returns the tunnel-remains-connected text whatever the kind.
        switch (error.detail.ordinal()) {
            case 0: {
                return R.string.policy_transport_unavailable;
            }
            case 1: {
                return R.string.policy_multihop_unavailable;
            }
            case 2: {
                return R.string.policy_multihop_update_required;
            }
            case 3: {
                switch (error.kind.ordinal()) {
                    case 0: {
                        return R.string.ui_check_your_sorn_vpn_key_and_try;
                    }
                    case 1: {
                        return R.string.ui_sign_in_again_with_your_sorn_vpn;
                    }
                    case 2: {
                        return R.string.ui_renew_your_vpn_subscription_in_sorn_to;
                    }
                    case 3: {
                        return R.string.ui_this_vpn_account_is_disabled_check_your;
                    }
                    case 4: {
                        return R.string.ui_sorn_could_not_be_reached_check_your;
                    }
                    case 5: {
                        return R.string.ui_too_many_requests_wait_a_moment_and;
                    }
                    case 6: {
                        return R.string.ui_choose_another_vpn_location_and_try_again;
                    }
                    case 7: {
                        return R.string.ui_no_internet_connection_is_available_check_your;
                    }
                    case 8: {
                        return R.string.ui_allow_android_vpn_permission_so_sorn_can;
                    }
                    case 9: {
                        return R.string.ui_android_vpn_permission_was_removed_allow_sorn;
                    }
                    case 10: {
                        return R.string.ui_the_vpn_engine_could_not_start_try;
                    }
                    case 11: {
                        return R.string.ui_select_sorn_vpn_as_always_on_and;
                    }
                    case 12: {
                        return R.string.ui_the_secure_connection_could_not_be_verified_2;
                    }
                    case 13: {
                        return R.string.ui_dns_could_not_be_reached_through_the;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            case 4: {
                return R.string.ui_the_encrypted_tunnel_remains_connected_restore_android;
            }
            case 5: {
                return R.string.ui_app_exceptions_need_block_connections_without_vpn;
            }
            case 6: {
                return R.string.ui_custom_dns_could_not_be_reached_through;
            }
            case 7: {
                return R.string.ui_sorn_dns_could_not_be_reached_through;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final AvailabilityState toStatus(AndroidProtectionStatus status, Boolean enabled) {
        // The checked flag is tested before availability, so an unchecked status reads as checking
        // even when detection is unavailable. When both flags are true, enabled null also reads as
        // checking, true as on and false as off.
        if (!status.checked) {
            return AvailabilityState.CHECKING;
        }
        if (!status.detectionAvailable) {
            return AvailabilityState.UNAVAILABLE;
        }
        if (Intrinsics.areEqual(enabled, Boolean.TRUE)) {
            return AvailabilityState.ON;
        }
        return Intrinsics.areEqual(enabled, Boolean.FALSE) ? AvailabilityState.OFF : AvailabilityState.CHECKING;
    }

    public static final Locale resourceLocale(Composer composer) {
        // Reads a language tag stored as a string resource, so the locale follows whichever
        // translation the resources resolved to, not the device settings.
        Locale locale = Locale.forLanguageTag(StringResources_androidKt.stringResource(R.string.ui_resource_language, composer, 0));
        return locale;
    }
}
