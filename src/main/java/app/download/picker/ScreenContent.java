/*
 * Draws the inside of two different cards as a Compose content function that takes a ColumnScope
 * receiver, the Composer and changed flags; the constructor that built the instance sets kind.
 * Kind 0 shows a download speed comparison. While a test runs, it draws a full-width element, the
 * phase text, the location under test and a cancel button. When idle, it draws two location
 * choosers with dropdown pickers and a compare button. In both states it then adds error,
 * cancelled, stale and similarity notes and one row per sample. Kind 1 shows an about card with
 * app details, an optional update section and rows for the privacy policy and open-source notices;
 * the fields are untyped and cast inside invoke.
 */
package app.download.picker;

import androidx.compose.material3.ButtonKt;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Composer;

import app.vpn.SampleCallback;

import com.velnovel.sornvpn.R;

import d5.k_2;

import app.sheet.b4_2;
import app.sheet.h2_2;
import app.sheet.x5;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.res.StringResources_androidKt;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.download.comparison.ComparisonItem;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.DownloadComparisonState;
import app.dns.filter.DownloadSample;
import app.dns.filter.VpnLocation;

import app.ui.vpn.ProtectionTextsKt;


import app.ui.vpn2.StateToggleCallback;

import app.vpn.settings.SettingsScreensKt;
import app.vpn.settings.ToggleAction;

import theme.CornerRadii;
import theme.Dimens;
import theme.Palette;

import app.update.UpdateState;
import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

/**
 * Compose calls invoke with the receiver, the Composer and changed flags. The constructor used
 * decides kind, and with it how invoke casts each field.
 */
public final class ScreenContent implements Function3 {
    // Fields are shared by both kinds; what each one holds depends on kind.
    public final int kind;
    public final Object state;
    public final Object options;
    public final Object locations;
    public final Function0 onAction;
    public final Object choices;
    public final MutableState selection;
    public final Object onSelect;
    public final Function onNotices;

    /**
     * Builds the comparison card (kind 0). options are the locations checked for two distinct ids
     * before comparing. locations names the location under test and each sample's location, and
     * choices feeds both pickers. selection holds the chosen id per slot, and onCompare is toggled
     * by the compare button. onCancel stops a run, and onSample handles a sample row's button.
     */
    public ScreenContent(DownloadComparisonState downloadState, ArrayList options, List locations, Function0 onCancel, List choices, MutableState selection, MutableState onCompare, Function1 onSample) {
        this.kind = 0;
        this.state = downloadState;
        this.options = options;
        this.locations = locations;
        this.onAction = onCancel;
        this.choices = choices;
        this.selection = selection;
        this.onSelect = onCompare;
        this.onNotices = onSample;
    }

    /**
     * Builds the about card (kind 1). A null rotationState hides the update section.
     * protectionStatus, onUpdate and selection are combined into the update action, and onPrivacy
     * and onNotices back the two navigation rows.
     */
    public ScreenContent(UpdateState rotationState, Function0 onAction, Function0 options, AndroidProtectionStatus protectionStatus, Function0 onUpdate, MutableState selection, Function0 onPrivacy, Function0 onNotices) {
        this.kind = 1;
        this.state = rotationState;
        this.onAction = onAction;
        this.options = options;
        this.locations = protectionStatus;
        this.choices = onUpdate;
        this.selection = selection;
        this.onSelect = onPrivacy;
        this.onNotices = onNotices;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                DownloadComparisonState downloadState = (DownloadComparisonState) this.state;
                boolean running = downloadState.running;
                ArrayList options = (ArrayList) this.options;
                Iterable iterable = (List) this.locations;
                Iterable iterable2 = (List) this.choices;
                MutableState onCompare = (MutableState) this.onSelect;
                Function1 callback1 = (Function1) this.onNotices;
                ColumnScope SornCard = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Throws if the ColumnScope receiver is null, before anything is drawn.
                Intrinsics.checkNotNullParameter(SornCard, "$this$SornCard");
                // Mask 17 keeps bits 0 and 4. The body is skipped only when the result is 16 (bit
                // 4 set, bit 0 clear) and composer.getSkipping() is true; every other case draws the card.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The title and explanation read the current Typography from the composition
                    // local and use titleMedium and bodySmall respectively.
                    String title = StringResources_androidKt.stringResource(R.string.download_title, composer, 0);
                    CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                    x5.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleMedium(), composer, 0, 65534);
                    x5.b(StringResources_androidKt.stringResource(R.string.download_explanation, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                            ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 65534);
                    boolean stale = downloadState.stale;
                    String phase = downloadState.phase;
                    List samples = downloadState.samples;
                    Object empty = Composer.Companion.getEmpty();
                    // Each branch opens its own replace group with a different key. Switching
                    // between a running and an idle test then replaces that group instead of
                    // matching slots across the two layouts.
                    if (running) {
                        composer.startReplaceGroup(-962516637);
                        b4_2.c(0.0F, 0, 6, 30, 0L, 0L, composer, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
                        int phaseText;
                        // Maps the phase to a status text. finished, cleaning_up and finishing
                        // share one text, so cleaning_up gives download_finishing, and any
                        // unlisted phase shows the preparing text. phase must be non-null here,
                        // because a Java switch on a null String throws NullPointerException.
                        switch (phase) {
                            case "measuring_download":
                                phaseText = R.string.download_measuring;
                                break;
                            case "finished":
                                phaseText = R.string.download_finishing;
                                break;
                            case "cleaning_up":
                                phaseText = R.string.download_finishing;
                                break;
                            case "connecting_test_tunnel":
                                phaseText = R.string.download_connecting;
                                break;
                            case "finishing":
                                phaseText = R.string.download_finishing;
                                break;
                            default:
                                phaseText = R.string.download_preparing;
                                break;
                        }
                        x5.b(StringResources_androidKt.stringResource(phaseText, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                        Iterator it = iterable.iterator();
                        Object found;
                        // Stops at the first location whose id the Intrinsics.areEqual check pairs with
                        // locationId. If nothing matches, found stays null and an empty line is
                        // drawn rather than skipped, so the layout keeps its rows.
                        do {
                            if (!it.hasNext()) {
                                found = null;
                                break;
                            }
                            found = it.next();
                        } while (!Intrinsics.areEqual(((VpnLocation) found).id, downloadState.locationId));
                        VpnLocation vpnLocation = (VpnLocation) found;
                        String locationText;
                        // The empty group keeps the null and non-null outcomes as separate groups.
                        // The text call after them then sits at the same position in either case.
                        if (vpnLocation == null) {
                            composer.startReplaceGroup(-962029132);
                            composer.endReplaceGroup();
                            locationText = null;
                        } else {
                            composer.startReplaceGroup(-1277959187);
                            locationText = ProtectionTextsKt.countryWithDetail(vpnLocation, composer, 8);
                            composer.endReplaceGroup();
                        }
                        x5.b(locationText == null ? "" : locationText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                        ComposableLambda cancelContent = LocationScreens.cachedComposable1;
                        // The cancel button calls the onAction passed to the constructor and uses
                        // shared cached content from LocationScreens.
                        ButtonKt.TextButton(this.onAction, null, false, null, null, null, null, null, null, (Function3) cancelContent, composer, 805306368, 510);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-964437769);
                        // This inner group wraps both loop iterations and is closed after the
                        // loop, before the compare button is drawn.
                        composer.startReplaceGroup(-1278036717);
                        // One chooser per compared location slot.
                        for (int slot = 0; slot < 2; slot++) {
                            // Remembered values come back in call order, so slot 0 and slot 1 each
                            // get their own expanded flag, starting as false.
                            Object rememberedValue = composer.rememberedValue();
                            if (rememberedValue == empty) {
                                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                                composer.updateRememberedValue(rememberedValue);
                            }
                            MutableState expanded = (MutableState) rememberedValue;
                            Iterator it2 = iterable2.iterator();
                            MutableState selection;
                            Object found;
                            // Finds the choice whose id equals the id selected for this slot.
                            // getOrNull gives null when the selection list has no entry at slot.
                            // Null matches only a choice whose id is null, so the button is then
                            // drawn with a null location.
                            do {
                                boolean hasNext = it2.hasNext();
                                selection = this.selection;
                                if (!hasNext) {
                                    found = null;
                                    break;
                                }
                                found = it2.next();
                            } while (!Intrinsics.areEqual(((VpnLocation) found).id, CollectionsKt.getOrNull((List) selection.getValue(), slot)));
                            VpnLocation vpnLocation2 = (VpnLocation) found;
                            RoundedCornerShape shape = w.e_2.a(CornerRadii.cornerRadius);
                            float padding = Dimens.buttonPadding;
                            PaddingValues contentPadding = androidx.compose.foundation.layout.b_2.b(padding);
                            // The test tag carries the slot number, giving download_choose_0 and
                            // download_choose_1.
                            Modifier modifier = TestTagKt.testTag(androidx.compose.foundation.layout.b_2.h(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                                    0.0F, Dimens.mediumSpacing, 0.0F, 0.0F, 13), "download_choose_" + slot);
                            Object rememberedValue2 = composer.rememberedValue();
                            if (rememberedValue2 == empty) {
                                // Clicking the outlined button runs StateToggleCallback with code
                                // 7 on this slot's expanded flag, and that callback is built once
                                // per slot.
                                rememberedValue2 = new StateToggleCallback(expanded, 7);
                                composer.updateRememberedValue(rememberedValue2);
                            }
                            // The button content is remembered under one key and rebuilt from the
                            // slot and the location found above, which may be null.
                            ButtonKt.OutlinedButton((Function0) rememberedValue2, modifier, false, shape, null, null, null, contentPadding, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-553482736, true, new DownloadChooseButtonContent(slot, vpnLocation2), composer, 54), composer, 805306374, 372);
                            // The picker is composed only while this slot is expanded; otherwise
                            // an empty group stands in. Both paths close at the shared
                            // endReplaceGroup below.
                            if ((Boolean) expanded.getValue()) {
                                composer.startReplaceGroup(-1824459549);
                                // Offer every location except the one chosen in the other slot.
                                ArrayList arrayList = new ArrayList<>();
                                // get(1 - slot) here and get(slot) below require the selection
                                // list to hold two entries while a picker is open. Example: with
                                // selection ["a", "b"] and slot 0, every choice except id "b" is
                                // offered.
                                for (Object choice : iterable2) {
                                    if (!Intrinsics.areEqual(((VpnLocation) choice).id, ((List) selection.getValue()).get(1 - slot))) {
                                        arrayList.add(choice);
                                    }
                                }
                                String current = (String) ((List) selection.getValue()).get(slot);
                                Object rememberedValue3 = composer.rememberedValue();
                                if (rememberedValue3 == empty) {
                                    // Dismissing the picker runs StateToggleCallback with code 3
                                    // on the same expanded flag.
                                    rememberedValue3 = new StateToggleCallback(expanded, 3);
                                    composer.updateRememberedValue(rememberedValue3);
                                }
                                Function0 onDismiss = (Function0) rememberedValue3;
                                // The select callback captures selection, slot and expanded. It is
                                // rebuilt when selection or slot changes; otherwise the remembered
                                // one is reused.
                                boolean changed = composer.changed(selection) | composer.changed(slot);
                                Object rememberedValue4 = composer.rememberedValue();
                                if (changed || rememberedValue4 == empty) {
                                    rememberedValue4 = new LocationSelectCallback(selection, slot, expanded);
                                    composer.updateRememberedValue(rememberedValue4);
                                }
                                // locationPicker receives the filtered list, the id currently
                                // chosen for this slot and both callbacks.
                                LocationScreens.locationPicker(slot, arrayList, current, onDismiss, (Function1) rememberedValue4, composer, 3072);
                            } else {
                                composer.startReplaceGroup(-726665056);
                            }
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                        Object rememberedValue5 = composer.rememberedValue();
                        if (rememberedValue5 == empty) {
                            // The compare button's callback wraps onCompare with code 4 and is
                            // built only once.
                            rememberedValue5 = new StateToggleCallback(onCompare, 4);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        Function0 callback0 = (Function0) rememberedValue5;
                        // Comparing needs two distinct locations.
                        boolean canCompare;
                        // Duplicates are dropped by id while order is kept. Example: ids x and y
                        // give two distinct entries and enable the button, while x and x give one
                        // and disable it. A list of any size other than two disables it without
                        // counting.
                        if (options.size() == 2) {
                            HashSet ids = new HashSet<>();
                            ArrayList distinct = new ArrayList<>();
                            int size = options.size();
                            int index = 0;
                            while (index < size) {
                                Object option = options.get(index);
                                index++;
                                if (ids.add(((VpnLocation) option).id)) {
                                    distinct.add(option);
                                }
                            }
                            if (distinct.size() == 2) {
                                canCompare = true;
                            } else {
                                canCompare = false;
                            }
                        } else {
                            canCompare = false;
                        }
                        // The compare button stays disabled unless canCompare is true. Its content
                        // is built from ComparisonItem(4, downloadState) under a remembered key.
                        ButtonKt.Button(callback0, null, canCompare, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1025372546, true, new ComparisonItem(4, downloadState), composer, 54), composer, 805306374, 506);
                        composer.endReplaceGroup();
                    }
                    String error = downloadState.error;
                    // A null error opens only an empty group, so the switch below runs only for a
                    // non-null code.
                    if (error == null) {
                        composer.startReplaceGroup(-961851471);
                    } else {
                        composer.startReplaceGroup(-961851470);
                        int errorText;
                        // Several codes share a message: update_active and operation_active,
                        // multihop_enabled and vpn_active, no_network and network_changed, and
                        // lockdown and protection_unknown. Any unlisted code shows
                        // download_failed.
                        switch (error) {
                            case "authorization_failed":
                                errorText = R.string.download_auth_failed;
                                break;
                            case "update_active":
                                errorText = R.string.download_update_active;
                                break;
                            case "cooldown":
                                errorText = R.string.download_cooldown;
                                break;
                            case "multihop_enabled":
                                errorText = R.string.download_vpn_active;
                                break;
                            case "no_network":
                                errorText = R.string.download_network;
                                break;
                            case "operation_active":
                                errorText = R.string.download_update_active;
                                break;
                            case "vpn_active":
                                errorText = R.string.download_vpn_active;
                                break;
                            case "network_changed":
                                errorText = R.string.download_network;
                                break;
                            case "lockdown":
                                errorText = R.string.download_lockdown;
                                break;
                            case "protection_unknown":
                                errorText = R.string.download_lockdown;
                                break;
                            default:
                                errorText = R.string.download_failed;
                                break;
                        }
                        x5.b(StringResources_androidKt.stringResource(errorText, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(),
                                composer, 0, 65534);
                    }
                    composer.endReplaceGroup();
                    // The cancelled note depends only on phase, so it can appear whether or not a
                    // test is running.
                    if (Intrinsics.areEqual(phase, "cancelled")) {
                        composer.startReplaceGroup(-1277931480);
                        x5.b(StringResources_androidKt.stringResource(R.string.download_cancelled, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 0, 131070);
                    } else {
                        // The empty groups in this branch and the next ones share one key. Each
                        // pairs with the endReplaceGroup right after its if-else.
                        composer.startReplaceGroup(-966245813);
                    }
                    composer.endReplaceGroup();
                    // The stale note needs at least one sample, so stale with an empty sample list
                    // shows nothing.
                    if (stale && !samples.isEmpty()) {
                        composer.startReplaceGroup(-1277928124);
                        x5.b(StringResources_androidKt.stringResource(R.string.download_stale, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 0, 131070);
                    } else {
                        composer.startReplaceGroup(-966245813);
                    }
                    composer.endReplaceGroup();
                    // Only exactly two samples are compared, and both must be usable. Example: 50
                    // and 46 Mbps differ by 4, which is within 10% of 50, namely 5, so the similar
                    // note shows. 50 and 44 differ by 6, so it does not.
                    if (samples.size() == 2) {
                        DownloadSample first = (DownloadSample) samples.get(0);
                        DownloadSample second = (DownloadSample) samples.get(1);
                        // Throws if either sample is null, before the rates are read.
                        Intrinsics.checkNotNullParameter(first, "a");
                        double firstRate = first.mbps;
                        Intrinsics.checkNotNullParameter(second, "b");
                        double secondRate = second.mbps;
                        // Rates within 10% of the faster one count as similar.
                        if (first.isUsable() && second.isUsable() && Math.abs(firstRate - secondRate) <= Math.max(firstRate, secondRate) * 0.1) {
                            composer.startReplaceGroup(-1277923482);
                            x5.b(StringResources_androidKt.stringResource(R.string.download_similar, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0,
                                    0, null, composer, 0, 131070);
                        } else {
                            composer.startReplaceGroup(-966245813);
                        }
                    } else {
                        composer.startReplaceGroup(-966245813);
                    }
                    composer.endReplaceGroup();
                    // sortedWith returns a new list in the given comparator's order, so
                    // downloadState.samples keeps its own order.
                    for (DownloadSample downloadSample : (List<DownloadSample>) CollectionsKt.sortedWith(samples, new k_2(7))) {
                        h2_2.d(androidx.compose.foundation.layout.b_2.g(Modifier.Companion, 0.0F, Dimens.mediumSpacing, 1), 0.0F, 0L, composer,
                                0, 6);
                        // Looks up the sample's location the same way as the running location. No
                        // match leaves an empty text line.
                        Iterator it3 = iterable.iterator();
                        Object found;
                        do {
                            if (!it3.hasNext()) {
                                found = null;
                                break;
                            }
                            found = it3.next();
                        } while (!Intrinsics.areEqual(((VpnLocation) found).id, downloadSample.locationId));
                        VpnLocation vpnLocation4 = (VpnLocation) found;
                        String str5;
                        if (vpnLocation4 == null) {
                            composer.startReplaceGroup(-1901672221);
                            composer.endReplaceGroup();
                            str5 = null;
                        } else {
                            composer.startReplaceGroup(-892628258);
                            str5 = ProtectionTextsKt.countryWithDetail(vpnLocation4, composer, 8);
                            composer.endReplaceGroup();
                        }
                        x5.b(str5 == null ? "" : str5, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                        // A usable sample shows the rate, a timing line, an optional short-sample
                        // note and a button. Any other sample shows only the failed text.
                        if (downloadSample.isUsable()) {
                            composer.startReplaceGroup(-1901588613);
                            // The rate text formats both mbps and mbitps into ui_download_rate.
                            String rate = StringResources_androidKt.stringResource(R.string.ui_download_rate, new Object[]{downloadSample.mbps, downloadSample.mbitps}, composer, 0);
                            // objArr is filled after the rate line is drawn. It holds the sample's
                            // seconds and its formatted measuredAt time for the download_sample
                            // text.
                            Object[] objArr = new Object[2];
                            x5.b(rate, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                            objArr[0] = downloadSample.seconds;
                            // Style 3 is DateFormat.SHORT, so the time is formatted briefly in the
                            // composition's current locale. new Date treats measuredAt as
                            // milliseconds since the epoch.
                            Intrinsics.checkNotNullExpressionValue(objArr[1] = DateFormat.getTimeInstance(3, ProtectionTextsKt.getCurrentLocale(composer)).format(new Date(downloadSample.measuredAt)),
                                    "format(...)");
                            x5.b(StringResources_androidKt.stringResource(R.string.download_sample, objArr, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false,
                                    0, 0, null, composer, 0, 131070);
                            // A short_sample status adds the limited note under the timing line.
                            if (downloadSample.status.equals("short_sample")) {
                                composer.startReplaceGroup(-892614089);
                                x5.b(StringResources_androidKt.stringResource(R.string.download_limited, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false,
                                        0, 0, null, composer, 0, 131070);
                            } else {
                                composer.startReplaceGroup(-1907259846);
                            }
                            composer.endReplaceGroup();
                            // The button callback pairs onSample with this sample. It is rebuilt
                            // when either differs from the value recorded at this spot last time.
                            boolean changed = composer.changed(callback1) | composer.changed(downloadSample);
                            Object rememberedValue6 = composer.rememberedValue();
                            if (changed || rememberedValue6 == empty) {
                                rememberedValue6 = new SampleCallback(4, callback1, downloadSample);
                                composer.updateRememberedValue(rememberedValue6);
                            }
                            Function0 callback02 = (Function0) rememberedValue6;
                            // The sample button is enabled only when no test is running and the
                            // results are not stale.
                            boolean z11 = !running && !stale;
                            ButtonKt.TextButton(callback02, null, z11, null, null, null, null, null, null, (Function3) LocationScreens.cachedComposable2, composer, 805306368, 506);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-892605514);
                            x5.b(StringResources_androidKt.stringResource(R.string.download_failed, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                                    null, composer, 0, 131070);
                            composer.endReplaceGroup();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Kind 1 reads the fields as the about-card values stored by the second
                // constructor.
                UpdateState worker = (UpdateState) this.state;
                Function0 options = (Function0) this.options;
                AndroidProtectionStatus protectionStatus = (AndroidProtectionStatus) this.locations;
                Function0 onUpdate = (Function0) this.choices;
                Function0 onPrivacy = (Function0) this.onSelect;
                Function0 onNoticesAction = (Function0) this.onNotices;
                ColumnScope SornCard = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue = (Integer) obj3;
                Intrinsics.checkNotNullParameter(SornCard, "$this$SornCard");
                if ((intValue & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The app, version and release-channel rows come first, and the version is a
                    // fixed literal.
                    SettingsScreensKt.DetailRow(StringResources_androidKt.stringResource(R.string.ui_app, composer2, 0), StringResources_androidKt.stringResource(R.string.app_name, composer2, 0), composer2, 0);
                    SettingsScreensKt.DetailRow(StringResources_androidKt.stringResource(R.string.ui_version, composer2, 0), "0.6.2", composer2, 48);
                    // The nested groups wrap the release channel row, which here always shows the
                    // stable text.
                    composer2.startReplaceGroup(-1633330823);
                    String string2 = StringResources_androidKt.stringResource(R.string.ui_release_channel, composer2, 0);
                    composer2.startReplaceGroup(-1633326701);
                    String string3 = StringResources_androidKt.stringResource(R.string.ui_stable, composer2, 0);
                    composer2.endReplaceGroup();
                    SettingsScreensKt.DetailRow(string2, string3, composer2, 0);
                    composer2.endReplaceGroup();
                    // The update section, with its own divider, appears only when an update state
                    // was given.
                    if (worker != null) {
                        composer2.startReplaceGroup(906563120);
                        h2_2.d(null, 0.0F, Palette.divider, composer2, 0, 3);
                        // The update action captures protectionStatus, onUpdate and selection and
                        // is rebuilt when any of them changes.
                        boolean changed = composer2.changed(protectionStatus) | composer2.changed(onUpdate);
                        MutableState selection = this.selection;
                        boolean changed2 = changed | composer2.changed(selection);
                        Object rememberedValue7 = composer2.rememberedValue();
                        if (changed2 || rememberedValue7 == Composer.Companion.getEmpty()) {
                            rememberedValue7 = new ToggleAction(protectionStatus, onUpdate, selection, 1);
                            composer2.updateRememberedValue(rememberedValue7);
                        }
                        Function0 updateAction = (Function0) rememberedValue7;
                        // UpdateScreen receives the update state, onAction, the options callback
                        // and the combined update action.
                        SettingsScreensKt.UpdateScreen(worker, this.onAction, options, updateAction, composer2, 0);
                    } else {
                        composer2.startReplaceGroup(888982865);
                    }
                    composer2.endReplaceGroup();
                    // A divider in the palette's divider colour comes before each navigation row.
                    // The rows run onPrivacy and onNoticesAction respectively.
                    long divider = Palette.divider;
                    h2_2.d(null, 0.0F, divider, composer2, 0, 3);
                    SettingsScreensKt.NavigationRow(StringResources_androidKt.stringResource(R.string.ui_privacy_policy, composer2, 0),
                            StringResources_androidKt.stringResource(R.string.ui_read_how_sorn_vpn_handles_your_data, composer2, 0), onPrivacy, composer2, 0);
                    h2_2.d(null, 0.0F, divider, composer2, 0, 3);
                    SettingsScreensKt.NavigationRow(StringResources_androidKt.stringResource(R.string.ui_open_source_notices, composer2, 0),
                            StringResources_androidKt.stringResource(R.string.ui_third_party_licenses_and_source_availability, composer2, 0), onNoticesAction, composer2, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
