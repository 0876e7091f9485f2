package app.download.picker;

import a6.Intrinsics;
import androidx.compose.foundation.layout.FillElement;
import app.account.sync.DefaultValueSupplier;
import app.account.sync.LazyListBuilder;
import app.dns.filter.ConnectionResult;
import app.dns.filter.DownloadComparisonState;
import app.dns.filter.VpnLocation;
import app.ui.content.StaticContent;
import app.ui.protection.HeaderLambda;
import app.ui.protection.ProtectionComposables;
import app.ui.protection.ProtectionContentLambda;
import app.ui.protection.ProtectionDialogLambda;
import app.ui.theme.AppColors;
import app.ui.theme.Dimens;
import app.ui.vpn.ButtonContent;
import app.ui.vpn.ProtectionTextsKt;
import app.ui.vpn.ScreenContentAction;
import app.ui.vpn.VpnScreenContent;
import app.ui.vpn2.StateToggleCallback;
import app.util2.StringResources;
import app.vpn.MappingLambda;
import com.velnovel.sornvpn.R;
import app.sheet.h2_2;
import app.sheet.p3_2;
import app.sheet.x5;
import h0.k1_2;
import h0.p_2;
import h0.q1_2;
import h0.t0_2;
import h0.z0_2;
import app.ui.layout.g0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Static entry points for the download location screens. Each screen checks its parameters, then
 * either runs its body or skips it, and finally stores an action built from the same arguments.
 */
public abstract class LocationScreens {

    /**
     * These holders are built once when the class loads and are shared by every call, so each pass
     * receives the same instances.
     */
    public static final p0.a_2 cachedComposable1 = new p0.a_2(
            -465062376, false, new ButtonContent(14)
    );

    public static final p0.a_2 cachedComposable2 = new p0.a_2(
            1784646832, false, new ButtonContent(15)
    );

    public static final p0.a_2 cachedComposable3 = new p0.a_2(
            1149906566, false, new ButtonContent(16)
    );

    public static final p0.a_2 cachedComposable4 = new p0.a_2(
            -924326588, false, new ButtonContent(17)
    );

    public static final p0.a_2 cachedComposable5 = new p0.a_2(
            806678943, false, new StaticContent(11)
    );

    public static final p0.a_2 cachedComposable6 = new p0.a_2(
            -230437634, false, new StaticContent(12)
    );

    public static final p0.a_2 cachedComposable7 = new p0.a_2(
            -1141700297, false, new ButtonContent(18)
    );

    public static final p0.a_2 cachedComposable8 = new p0.a_2(
            1610853967, false, new StaticContent(13)
    );

    public static final p0.a_2 cachedComposable9 = new p0.a_2(
            1274017473, false, new ButtonContent(19)
    );

    public static final p0.a_2 cachedComposable10 = new p0.a_2(
            -1209696135, false, new ButtonContent(20)
    );

    public static final p0.a_2 cachedComposable11 = new p0.a_2(
            -1067860830, false, new ButtonContent(21)
    );

    public static final p0.a_2 cachedComposable12 = new p0.a_2(
            -1239125852, false, new ButtonContent(22)
    );

    public static final p0.a_2 cachedComposable13 = new p0.a_2(
            1517372816, false, new ButtonContent(23)
    );

    public static final p0.a_2 cachedComposable14 = new p0.a_2(
            1284466210, false, new ButtonContent(24)
    );

    public static final p0.a_2 cachedComposable15 = new p0.a_2(
            1338494441, false, new StaticContent(14)
    );

    public static final p0.a_2 cachedComposable16 = new p0.a_2(
            173205374, false, new StaticContent(15)
    );

    public static final p0.a_2 cachedComposable17 = new p0.a_2(
            1007296690, false, new ButtonContent(25)
    );

    public static final p0.a_2 cachedComposable18 = new p0.a_2(
            1269056020, false, new StaticContent(16)
    );

    /**
     * Turns a two-letter code into a flag emoji: "us" or "US" gives U+1F1FA U+1F1F8. Any other
     * input, such as "", "USA" or "U1", is returned unchanged. A null code throws at toUpperCase.
     */
    public static final String countryCodeToFlag(String code) {
        // Locale.ROOT keeps the case mapping independent of the device language. Under a Turkish
        // default, "i" would become U+0130 and fail the pattern.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String upperCode = code.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCode, "toUpperCase(...)");
        Pattern pattern = Pattern.compile("[A-Z]{2}");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        // The pattern matches only ASCII A-Z, so accented letters and letters from other scripts
        // are returned as given.
        if (!pattern.matcher(upperCode).matches()) {
            // This returns the original argument, not upperCode, so input that fails the match
            // keeps its case.
            return code;
        }
        String letters = code.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(letters, "toUpperCase(...)");
        ArrayList parts = new ArrayList<>(letters.length());
        // Each letter becomes one regional indicator symbol. For example, 'U' (85) + 127397 =
        // 127482, which is U+1F1FA; the offset is U+1F1E6 minus 'A'.
        for (int index = 0; index < letters.length(); index++) {
            // Shifts 'A'..'Z' onto the regional indicator symbols
            char[] chars = Character.toChars(letters.charAt(index) + 127397);
            Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
            parts.add(new String(chars));
        }
        return l5.k_2.s0(parts, "", null, null, null, 62);
    }

    public static final void locationList(
            DownloadComparisonState comparison,
            List locations,
            z5.e_2 onStart,
            z5.a_2 onCancel,
            z5.c_2 onConnect,
            p_2 composer,
            int changedFlags) {
        Intrinsics.checkNotNullParameter(locations, "locations");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(onConnect, "onConnect");
        composer.T(1098301648);
        // Each parameter adds one of two values: 4 or 2 for comparison, 32 or 16 for locations,
        // and so on. After masking with 9363, the result equals 9362 only when the lower bit of
        // every pair (2, 16, 128, 1024, 8192) is set and bit 0 is clear. The body is skipped only
        // in that case, and only if z() also returns true.
        if ((((composer.h(comparison) ? 4 : 2) | changedFlags | (composer.h(locations) ? 32 : 16) | (composer.h(onStart) ? 256 : 128) | (composer.h(onCancel) ? 2048 : 1024) | (composer.h(onConnect) ? 16384 : 8192)) & 9363) != 9362 || !composer.z()) {
            boolean locationsChanged = composer.f(locations);
            Object rememberedLocations = composer.I();
            t0_2 empty = h0.l_2.a;
            // The copy of locations is rebuilt only when locationsChanged is true or nothing is
            // stored yet; otherwise the stored copy is reused. Selected ids are resolved against
            // this copy, not against locations.
            if (locationsChanged || rememberedLocations == empty) {
                rememberedLocations = e7.g_2.t(locations);
                composer.b0(rememberedLocations);
            }
            List currentLocations = (List) rememberedLocations;
            Object[] inputs = new Object[0];
            Object initialIds = composer.I();
            if (initialIds == empty) {
                initialIds = new DefaultValueSupplier(5);
                composer.b0(initialIds);
            }
            z0_2 selectedIds = (z0_2) k1.c_2.O(inputs, null, (z5.a_2) initialIds, composer, 0, 6);
            Object dialogState = composer.I();
            if (dialogState == empty) {
                // The start dialog begins closed and opens only once showStartDialog holds true.
                dialogState = h0.d_2.H(Boolean.FALSE, t0_2.i);
                composer.b0(dialogState);
            }
            z0_2 showStartDialog = (z0_2) dialogState;
            // Ids are resolved to locations in the order of the ids, not the order of the list. An
            // id with no matching location is dropped, a repeated id yields its location twice,
            // and when several locations share an id the first one wins.
            Iterable ids = (List) selectedIds.getValue();
            ArrayList selectedLocations = new ArrayList<>();
            for (String id : (Iterable<String>) ids) {
                Iterator iterator = currentLocations.iterator();
                Object match;
                while (true) {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                    if (Intrinsics.areEqual(((VpnLocation) match).id, id)) {
                        break;
                    }
                }
                VpnLocation vpnLocation = (VpnLocation) match;
                if (vpnLocation != null) {
                    selectedLocations.add(vpnLocation);
                }
            }
            ProtectionComposables.showCardSurface(androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 0.0f, Dimens.spacing, 1), "download_test"), null, p0.f_2.b(1330512183, new ScreenContent(comparison, selectedLocations, locations, onCancel, currentLocations, selectedIds, showStartDialog, onConnect), composer), composer, 384, 2);
            // The dialog receives selectedLocations as built on this pass, so it sees only ids
            // that still match a location.
            if (((Boolean) showStartDialog.getValue()).booleanValue()) {
                composer.S(-1093895622);
                Object dismissCallback = composer.I();
                // The dismiss callback is created once and reused, so it keeps pointing at the
                // same showStartDialog state.
                if (dismissCallback == empty) {
                    dismissCallback = new StateToggleCallback(showStartDialog, 6);
                    composer.b0(dismissCallback);
                }
                h2_2.a((z5.a_2) dismissCallback, p0.f_2.b(660177955, new ProtectionContentLambda(onStart, selectedLocations, showStartDialog, 2), composer), null, p0.f_2.b(-1414055199, new ContentLambda(showStartDialog, 0), composer), cachedComposable5, cachedComposable6, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 16276);
            } else {
                composer.S(442589266);
            }
            composer.q(false);
        } else {
            composer.N();
        }
        // The stored action captures the original arguments and the caller's changedFlags, not the
        // bits merged above.
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ScreenContentAction(comparison, locations, onStart, onCancel, onConnect, changedFlags);
        }
    }

    /**
     * A picker dialog that lists countries filtered by a search text kept in stored state. None of
     * its parameters is null-checked here.
     */
    public static final void locationPicker(
            int kind,
            ArrayList countries,
            String query,
            z5.a_2 onBack,
            z5.c_2 onSelect,
            p_2 composer,
            int changedFlags) {
        composer.T(-1483213902);
        // onBack adds no bits here, so the 1024 bit that the 9362 comparison needs can come only
        // from the caller's changedFlags. kind, countries, query and onSelect add 4/2, 32/16,
        // 256/128 and 16384/8192.
        if ((((composer.d(kind) ? 4 : 2) | changedFlags | (composer.h(countries) ? 32 : 16) | (composer.f(query) ? 256 : 128) | (composer.h(onSelect) ? 16384 : 8192)) & 9363) != 9362 || !composer.z()) {
            Object[] inputs = new Object[0];
            Object initialQuery = composer.I();
            t0_2 empty = h0.l_2.a;
            if (initialQuery == empty) {
                initialQuery = new DefaultValueSupplier(4);
                composer.b0(initialQuery);
            }
            z0_2 searchQuery = (z0_2) k1.c_2.O(inputs, null, (z5.a_2) initialQuery, composer, 0, 6);
            Locale resourceLocale = ProtectionTextsKt.resourceLocale(composer);
            String currentQuery = (String) searchQuery.getValue();
            boolean countriesChanged = composer.f(countries);
            // The non-short-circuit | makes every check run on every pass; with ||, later checks
            // would be skipped once an earlier one is true. The filtered list is rebuilt when any
            // check is true or nothing is stored yet.
            boolean inputsChanged = composer.f(currentQuery) | countriesChanged | composer.f(resourceLocale);
            Object filtered = composer.I();
            if (inputsChanged || filtered == empty) {
                filtered = ProtectionTextsKt.filterCountries(countries, (String) searchQuery.getValue(), resourceLocale);
                composer.b0(filtered);
            }
            List filteredCountries = (List) filtered;
            t0.q_2 modifier = androidx.compose.ui.platform.a_2.a(t0.n_2.a, "download_location_picker");
            h2_2.a(onBack, p0.f_2.b(514316282, new ProtectionDialogLambda(onBack, 2), composer), modifier, null, p0.f_2.b(1270340350, new DownloadOptionLabel(kind, 0), composer), p0.f_2.b(385604543, new LocationPickerComposable(searchQuery, filteredCountries, query, onSelect), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1769910, 16280);
        } else {
            composer.N();
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new LocationListComposable(kind, countries, query, onBack, onSelect, changedFlags);
        }
    }

    public static final void fastestCard(
            ConnectionResult state,
            ArrayList locations,
            z5.a_2 onFind,
            z5.a_2 onRetest,
            z5.a_2 onCancel,
            z5.c_2 onConnect,
            z5.a_2 onDismiss,
            p_2 composer,
            int changedFlags) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onFind, "onFind");
        Intrinsics.checkNotNullParameter(onRetest, "onRetest");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(onConnect, "onConnect");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        composer.T(-452695776);
        // This uses the same scheme with seven pairs: the lower bits 2, 16, 128, 1024, 8192, 65536
        // and 524288 sum to 599186, and the mask adds bit 0.
        if ((((composer.f(state) ? 4 : 2) | changedFlags | (composer.h(locations) ? 32 : 16) | (composer.h(onFind) ? 256 : 128) | (composer.h(onRetest) ? 2048 : 1024) | (composer.h(onCancel) ? 16384 : 8192) | (composer.h(onConnect) ? 131072 : 65536) | (composer.h(onDismiss) ? 1048576 : 524288)) & 599187) != 599186 || !composer.z()) {
            ProtectionComposables.showCardSurface(androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 0.0f, Dimens.spacing, 1), "fastest_card"), null, p0.f_2.b(-881307367, new FastestCardContent(state, locations, onCancel, onConnect, onDismiss, onFind, onRetest), composer), composer, 384, 2);
        } else {
            composer.N();
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new VpnScreenContent(state, locations, onFind, onRetest, onCancel, onConnect, onDismiss, changedFlags);
        }
    }

    /**
     * A full-screen country list with a search field, an optional action button and optional
     * fastest-location content. The search text always starts empty. The query parameter is passed
     * to the list content and is not used as the initial text.
     */
    public static final void locationSearch(
            ArrayList countries,
            String query,
            z5.c_2 onSelect,
            z5.a_2 onBack,
            String title,
            z5.a_2 onAction,
            ConnectionResult fastestState,
            z5.a_2 onFind,
            z5.a_2 onRetest,
            z5.a_2 onCancel,
            z5.c_2 onConnect,
            z5.a_2 onDismiss,
            z5.e_2 extraContent,
            p_2 composer,
            int changedFlags0,
            int changedFlags1,
            int changedFlags2) {
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        composer.T(2119087118);
        // The first four parameters add 4/2, 32/16, 256/128 and 2048/1024 on top of the caller's
        // changedFlags0.
        int changedFlags = changedFlags0 | (composer.h(countries) ? 4 : 2) | (composer.f(query) ? 32 : 16) | (composer.h(onSelect) ? 256 : 128) | (composer.h(onBack) ? 2048 : 1024);
        // changedFlags2 marks the parameters that were left at their default values
        int titleDefault = changedFlags2 & 16;
        // A defaulted parameter sets both bits of its pair (24576 = 16384 + 8192). That makes the
        // skip test read it as unchanged, and the contentChanged test below never counts it as
        // changed.
        if (titleDefault != 0) {
            changedFlags |= 24576;
        } else {
            changedFlags |= composer.f(title) ? 16384 : 8192;
        }
        int actionDefault = changedFlags2 & 32;
        if (actionDefault != 0) {
            changedFlags |= 196608;
        } else {
            changedFlags |= composer.h(onAction) ? 131072 : 65536;
        }
        int stateDefault = changedFlags2 & 64;
        if (stateDefault != 0) {
            changedFlags |= 1572864;
        } else {
            changedFlags |= composer.f(fastestState) ? 1048576 : 524288;
        }
        int findDefault = changedFlags2 & 128;
        if (findDefault != 0) {
            changedFlags |= 12582912;
        } else {
            changedFlags |= composer.h(onFind) ? 8388608 : 4194304;
        }
        int retestDefault = changedFlags2 & 256;
        if (retestDefault != 0) {
            changedFlags |= 100663296;
        } else {
            changedFlags |= composer.h(onRetest) ? 67108864 : 33554432;
        }
        int cancelDefault = changedFlags2 & 512;
        if (cancelDefault != 0) {
            changedFlags |= 805306368;
        } else {
            changedFlags |= composer.h(onCancel) ? 536870912 : 268435456;
        }
        // onConnect, onDismiss and extraContent continue in a second word, starting again at 4/2,
        // 32/16 and 256/128.
        int extraChangedFlags;
        int connectDefault = changedFlags2 & 1024;
        if (connectDefault != 0) {
            extraChangedFlags = changedFlags1 | 6;
        } else {
            extraChangedFlags = changedFlags1 | (composer.h(onConnect) ? 4 : 2);
        }
        int dismissDefault = changedFlags2 & 2048;
        if (dismissDefault != 0) {
            extraChangedFlags |= 48;
        } else {
            extraChangedFlags |= composer.h(onDismiss) ? 32 : 16;
        }
        int contentDefault = changedFlags2 & 4096;
        if (contentDefault != 0) {
            extraChangedFlags |= 384;
        } else if ((changedFlags1 & 384) == 0) {
            extraChangedFlags |= composer.h(extraContent) ? 256 : 128;
        }
        // The body is skipped only when both words have the lower bit of every pair set and bit 0
        // clear. That is 306783378 across ten pairs in the first word and 146 (2 + 16 + 128) in
        // the second.
        if ((changedFlags & 306783379) != 306783378 || (extraChangedFlags & 147) != 146 || !composer.z()) {
            // Defaults are applied only when the body runs. title, onAction and fastestState
            // become null. Each defaulted callback is created once and stored, so the same
            // instance reaches the list on later passes.
            if (titleDefault != 0) {
                title = null;
            }
            if (actionDefault != 0) {
                onAction = null;
            }
            if (stateDefault != 0) {
                fastestState = null;
            }
            t0_2 empty = h0.l_2.a;
            if (findDefault != 0) {
                Object defaultFind = composer.I();
                if (defaultFind == empty) {
                    defaultFind = new DefaultValueSupplier(6);
                    composer.b0(defaultFind);
                }
                onFind = (z5.a_2) defaultFind;
            }
            if (retestDefault != 0) {
                Object defaultRetest = composer.I();
                if (defaultRetest == empty) {
                    defaultRetest = new DefaultValueSupplier(6);
                    composer.b0(defaultRetest);
                }
                onRetest = (z5.a_2) defaultRetest;
            }
            if (cancelDefault != 0) {
                Object defaultCancel = composer.I();
                if (defaultCancel == empty) {
                    defaultCancel = new DefaultValueSupplier(6);
                    composer.b0(defaultCancel);
                }
                onCancel = (z5.a_2) defaultCancel;
            }
            if (connectDefault != 0) {
                Object defaultConnect = composer.I();
                if (defaultConnect == empty) {
                    defaultConnect = new MappingLambda(18);
                    composer.b0(defaultConnect);
                }
                onConnect = (z5.c_2) defaultConnect;
            }
            if (dismissDefault != 0) {
                Object defaultDismiss = composer.I();
                if (defaultDismiss == empty) {
                    defaultDismiss = new DefaultValueSupplier(6);
                    composer.b0(defaultDismiss);
                }
                onDismiss = (z5.a_2) defaultDismiss;
            }
            // cachedComposable15 is a shared static, so the default content needs no stored slot.
            if (contentDefault != 0) {
                extraContent = cachedComposable15;
            }
            Object queryState = composer.I();
            if (queryState == empty) {
                queryState = h0.d_2.H("", t0_2.i);
                composer.b0(queryState);
            }
            z0_2 searchQuery = (z0_2) queryState;
            Locale resourceLocale = ProtectionTextsKt.resourceLocale(composer);
            String currentQuery = (String) searchQuery.getValue();
            // The same non-short-circuit | is used here. The filtered and grouped map is rebuilt
            // when any check is true or nothing is stored yet.
            boolean inputsChanged = composer.f(countries) | composer.f(currentQuery) | composer.f(resourceLocale);
            Object grouped = composer.I();
            if (inputsChanged || grouped == empty) {
                grouped = ProtectionTextsKt.groupCountriesByName(ProtectionTextsKt.filterCountries(countries, (String) searchQuery.getValue(), resourceLocale), resourceLocale);
                composer.b0(grouped);
            }
            Map groups = (Map) grouped;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.b;
            t0.q_2 modifier = androidx.compose.foundation.layout.b_2.g(fillMaxSize, Dimens.horizontalPadding, 0.0f, 2);
            r.r_2 measurePolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
            int keyHash = composer.P;
            k1_2 localMap = composer.m();
            t0.q_2 materialized = t0.a_2.c(composer, modifier);
            s1.j_2.c.getClass();
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, measurePolicy, s1.i_2.e);
            h0.d_2.O(composer, localMap, s1.i_2.d);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !Intrinsics.areEqual(composer.I(), keyHash)) {
                a0.e_2.r(keyHash, composer, keyHash, setKeyHash);
            }
            h0.d_2.O(composer, materialized, s1.i_2.c);
            String headerTitle;
            // A null title, whether defaulted or passed in, falls back to the ui_choose_location_2
            // string.
            if (title == null) {
                headerTitle = a0.e_2.i(composer, 789186565, R.string.ui_choose_location_2, composer, false);
            } else {
                composer.S(789186286);
                composer.q(false);
                headerTitle = title;
            }
            // This moves onBack's pair into the second slot of showTitledSection: 1024 >> 6 = 16
            // and 2048 >> 6 = 32, both kept by 0x70.
            ProtectionComposables.showTitledSection(headerTitle, onBack, composer, changedFlags >> 6 & 0x70);
            String queryText = (String) searchQuery.getValue();
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            t0.q_2 searchModifier = androidx.compose.ui.platform.a_2.a(fillMaxWidth, "location_search");
            Object onQueryChange = composer.I();
            if (onQueryChange == empty) {
                onQueryChange = new StateUpdater(searchQuery, 1);
                composer.b0(onQueryChange);
            }
            p3_2.a(queryText, (z5.c_2) onQueryChange, searchModifier, false, false, null, cachedComposable16, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
            // The action button appears only when onAction is non-null, so a defaulted onAction
            // hides it.
            if (onAction != null) {
                composer.S(789198829);
                // changedFlags >> 15 & 0xe moves onAction's pair into the first slot: 65536 >> 15
                // = 2 and 131072 >> 15 = 4.
                h2_2.h(onAction, fillMaxWidth, false, null, null, null, p0.f_2.b(-1763254912, new HeaderLambda(2, query), composer), composer, changedFlags >> 15 & 0xe | 0x30000030, 508);
            } else {
                composer.S(-1306631670);
            }
            composer.q(false);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(t0.n_2.a, Dimens.spacing));
            g0_2 contentPadding = androidx.compose.foundation.layout.b_2.b(Dimens.screenPadding);
            // Each masked term is true only when that parameter's slot holds its higher value. For
            // example, the fastestState slot (0x380000) must equal 1048576, and the query slot
            // (0x70) must equal 32. Defaulted slots hold both bits and never match. countries and
            // groups are checked directly, and the single | makes every term run.
            boolean contentChanged = (0x380000 & changedFlags) == 1048576 | composer.h(countries) | (0x1c00000 & changedFlags) == 8388608
                    | (0xe000000 & changedFlags) == 67108864 | (0x70000000 & changedFlags) == 536870912 | (extraChangedFlags & 0xe) == 4
                    | (extraChangedFlags & 0x70) == 32 | (extraChangedFlags & 0x380) == 256 | composer.h(groups) | (changedFlags & 0x380) == 256
                    | (changedFlags & 0x70) == 32;
            Object listContent = composer.I();
            if (contentChanged || listContent == empty) {
                // The builder captures the parameter values from this pass. While contentChanged
                // stays false, the builder stored on an earlier pass keeps being used.
                listContent = new DownloadListContent(fastestState, groups, countries, onFind, onRetest, onCancel, onConnect, onDismiss, extraContent, onSelect, query);
                composer.b0(listContent);
            }
            k1.c_2.e(6, 250, composer, null, null, contentPadding, null, null, fillMaxSize, (z5.c_2) listContent, false);
            composer.q(true);
        } else {
            composer.N();
        }
        // The action receives the caller's three raw flag words, so defaults are worked out again
        // on each re-run. The captured title, callbacks and content may already hold substituted
        // defaults.
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new DownloadListScreen(countries, query, onSelect, onBack, title, onAction, fastestState, onFind, onRetest, onCancel, onConnect, onDismiss, extraContent, changedFlags0, changedFlags1, changedFlags2);
        }
    }

    /**
     * A screen for choosing several locations, with a count of how many are selected and its own
     * search text.
     */
    public static final void selectedLocations(
            ArrayList countries,
            Set selected,
            z5.c_2 onToggle,
            z5.a_2 onBack,
            p_2 composer,
            int changedFlags) {
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        composer.T(2118888324);
        int flags = changedFlags | (composer.h(countries) ? 4 : 2) | (composer.h(selected) ? 32 : 16) | (composer.h(onToggle) ? 256 : 128) | (composer.h(onBack) ? 2048 : 1024);
        // The body is skipped only when flags & 1171 equals 1170: the lower bits 2, 16, 128 and
        // 1024 of the four pairs are set and bit 0 is clear.
        if ((flags & 1171) != 1170 || !composer.z()) {
            Object queryState = composer.I();
            t0_2 empty = h0.l_2.a;
            if (queryState == empty) {
                queryState = h0.d_2.H("", t0_2.i);
                composer.b0(queryState);
            }
            z0_2 searchQuery = (z0_2) queryState;
            Locale resourceLocale = ProtectionTextsKt.resourceLocale(composer);
            String currentQuery = (String) searchQuery.getValue();
            boolean countriesChanged = composer.f(countries);
            boolean inputsChanged = composer.f(currentQuery) | countriesChanged | composer.f(resourceLocale);
            Object grouped = composer.I();
            if (inputsChanged || grouped == empty) {
                grouped = ProtectionTextsKt.groupCountriesByName(ProtectionTextsKt.filterCountries(countries, (String) searchQuery.getValue(), resourceLocale), resourceLocale);
                composer.b0(grouped);
            }
            Map groups = (Map) grouped;
            t0.q_2 modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.b, Dimens.horizontalPadding, 0.0f, 2);
            r.r_2 measurePolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
            int keyHash = composer.P;
            k1_2 localMap = composer.m();
            t0.q_2 materialized = t0.a_2.c(composer, modifier);
            s1.j_2.c.getClass();
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, measurePolicy, s1.i_2.e);
            h0.d_2.O(composer, localMap, s1.i_2.d);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !Intrinsics.areEqual(composer.I(), keyHash)) {
                a0.e_2.r(keyHash, composer, keyHash, setKeyHash);
            }
            h0.d_2.O(composer, materialized, s1.i_2.c);
            ProtectionComposables.showTitledSection(StringResources.stringResource(R.string.ui_rotation_locations, composer), onBack, composer, flags >> 6 & 0x70);
            // The count is selected.size(), so it includes every entry in the set, whether or not
            // it appears in countries or in the filtered groups.
            String stringResource = StringResources.stringResourceArgs(R.string.ui_locations_selected_count, new Object[]{Integer.valueOf(selected.size())}, composer);
            long textColor = AppColors.textColor;
            x5.b(stringResource, null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
            // The hint shows for sizes 0 and 1 and disappears from 2 upward.
            if (selected.size() < 2) {
                composer.S(-1079203743);
                x5.b(StringResources.stringResource(R.string.ui_select_at_least_2_locations_for_vpn, composer), null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
            } else {
                composer.S(902970824);
            }
            composer.q(false);
            String str = (String) searchQuery.getValue();
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            Object onQueryChange = composer.I();
            if (onQueryChange == empty) {
                onQueryChange = new StateUpdater(searchQuery, 2);
                composer.b0(onQueryChange);
            }
            p3_2.a(str, (z5.c_2) onQueryChange, fillMaxWidth, false, false, null, cachedComposable18, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(t0.n_2.a, Dimens.spacing));
            g0_2 contentPadding = androidx.compose.foundation.layout.b_2.b(Dimens.screenPadding);
            // (flags & 896) == 256 is true only when onToggle's slot holds its higher value.
            // groups and selected are checked directly.
            boolean contentChanged = composer.h(groups) | composer.h(selected) | ((flags & 896) == 256);
            Object listContent = composer.I();
            if (contentChanged || listContent == empty) {
                listContent = new LazyListBuilder(groups, selected, onToggle, 2);
                composer.b0(listContent);
            }
            k1.c_2.e(0, 251, composer, null, null, contentPadding, null, null, null, (z5.c_2) listContent, false);
            composer.q(true);
        } else {
            composer.N();
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new LocationPickerComposable(countries, selected, onToggle, onBack, changedFlags);
        }
    }
}
