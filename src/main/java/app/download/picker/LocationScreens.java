/*
 * Compose screens for picking locations. One card resolves a saved set of selected ids against a
 * deduplicated location list and can open a start dialog. A dialog filters countries by a search
 * query. A card shows a connection result, and two full-screen columns filter countries by query,
 * group them by name and hand the groups to a lazy list builder. Each composable follows the same
 * restart-group pattern: it packs a per-parameter change word, skips its body when every slot
 * reads unchanged and the composer allows skipping, and otherwise rebuilds. Derived lists are
 * recomputed only when the query text, the input list or the resource locale changes.
 * countryCodeToFlag is a plain helper that turns a two-letter code into a flag string.
 */
package app.download.picker;

import androidx.compose.material3.OutlinedTextFieldKt;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.saveable.RememberSaveableKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function1;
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
import theme.AppColors;
import theme.Dimens;
import app.ui.vpn.ButtonContent;
import app.ui.vpn.ProtectionTextsKt;
import app.ui.vpn.ScreenContentAction;
import app.ui.vpn.VpnScreenContent;
import app.ui.vpn2.StateToggleCallback;
import app.vpn.MappingLambda;
import com.velnovel.sornvpn.R;
import app.sheet.h2_2;
import app.sheet.x5;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.LazyDslKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class LocationScreens {

    /**
     * Each of these lambdas is created once at class load with a fixed key and tracking disabled,
     * so the same instance is shared by every composition that uses it.
     */
    public static final ComposableLambda cachedComposable1 = ComposableLambdaKt.composableLambdaInstance(
            -465062376, false, new ButtonContent(14)
    );

    public static final ComposableLambda cachedComposable2 = ComposableLambdaKt.composableLambdaInstance(
            1784646832, false, new ButtonContent(15)
    );

    public static final Function3 cachedComposable3 = ComposableLambdaKt.composableLambdaInstance(
            1149906566, false, new ButtonContent(16)
    );

    public static final ComposableLambda cachedComposable4 = ComposableLambdaKt.composableLambdaInstance(
            -924326588, false, new ButtonContent(17)
    );

    /**
     * Passed together with cachedComposable6 as two slot arguments of the start dialog in
     * locationList.
     */
    public static final Function2 cachedComposable5 = ComposableLambdaKt.composableLambdaInstance(
            806678943, false, new StaticContent(11)
    );

    public static final Function2 cachedComposable6 = ComposableLambdaKt.composableLambdaInstance(
            -230437634, false, new StaticContent(12)
    );

    public static final Function3 cachedComposable7 = ComposableLambdaKt.composableLambdaInstance(
            -1141700297, false, new ButtonContent(18)
    );

    public static final ComposableLambda cachedComposable8 = ComposableLambdaKt.composableLambdaInstance(
            1610853967, false, new StaticContent(13)
    );

    public static final ComposableLambda cancelLabel = ComposableLambdaKt.composableLambdaInstance(
            1274017473, false, new ButtonContent(19)
    );

    public static final Function3 dismissIcon = ComposableLambdaKt.composableLambdaInstance(
            -1209696135, false, new ButtonContent(20)
    );

    public static final Function3 connectIcon = ComposableLambdaKt.composableLambdaInstance(
            -1067860830, false, new ButtonContent(21)
    );

    public static final Function3 findFastestLabel = ComposableLambdaKt.composableLambdaInstance(
            -1239125852, false, new ButtonContent(22)
    );

    public static final Function3 retestLabel = ComposableLambdaKt.composableLambdaInstance(
            1517372816, false, new ButtonContent(23)
    );

    public static final Function3 dismissLabel = ComposableLambdaKt.composableLambdaInstance(
            1284466210, false, new ButtonContent(24)
    );

    /**
     * Used as extraContent by locationSearch when the caller leaves that argument at its default.
     */
    public static final Function2 cachedComposable15 = ComposableLambdaKt.composableLambdaInstance(
            1338494441, false, new StaticContent(14)
    );

    /**
     * Label slot of the single-line query field in locationSearch.
     */
    public static final ComposableLambda cachedComposable16 = ComposableLambdaKt.composableLambdaInstance(
            173205374, false, new StaticContent(15)
    );

    public static final ComposableLambda emptyItem = ComposableLambdaKt.composableLambdaInstance(
            1007296690, false, new ButtonContent(25)
    );

    /**
     * Label slot of the single-line query field in selectedLocations.
     */
    public static final ComposableLambda cachedComposable18 = ComposableLambdaKt.composableLambdaInstance(
            1269056020, false, new StaticContent(16)
    );

    /**
     * Returns the flag form of a two-letter country code, or the input unchanged when it is not
     * exactly two ASCII letters after uppercasing. For example, "us" gives a two-symbol string,
     * while "usa", "u1" and "" are returned as given, with no uppercasing.
     */
    public static final String countryCodeToFlag(String code) {
        // The root locale keeps case mapping independent of the device language, so letters such
        // as 'i' always uppercase to 'I'.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String upperCode = code.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCode, "toUpperCase(...)");
        // The pattern is compiled on every call. matches() requires the whole string to fit, so a
        // longer code such as "USA" fails.
        Pattern pattern = Pattern.compile("[A-Z]{2}");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        if (!pattern.matcher(upperCode).matches()) {
            return code;
        }
        String letters = code.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(letters, "toUpperCase(...)");
        ArrayList parts = new ArrayList<>(letters.length());
        // Each letter maps to one code point above the BMP. For example, 'U' (85) becomes 127482
        // and 'S' (83) becomes 127480, and each produces a surrogate pair through toChars.
        for (int index = 0; index < letters.length(); index++) {
            // Shifts 'A'..'Z' onto the regional indicator symbols
            char[] chars = Character.toChars(letters.charAt(index) + 127397);
            Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
            parts.add(new String(chars));
        }
        // Joins with empty separator, prefix and postfix and no limit, so the two symbols are
        // simply concatenated.
        return CollectionsKt.joinToString(parts, "", "", "", -1, "...", null);
    }

    /**
     * Shows a card for the given comparison and locations, and optionally a start dialog. The
     * selection is stored as a saveable list of id strings and resolved to VpnLocation objects on
     * each composition. Only the ids that still match a location appear in the list passed to the
     * card content and to the start button.
     */
    public static final void locationList(
            DownloadComparisonState comparison,
            List locations,
            Function2 onStart,
            Function0 onCancel,
            Function1 onConnect,
            Composer composer,
            int changedFlags) {
        Intrinsics.checkNotNullParameter(locations, "locations");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(onConnect, "onConnect");
        composer.startRestartGroup(1098301648);
        // Each argument fills a 3-bit slot starting at bit 1: 4 means changed and 2 means the
        // same. With every argument unchanged the slots add up to 2+16+128+1024+8192 = 9362. The
        // mask also keeps bit 0, so a caller that sets it forces the body to run even when nothing
        // changed.
        if ((((composer.changedInstance(comparison) ? 4 : 2) | changedFlags | (composer.changedInstance(locations) ? 32 : 16) | (composer.changedInstance(onStart) ? 256 : 128) | (composer.changedInstance(onCancel) ? 2048 : 1024) | (composer.changedInstance(onConnect) ? 16384 : 8192)) & 9363) != 9362 || !composer.getSkipping()) {
            // Remembered values are read back by position, so the order of these remember steps
            // must stay the same on every pass, or values get swapped.
            boolean locationsChanged = composer.changed(locations);
            Object rememberedLocations = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (locationsChanged || rememberedLocations == empty) {
                // Deduplicated only when the locations list changes. Kotlin's distinct keeps the
                // first occurrence and its order, so [a, b, a] becomes [a, b].
                rememberedLocations = CollectionsKt.distinct(locations);
                composer.updateRememberedValue(rememberedLocations);
            }
            List currentLocations = (List) rememberedLocations;
            Object[] inputs = new Object[0];
            Object initialIds = composer.rememberedValue();
            if (initialIds == empty) {
                initialIds = new DefaultValueSupplier(5);
                composer.updateRememberedValue(initialIds);
            }
            // rememberSaveable with no keys keeps the id list across recreation through saved
            // state. The supplier is remembered first, so the same initializer instance is passed
            // on every pass.
            MutableState selectedIds = (MutableState) RememberSaveableKt.rememberSaveable(inputs, null, null, (Function0<Object>) initialIds, composer, 0, 6);
            Object dialogState = composer.rememberedValue();
            if (dialogState == empty) {
                // The dialog flag starts false and uses plain remember, so it is not restored
                // after recreation.
                dialogState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(dialogState);
            }
            MutableState showStartDialog = (MutableState) dialogState;
            // The saved value is read as a list of id strings. The result follows the order of
            // these ids, not the order of the locations.
            Iterable ids = (List) selectedIds.getValue();
            ArrayList selectedLocations = new ArrayList<>();
            // A nested linear scan costs ids × locations comparisons. An id with no location in
            // the deduplicated list resolves to null and is dropped.
            for (String id : (Iterable<String>) ids) {
                Iterator iterator = currentLocations.iterator();
                Object match;
                while (true) {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                    // Stops at the first location whose id equals the saved id. Because the list
                    // is deduplicated, duplicate entries elsewhere in the raw list are never
                    // reached.
                    if (Intrinsics.areEqual(((VpnLocation) match).id, id)) {
                        break;
                    }
                }
                VpnLocation vpnLocation = (VpnLocation) match;
                if (vpnLocation != null) {
                    selectedLocations.add(vpnLocation);
                }
            }
            // The card content receives both the raw and the deduplicated lists, along with the
            // selection state and the dialog flag, so it can change them. Changes to these states
            // trigger a new pass that rebuilds selectedLocations.
            ProtectionComposables.showCardSurface(TestTagKt.testTag(androidx.compose.foundation.layout.b_2.g(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, Dimens.spacing, 1), "download_test"), null, ComposableLambdaKt.rememberComposableLambda(1330512183, true, new ScreenContent(comparison, selectedLocations, locations, onCancel, currentLocations, selectedIds, showStartDialog, onConnect), composer, 54), composer, 384, 2);
            if (((Boolean) showStartDialog.getValue()).booleanValue()) {
                // Each branch opens a replace group with its own key, so the dialog's slots are
                // discarded cleanly when the flag turns false.
                composer.startReplaceGroup(-1093895622);
                Object dismissCallback = composer.rememberedValue();
                if (dismissCallback == empty) {
                    // Built once and reused, so the dialog gets the same dismiss instance on every
                    // pass. It captures only the remembered flag, which never changes identity.
                    dismissCallback = new StateToggleCallback(showStartDialog, 6);
                    composer.updateRememberedValue(dismissCallback);
                }
                // The start button is built from onStart, the resolved selection and the flag, so
                // pressing it acts on the locations as resolved in this pass.
                h2_2.a((Function0) dismissCallback, ComposableLambdaKt.rememberComposableLambda(660177955, true, new SpeedTestStartButton(onStart, selectedLocations, showStartDialog, 2), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-1414055199, true, new ContentLambda(showStartDialog, 0), composer, 54), cachedComposable5, cachedComposable6, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 16276);
            } else {
                composer.startReplaceGroup(442589266);
            }
            composer.endReplaceGroup();
        } else {
            // When skipped, the children keep their previous slots untouched.
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers an object built from the same arguments so the runtime can re-run this
            // group on its own when state read inside it changes.
            scope.updateScope(new ScreenContentAction(comparison, locations, onStart, onCancel, onConnect, changedFlags));
        }
    }

    /**
     * Shows a dialog titled from kind that lists the countries filtered by a saveable search
     * query. The content receives the query state, the filtered list, the query argument and
     * onSelect. onBack also serves as the dialog's dismiss callback.
     */
    public static final void locationPicker(
            int kind,
            ArrayList countries,
            String query,
            Function0 onBack,
            Function1 onSelect,
            Composer composer,
            int changedFlags) {
        composer.startRestartGroup(-1483213902);
        // Slots for kind, countries, query and onSelect are checked here. Unchanged gives 2, 16,
        // 128 and 8192.
        if ((((composer.changed(kind) ? 4 : 2) | changedFlags | (composer.changedInstance(countries) ? 32 : 16) | (composer.changed(query) ? 256 : 128) | (composer.changedInstance(onSelect) ? 16384 : 8192)) & 9363) != 9362 || !composer.getSkipping()) {
            Object[] inputs = new Object[0];
            Object initialQuery = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (initialQuery == empty) {
                initialQuery = new DefaultValueSupplier(4);
                composer.updateRememberedValue(initialQuery);
            }
            // The query survives recreation through saved state. Its initial value comes from the
            // remembered supplier.
            MutableState searchQuery = (MutableState) RememberSaveableKt.rememberSaveable(inputs, null, null, (Function0<Object>) initialQuery, composer, 0, 6);
            // The locale is read from the composition so that filtering follows the locale used
            // for resources.
            Locale resourceLocale = ProtectionTextsKt.resourceLocale(composer);
            String currentQuery = (String) searchQuery.getValue();
            boolean countriesChanged = composer.changed(countries);
            boolean inputsChanged = composer.changed(currentQuery) | countriesChanged | composer.changed(resourceLocale);
            Object filtered = composer.rememberedValue();
            // Filtering reruns only when the current query text, the countries list or the locale
            // changes. Otherwise the remembered list from the last pass is reused.
            if (inputsChanged || filtered == empty) {
                // Reads the query state again rather than reusing currentQuery. Both come from the
                // same snapshot during this pass.
                filtered = ProtectionTextsKt.filterCountries(countries, (String) searchQuery.getValue(), resourceLocale);
                composer.updateRememberedValue(filtered);
            }
            List filteredCountries = (List) filtered;
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "download_location_picker");
            // The modifier carries a test tag so UI tests can find the picker. The title lambda
            // gets kind, and the body lambda gets the filtered list.
            h2_2.a(onBack, ComposableLambdaKt.rememberComposableLambda(514316282, true, new ProtectionDialogLambda(onBack, 2), composer, 54), modifier, null, ComposableLambdaKt.rememberComposableLambda(1270340350, true, new DownloadOptionLabel(kind, 0), composer, 54), ComposableLambdaKt.rememberComposableLambda(385604543, true, new LocationPickerComposable(searchQuery, filteredCountries, query, onSelect), composer, 54), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1769910, 16280);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LocationListComposable(kind, countries, query, onBack, onSelect, changedFlags));
        }
    }

    /**
     * Wraps FastestCardContent in a full-width card with vertical spacing, passing the state, the
     * locations and all five callbacks through unchanged.
     */
    public static final void fastestCard(
            ConnectionResult state,
            ArrayList locations,
            Function0 onFind,
            Function0 onRetest,
            Function0 onCancel,
            Function1 onConnect,
            Function0 onDismiss,
            Composer composer,
            int changedFlags) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onFind, "onFind");
        Intrinsics.checkNotNullParameter(onRetest, "onRetest");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(onConnect, "onConnect");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        composer.startRestartGroup(-452695776);
        // Seven slots are unchanged when they sum to 2+16+128+1024+8192+65536+524288 = 599186. Any
        // changed slot, or a set bit 0, makes the masked value differ.
        if ((((composer.changed(state) ? 4 : 2) | changedFlags | (composer.changedInstance(locations) ? 32 : 16) | (composer.changedInstance(onFind) ? 256 : 128) | (composer.changedInstance(onRetest) ? 2048 : 1024) | (composer.changedInstance(onCancel) ? 16384 : 8192) | (composer.changedInstance(onConnect) ? 131072 : 65536) | (composer.changedInstance(onDismiss) ? 1048576 : 524288)) & 599187) != 599186 || !composer.getSkipping()) {
            // The test tag "fastest_card" lets UI tests locate the card.
            ProtectionComposables.showCardSurface(TestTagKt.testTag(androidx.compose.foundation.layout.b_2.g(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, Dimens.spacing, 1), "fastest_card"), null, ComposableLambdaKt.rememberComposableLambda(-881307367, true, new FastestCardContent(state, locations, onCancel, onConnect, onDismiss, onFind, onRetest), composer, 54), composer, 384, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new VpnScreenContent(state, locations, onFind, onRetest, onCancel, onConnect, onDismiss, changedFlags));
        }
    }

    /**
     * Builds a full-screen column with a title row, a single-line query field, an optional action
     * button and a lazy list of countries grouped by name. The fastest-location state and its
     * callbacks are handed to the list content. Optional parameters are flagged through
     * changedFlags2 and replaced with defaults inside the recompose branch.
     */
    public static final void locationSearch(
            ArrayList countries,
            String query,
            Function1 onSelect,
            Function0 onBack,
            String title,
            Function0 onAction,
            ConnectionResult fastestState,
            Function0 onFind,
            Function0 onRetest,
            Function0 onCancel,
            Function1 onConnect,
            Function0 onDismiss,
            Function2 extraContent,
            Composer composer,
            int changedFlags0,
            int changedFlags1,
            int changedFlags2) {
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        composer.startRestartGroup(2119087118);
        // changedFlags0 comes from the caller. This word holds slots 0 to 9; onConnect, onDismiss
        // and extraContent spill into the second word.
        int changedFlags = changedFlags0 | (composer.changedInstance(countries) ? 4 : 2) | (composer.changed(query) ? 32 : 16) | (composer.changedInstance(onSelect) ? 256 : 128) | (composer.changedInstance(onBack) ? 2048 : 1024);
        // changedFlags2 marks the parameters that were left at their default values
        int titleDefault = changedFlags2 & 16;
        // A defaulted slot is marked 6, for example 24576 = 6 << 12 for title. The skip test masks
        // each slot down to its 2 bit, so a default reads as unchanged.
        if (titleDefault != 0) {
            changedFlags |= 24576;
        } else {
            changedFlags |= composer.changed(title) ? 16384 : 8192;
        }
        int actionDefault = changedFlags2 & 32;
        if (actionDefault != 0) {
            changedFlags |= 196608;
        } else {
            changedFlags |= composer.changedInstance(onAction) ? 131072 : 65536;
        }
        int stateDefault = changedFlags2 & 64;
        if (stateDefault != 0) {
            changedFlags |= 1572864;
        } else {
            changedFlags |= composer.changed(fastestState) ? 1048576 : 524288;
        }
        int findDefault = changedFlags2 & 128;
        if (findDefault != 0) {
            changedFlags |= 12582912;
        } else {
            changedFlags |= composer.changedInstance(onFind) ? 8388608 : 4194304;
        }
        int retestDefault = changedFlags2 & 256;
        if (retestDefault != 0) {
            changedFlags |= 100663296;
        } else {
            changedFlags |= composer.changedInstance(onRetest) ? 67108864 : 33554432;
        }
        int cancelDefault = changedFlags2 & 512;
        if (cancelDefault != 0) {
            changedFlags |= 805306368;
        } else {
            changedFlags |= composer.changedInstance(onCancel) ? 536870912 : 268435456;
        }
        int extraChangedFlags;
        int connectDefault = changedFlags2 & 1024;
        if (connectDefault != 0) {
            // The slot numbering restarts in the second word: onConnect is slot 0 (2/4), onDismiss
            // slot 1 (16/32) and extraContent slot 2 (128/256).
            extraChangedFlags = changedFlags1 | 6;
        } else {
            extraChangedFlags = changedFlags1 | (composer.changedInstance(onConnect) ? 4 : 2);
        }
        int dismissDefault = changedFlags2 & 2048;
        if (dismissDefault != 0) {
            extraChangedFlags |= 48;
        } else {
            extraChangedFlags |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        int contentDefault = changedFlags2 & 4096;
        if (contentDefault != 0) {
            extraChangedFlags |= 384;
        } else if ((changedFlags1 & 384) == 0) {
            extraChangedFlags |= composer.changedInstance(extraContent) ? 256 : 128;
        }
        // Ten unchanged slots sum to 306783378 and three in the second word to 146. Both must
        // match, and skipping must be allowed, before the body is skipped.
        if ((changedFlags & 306783379) != 306783378 || (extraChangedFlags & 147) != 146 || !composer.getSkipping()) {
            // Defaults are substituted only here, so a skipped pass never reads the placeholder
            // arguments.
            if (titleDefault != 0) {
                title = null;
            }
            if (actionDefault != 0) {
                onAction = null;
            }
            if (stateDefault != 0) {
                fastestState = null;
            }
            Object empty = Composer.Companion.getEmpty();
            if (findDefault != 0) {
                // Each default callback is remembered once, in a fixed order, so its identity
                // stays stable and the list content is not rebuilt because of it.
                Object defaultFind = composer.rememberedValue();
                if (defaultFind == empty) {
                    defaultFind = new DefaultValueSupplier(6);
                    composer.updateRememberedValue(defaultFind);
                }
                onFind = (Function0) defaultFind;
            }
            if (retestDefault != 0) {
                Object defaultRetest = composer.rememberedValue();
                if (defaultRetest == empty) {
                    defaultRetest = new DefaultValueSupplier(6);
                    composer.updateRememberedValue(defaultRetest);
                }
                onRetest = (Function0) defaultRetest;
            }
            if (cancelDefault != 0) {
                Object defaultCancel = composer.rememberedValue();
                if (defaultCancel == empty) {
                    defaultCancel = new DefaultValueSupplier(6);
                    composer.updateRememberedValue(defaultCancel);
                }
                onCancel = (Function0) defaultCancel;
            }
            if (connectDefault != 0) {
                Object defaultConnect = composer.rememberedValue();
                if (defaultConnect == empty) {
                    defaultConnect = new MappingLambda(18);
                    composer.updateRememberedValue(defaultConnect);
                }
                onConnect = (Function1) defaultConnect;
            }
            if (dismissDefault != 0) {
                Object defaultDismiss = composer.rememberedValue();
                if (defaultDismiss == empty) {
                    defaultDismiss = new DefaultValueSupplier(6);
                    composer.updateRememberedValue(defaultDismiss);
                }
                onDismiss = (Function0) defaultDismiss;
            }
            if (contentDefault != 0) {
                // The shared static lambda is used directly, since it already has a fixed
                // identity.
                extraContent = cachedComposable15;
            }
            Object queryState = composer.rememberedValue();
            if (queryState == empty) {
                // The query uses plain remember, so unlike locationPicker's query it is not
                // restored from saved state and starts empty after recreation.
                queryState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(queryState);
            }
            MutableState searchQuery = (MutableState) queryState;
            Locale resourceLocale = ProtectionTextsKt.resourceLocale(composer);
            String currentQuery = (String) searchQuery.getValue();
            boolean inputsChanged = composer.changed(countries) | composer.changed(currentQuery) | composer.changed(resourceLocale);
            Object grouped = composer.rememberedValue();
            if (inputsChanged || grouped == empty) {
                // Filters by query first and then groups the result by name with the same locale.
                // Regrouping runs only when the countries, the query text or the locale changes.
                grouped = ProtectionTextsKt.groupCountriesByName(ProtectionTextsKt.filterCountries(countries, (String) searchQuery.getValue(), resourceLocale), resourceLocale);
                composer.updateRememberedValue(grouped);
            }
            Map groups = (Map) grouped;
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // Horizontal padding only, from the shared dimension. The trailing argument selects
            // which padding parameters are left at their defaults.
            Modifier modifier = androidx.compose.foundation.layout.b_2.g(fillMaxSize, Dimens.horizontalPadding, 0.0f, 2);
            ColumnMeasurePolicy measurePolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Emits the column node directly: a new node is created on the first pass, and the
            // existing one is reused afterwards. endNode at the end of the branch must pair with
            // this call.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on insertion or when it differs from the
            // remembered one, which avoids redundant updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            h0.d_2.O(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            String headerTitle;
            // A null title, including a defaulted one, falls back to the string resource.
            if (title == null) {
                headerTitle = StringResources_androidKt.stringResource(R.string.ui_choose_location_2, composer, 0);
            } else {
                composer.startReplaceGroup(789186286);
                composer.endReplaceGroup();
                headerTitle = title;
            }
            // Moves onBack's slot (bits 10–12) down by 6 into slot 1 of the callee. For example, a
            // changed onBack, 4 << 9 = 2048, becomes 32.
            ProtectionComposables.showTitledSection(headerTitle, onBack, composer, changedFlags >> 6 & 0x70);
            String queryText = (String) searchQuery.getValue();
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Modifier searchModifier = TestTagKt.testTag(fillMaxWidth, "location_search");
            Object onQueryChange = composer.rememberedValue();
            if (onQueryChange == empty) {
                // The updater is remembered once and writes new text into the query state. That
                // triggers regrouping on the next pass.
                onQueryChange = new StateUpdater(searchQuery, 1);
                composer.updateRememberedValue(onQueryChange);
            }
            // Single-line field whose label is cachedComposable16, tagged "location_search" for
            // tests.
            OutlinedTextFieldKt.OutlinedTextField(queryText, (Function1) onQueryChange, searchModifier, false, false, null, (Function2) cachedComposable16, null, null, null, null, null, (Function2) null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464);
            if (onAction != null) {
                composer.startReplaceGroup(789198829);
                // Shifting right by 15 moves onAction's slot (bits 16–18) into slot 0 of
                // TextButton. The button's content is built from the query argument.
                ButtonKt.TextButton(onAction, fillMaxWidth, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1763254912, true, new HeaderLambda(2, query), composer, 54), composer, changedFlags >> 15 & 0xe | 0x30000030, 508);
            } else {
                composer.startReplaceGroup(-1306631670);
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(Modifier.Companion, Dimens.spacing), composer, 0);
            PaddingValues contentPadding = androidx.compose.foundation.layout.b_2.b(Dimens.screenPadding);
            // Checks whether the fastest state, onFind, onRetest, onCancel, onConnect, onDismiss,
            // extraContent, onSelect or query reads "changed" (2 shifted into its slot, such as
            // 1048576 = 2 << 19 for fastestState). Checks whether countries or groups have a new
            // instance. title, onAction and onBack are not captured by the list builder, so they
            // do not force a rebuild.
            boolean contentChanged = (0x380000 & changedFlags) == 1048576 | composer.changedInstance(countries) | (0x1c00000 & changedFlags) == 8388608
                    | (0xe000000 & changedFlags) == 67108864 | (0x70000000 & changedFlags) == 536870912 | (extraChangedFlags & 0xe) == 4
                    | (extraChangedFlags & 0x70) == 32 | (extraChangedFlags & 0x380) == 256 | composer.changedInstance(groups) | (changedFlags & 0x380) == 256
                    | (changedFlags & 0x70) == 32;
            Object listContent = composer.rememberedValue();
            if (contentChanged || listContent == empty) {
                // The list builder captures the grouped map along with the raw countries. A new
                // instance is made only when one of those inputs changed, so LazyColumn sees a
                // stable content lambda otherwise.
                listContent = new DownloadListContent(fastestState, groups, countries, onFind, onRetest, onCancel, onConnect, onDismiss, extraContent, onSelect, query);
                composer.updateRememberedValue(listContent);
            }
            // Fills the remaining space with uniform padding from Dimens.screenPadding.
            LazyDslKt.LazyColumn(fillMaxSize, null, contentPadding, false, null, null, null, false, (Function1) listContent, composer, 6, 250);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Passes all three original flag words so a restart re-evaluates defaults exactly as
            // the first call did.
            scope.updateScope(new DownloadListScreen(countries, query, onSelect, onBack, title, onAction, fastestState, onFind, onRetest, onCancel, onConnect, onDismiss, extraContent, changedFlags0, changedFlags1, changedFlags2));
        }
    }

    /**
     * Shows a multi-select list of countries grouped by name, with a search field and the count of
     * selected entries. Toggling goes through onToggle; the selected set is owned by the caller
     * and only read here.
     */
    public static final void selectedLocations(
            ArrayList countries,
            Set selected,
            Function1 onToggle,
            Function0 onBack,
            Composer composer,
            int changedFlags) {
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        composer.startRestartGroup(2118888324);
        int flags = changedFlags | (composer.changedInstance(countries) ? 4 : 2) | (composer.changedInstance(selected) ? 32 : 16) | (composer.changedInstance(onToggle) ? 256 : 128) | (composer.changedInstance(onBack) ? 2048 : 1024);
        // The four slots are unchanged when they sum to 2+16+128+1024 = 1170. The mask keeps bit 0
        // as well, so a forcing caller always recomposes.
        if ((flags & 1171) != 1170 || !composer.getSkipping()) {
            Object queryState = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (queryState == empty) {
                queryState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(queryState);
            }
            MutableState searchQuery = (MutableState) queryState;
            Locale resourceLocale = ProtectionTextsKt.resourceLocale(composer);
            String currentQuery = (String) searchQuery.getValue();
            boolean countriesChanged = composer.changed(countries);
            boolean inputsChanged = composer.changed(currentQuery) | countriesChanged | composer.changed(resourceLocale);
            Object grouped = composer.rememberedValue();
            if (inputsChanged || grouped == empty) {
                // Same filter-then-group step as locationSearch, keyed on the countries, the query
                // text and the locale.
                grouped = ProtectionTextsKt.groupCountriesByName(ProtectionTextsKt.filterCountries(countries, (String) searchQuery.getValue(), resourceLocale), resourceLocale);
                composer.updateRememberedValue(grouped);
            }
            Map groups = (Map) grouped;
            Modifier modifier = androidx.compose.foundation.layout.b_2.g(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), Dimens.horizontalPadding, 0.0f, 2);
            ColumnMeasurePolicy measurePolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            h0.d_2.O(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // onBack's slot is shifted into slot 1 of the title row, as in locationSearch.
            ProtectionComposables.showTitledSection(StringResources_androidKt.stringResource(R.string.ui_rotation_locations, composer, 0), onBack, composer, flags >> 6 & 0x70);
            // The count is formatted into the resource string, so an empty set shows 0.
            String stringResource = StringResources_androidKt.stringResource(R.string.ui_locations_selected_count, new Object[]{Integer.valueOf(selected.size())}, composer, 0);
            long textColor = AppColors.textColor;
            x5.b(stringResource, null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
            // With 0 or 1 selected, a hint is shown. At 2 or more, its replace group is empty and
            // the hint's slots are dropped.
            if (selected.size() < 2) {
                composer.startReplaceGroup(-1079203743);
                x5.b(StringResources_androidKt.stringResource(R.string.ui_select_at_least_2_locations_for_vpn, composer, 0), null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
            } else {
                composer.startReplaceGroup(902970824);
            }
            composer.endReplaceGroup();
            String str = (String) searchQuery.getValue();
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Object onQueryChange = composer.rememberedValue();
            if (onQueryChange == empty) {
                // Remembered once, so the field keeps the same change handler. Each edit updates
                // the query state and causes regrouping.
                onQueryChange = new StateUpdater(searchQuery, 2);
                composer.updateRememberedValue(onQueryChange);
            }
            OutlinedTextFieldKt.OutlinedTextField(str, (Function1) onQueryChange, fillMaxWidth, false, false, null, (Function2) cachedComposable18, null, null, null, null, null, (Function2) null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(Modifier.Companion, Dimens.spacing), composer, 0);
            PaddingValues contentPadding = androidx.compose.foundation.layout.b_2.b(Dimens.screenPadding);
            // Rebuilds the list content when the groups map or the selected set is a new instance,
            // or when onToggle's slot reads changed (2 << 7 = 256).
            boolean contentChanged = composer.changedInstance(groups) | composer.changedInstance(selected) | ((flags & 896) == 256);
            Object listContent = composer.rememberedValue();
            if (contentChanged || listContent == empty) {
                listContent = new LazyListBuilder(groups, selected, onToggle, 2);
                composer.updateRememberedValue(listContent);
            }
            // Unlike locationSearch, no fill modifier is passed, so the list uses the LazyColumn
            // default modifier.
            LazyDslKt.LazyColumn(null, null, contentPadding, false, null, null, null, false, (Function1) listContent, composer, 0, 251);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers the restart lambda with the original arguments and flags.
            scope.updateScope(new LocationPickerComposable(countries, selected, onToggle, onBack, changedFlags));
        }
    }
}
