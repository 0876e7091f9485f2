/*
 * Draws a fastest-location card in Compose through one Function3 whose kind field, fixed by the
 * constructor used, picks one of three bodies in invoke. Kind 1 is a lazy-list item that forwards
 * the stored result, locations and callbacks to LocationScreens.fastestCard. Kind 0 draws the card
 * body from a ConnectionResult: a progress section while testing, otherwise failure or cancelled
 * text, up to five matched measurements with the best highlighted, and a row of action buttons.
 * Kind 2 fills the scaffold padding with a box whose surface hosts VpnScreenContent, built from
 * the same callbacks, and then binds the view model's flows.
 */
package app.download.picker;

import androidx.compose.material3.ButtonKt;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.SnapshotLongStateKt;

import androidx.compose.runtime.Composer;


import app.ralralin.connection.ConnectionCoroutine;

import app.dns.filter.ProbeCancelled;
import app.dns.filter.Completed;
import app.dns.filter.ConnectionResult;
import app.dns.filter.FastestServerMeasurement;
import app.dns.filter.Failed;
import app.dns.filter.ProbeIdle;
import app.dns.filter.LocationAvailability;
import app.dns.filter.Running;
import app.dns.filter.ServerSelector;
import app.dns.filter.Testing;
import app.dns.filter.VpnLocation;

import app.flow.FlowOps;

import app.ui.protection.ProtectionComposables;

import theme.AppColors;
import theme.Dimens;

import app.ui.vpn.ProtectionTextsKt;
import app.ui.vpn.VpnScreenContent;
import app.ui.vpn.VpnViewModel;

import app.vpn.MappingLambda;
import app.vpn.ResourceLoader;

import com.velnovel.sornvpn.R;

import app.sheet.b4_2;
import app.sheet.p5_2;
import app.sheet.x5;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.State;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.RandomAccess;


import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.EffectsKt;
import kotlin.NoWhenBranchMatchedException;
import androidx.compose.runtime.ParcelableSnapshotMutableLongState;

/**
 * Renders one of three composable bodies, chosen by kind. The same fields carry different types
 * per kind: for kinds 0 and 1, state is a ConnectionResult, items an ArrayList of VpnLocation and
 * extra the onConnect callback; for kind 2 they are a VpnViewModel, a VpnLocation and a State.
 */
public final class FastestCardContent implements Function3 {
    /**
     * Set to 0, 1 or 2 by the three constructors; invoke sends every value other than 0 and 1 to
     * the kind 2 branch.
     */
    public final int kind;
    public final Object state;
    public final Object items;
    /**
     * In kind 0 this backs the "fastest_cancel" button shown while a test is testing or running;
     * kinds 1 and 2 only pass it on.
     */
    public final Function0 onCancel;
    /**
     * Kind 0 wires this to two different buttons: the dismiss icon in the results header when
     * there are results, or the "fastest_dismiss" label button when there are none and the result
     * is not ProbeIdle.
     */
    public final Function0 onDismiss;
    /**
     * Kind 0 wires this to the outlined "find_fastest" button, shown only when the result is
     * ProbeIdle or ProbeCancelled.
     */
    public final Function0 onFindFastest;
    public final Object extra;
    /**
     * Kind 0 wires this to the "fastest_retest" button, shown for every result other than
     * ProbeIdle and ProbeCancelled.
     */
    public final Function0 onRetest;

    /**
     * Kind 0. Its parameter types match the kind 1 constructor; only the position of the Function1
     * argument (fourth here, sixth there) decides which overload runs and so which body renders.
     */
    public FastestCardContent(ConnectionResult state, ArrayList items, Function0 onCancel, Function1 extra, Function0 onDismiss, Function0 onFindFastest, Function0 onRetest) {
        this.kind = 0;
        this.state = state;
        this.items = items;
        this.onCancel = onCancel;
        this.extra = extra;
        this.onDismiss = onDismiss;
        this.onFindFastest = onFindFastest;
        this.onRetest = onRetest;
    }

    /**
     * Kind 1. The Function1 sits sixth, after onFindFastest, which keeps this overload apart from the
     * kind 0 one.
     */
    public FastestCardContent(ConnectionResult state, ArrayList items, Function0 onCancel, Function0 onDismiss, Function0 onFindFastest, Function1 extra, Function0 onRetest) {
        this.kind = 1;
        this.state = state;
        this.items = items;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.onFindFastest = onFindFastest;
        this.extra = extra;
        this.onRetest = onRetest;
    }

    /**
     * Kind 2. Here items holds a single VpnLocation rather than a list, and the arguments are
     * later handed to VpnScreenContent in this same order.
     */
    public FastestCardContent(VpnViewModel state, Function0 onCancel, Function0 onDismiss, VpnLocation items, Function0 onFindFastest, Function0 onRetest, State extra) {
        this.kind = 2;
        this.state = state;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.items = items;
        this.onFindFastest = onFindFastest;
        this.onRetest = onRetest;
        this.extra = extra;
    }

    /**
     * Casts the Compose arguments for the chosen kind: the receiver scope, the Composer and the
     * Integer change flags. Every branch returns Unit. Each startReplaceGroup or startReusableNode
     * below must be closed by a matching end call on the same path, or the composer's group
     * structure breaks.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flagsArg) {
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object items = this.items;
        Object state = this.state;
        switch (this.kind) {
            // Body of the fastest-location card
            case 0: {
                ConnectionResult connectionResult = (ConnectionResult) state;
                ArrayList arrayList = (ArrayList) items;
                Function1 onConnect = (Function1) extra;
                ColumnScope fastestCard = (ColumnScope) receiver;
                Composer composer = (Composer) composerArg;
                int i = (Integer) flagsArg;
                // Computed once and reused as the vertical alignment of the per-location rows and
                // of the bottom button row.
                Alignment.Vertical top = Alignment.Companion.getTop();
                // Throws a NullPointerException-style error if the card scope is null, before
                // anything is composed.
                Intrinsics.checkNotNullParameter(fastestCard, "$this$SornCard");
                // The body is skipped only when bit 0x10 is set, bit 0x01 is clear and
                // composer.getSkipping() is true. For example, flags 16 may skip, while 17 always renders.
                if ((i & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Testing carries progress data; Running enters the same section but shows
                    // only the title and the cancel button.
                    boolean z = connectionResult instanceof Testing;
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // The composer's empty sentinel: a remembered slot equal to it has never been
                    // written, so each remember block below builds its value on first composition
                    // and then reuses it.
                    Object group = Composer.Companion.getEmpty();
                    // Testing or Running selects the in-progress section; every other result,
                    // ProbeIdle included, goes to the result section that starts at group
                    // 108424510.
                    if (z || Intrinsics.areEqual(connectionResult, Running.INSTANCE)) {
                        composer.startReplaceGroup(107466176);
                        String string = StringResources_androidKt.stringResource(R.string.ui_testing_nearby_locations, composer, 0);
                        TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                        String detailText = null;
                        x5.b(string, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 65534);
                        if (z) {
                            composer.startReplaceGroup(107626725);
                            // The step index and total of the current Testing result are passed as
                            // the two format arguments of ui_fastest_progress, so index 3 and
                            // total 8 are both formatted into the one progress line.
                            Object[] progressArgs = new Object[2];
                            Testing pending = (Testing) connectionResult;
                            progressArgs[0] = pending.index;
                            progressArgs[1] = pending.total;
                            String string2 = StringResources_androidKt.stringResource(R.string.ui_fastest_progress, progressArgs, composer, 0);
                            // Remembered with no keys, so one MappingLambda instance serves all
                            // later compositions of this slot.
                            Object rememberedValue = composer.rememberedValue();
                            if (rememberedValue == group) {
                                rememberedValue = new MappingLambda(17);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            x5.b(string2, SemanticsModifierKt.semantics(modifierCompanion, false, (Function1) rememberedValue), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131068);
                            // Linear scan for the first location whose id equals the location
                            // being tested; found stays null when none matches or the list is
                            // empty.
                            Iterator iterator = arrayList.iterator();
                            Object found;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                Object next = iterator.next();
                                if (Intrinsics.areEqual(((VpnLocation) next).id, pending.locationId)) {
                                    found = next;
                                    break;
                                }
                            }
                            VpnLocation loc = (VpnLocation) found;
                            // Separate group keys for the found and not-found paths keep their
                            // slot contents apart when the match appears or disappears between
                            // compositions.
                            if (loc == null) {
                                composer.startReplaceGroup(107849490);
                            } else {
                                composer.startReplaceGroup(-827804977);
                                detailText = ProtectionTextsKt.countryWithDetail(loc, composer, 8);
                            }
                            composer.endReplaceGroup();
                            // Falls back to an empty string when no location matched, so the
                            // detail text slot is still emitted and the layout keeps its shape.
                            String detailText2 = detailText != null ? detailText : "";
                            x5.b(detailText2, null, AppColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                            // Rebuilt whenever a different result instance arrives, so the
                            // remembered Function0 always holds the current Testing value rather
                            // than the first one seen.
                            boolean changed = composer.changedInstance(connectionResult);
                            Object rememberedValue3 = composer.rememberedValue();
                            if (changed || rememberedValue3 == group) {
                                rememberedValue3 = new ResourceLoader(6, connectionResult);
                                composer.updateRememberedValue(rememberedValue3);
                            }
                            b4_2.b((Function0) rememberedValue3, androidx.compose.foundation.layout.b_2.h(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, Dimens.itemSpacing, 0.0f, 0.0f, 13), 0L, 0L, 0, 0.0f, null, composer, 0);
                        } else {
                            // Running takes this empty group; key 106133641 is also used for the
                            // other empty branches at the "other fast locations" header and the
                            // empty-results message.
                            composer.startReplaceGroup(106133641);
                        }
                        composer.endReplaceGroup();
                        Modifier modifierA = TestTagKt.testTag(modifierCompanion, "fastest_cancel");
                        ComposableLambda composableLambda = LocationScreens.cancelLabel;
                        ButtonKt.TextButton(onCancel, modifierA, false, null, null, null, null, null, null, (Function3) composableLambda, composer, 805306416, 508);
                        composer.endReplaceGroup();
                    } else {
                        // Result section for every state that is neither Testing nor Running; this
                        // group closes only at the very end of the branch, after the button row.
                        composer.startReplaceGroup(108424510);
                        boolean z2 = connectionResult instanceof Failed;
                        ProbeCancelled cancelled = ProbeCancelled.INSTANCE;
                        if (z2) {
                            composer.startReplaceGroup(108329340);
                            Failed failed = (Failed) connectionResult;
                            String failureText;
                            // Picks the message by the position of the failure reason, 0 to 8.
                            // Position 6 uses a plural resource: the retry seconds both choose the
                            // plural form and fill the text, so 1 and 30 can select different
                            // wordings. Any other position closes an empty group and throws
                            // NoWhenBranchMatchedException.
                            switch (failed.reason.ordinal()) {
                                case 0:
                                    failureText = StringResources_androidKt.stringResource(R.string.ui_disconnect_or_cancel_the_current_connection_attempt, composer, 0);
                                    break;
                                case 1:
                                    failureText = StringResources_androidKt.stringResource(R.string.ui_fastest_location_testing_is_unavailable_while_android, composer, 0);
                                    break;
                                case 2:
                                    failureText = StringResources_androidKt.stringResource(R.string.ui_android_s_protection_status_could_not_be, composer, 0);
                                    break;
                                case 3:
                                    failureText = StringResources_androidKt.stringResource(R.string.ui_no_internet_connection_is_available, composer, 0);
                                    break;
                                case 4:
                                    failureText = StringResources_androidKt.stringResource(R.string.ui_your_network_changed_previous_measurements_are_stale, composer, 0);
                                    break;
                                case 5:
                                    failureText = StringResources_androidKt.stringResource(R.string.ui_unable_to_load_connection_details_from_sorn, composer, 0);
                                    break;
                                case 6: {
                                    composer.startReplaceGroup(-730007033);
                                    Object[] objArr = new Object[1];
                                    int retrySeconds = failed.retryAfterSeconds;
                                    objArr[0] = retrySeconds;
                                    failureText = StringResources_androidKt.pluralStringResource(R.plurals.ui_fastest_retry_seconds, retrySeconds, objArr, composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                case 7:
                                    failureText = StringResources_androidKt.stringResource(R.string.ui_no_compatible_locations_are_available_for_this, composer, 0);
                                    break;
                                case 8:
                                    failureText = StringResources_androidKt.stringResource(R.string.ui_the_test_took_too_long_and_was, composer, 0);
                                    break;
                                default:
                                    composer.startReplaceGroup(-730030222);
                                    composer.endReplaceGroup();
                                    throw new NoWhenBranchMatchedException();
                            }
                            long j = AppColors.secondaryText;
                            x5.b(failureText, TestTagKt.testTag(modifierCompanion, "fastest_failure"), j, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 131064);
                            composer.endReplaceGroup();
                        } else if (!Intrinsics.areEqual(connectionResult, cancelled)) {
                            composer.startReplaceGroup(-827781091);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-827784468);
                            x5.b(StringResources_androidKt.stringResource(R.string.download_cancelled, composer, 0), null, AppColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                            composer.endReplaceGroup();
                        }
                        // The list to rank comes from Completed.measurements, or from the cached
                        // list kept on a Failed result, so an earlier ranking can still be shown
                        // after a failure; any other state ranks an empty list.
                        boolean z3 = connectionResult instanceof Completed;
                        List emptyList = EmptyList.INSTANCE;
                        List measurements;
                        if (z3) {
                            measurements = ((Completed) connectionResult).measurements;
                        } else if (z2) {
                            measurements = ((Failed) connectionResult).cached;
                        } else {
                            measurements = emptyList;
                        }
                        LinkedHashMap cityCoordinates = ServerSelector.cityCoordinates;
                        // ServerSelector.prepareRecent supplies the measurements in the order used
                        // below, so its first surviving entry becomes the best location.
                        Iterable recent = ServerSelector.prepareRecent(measurements);
                        ArrayList matched = new ArrayList<>();
                        // Pairs each measurement with the first location sharing its id whose
                        // availability is not UNAVAILABLE. Measurements with no such location are
                        // dropped, and the pairs keep the order of the prepared measurements.
                        for (FastestServerMeasurement measurement : (Iterable<FastestServerMeasurement>) recent) {
                            Iterator iterator2 = arrayList.iterator();
                            Object found2;
                            while (true) {
                                if (!iterator2.hasNext()) {
                                    found2 = null;
                                    break;
                                }
                                Object next2 = iterator2.next();
                                if (Intrinsics.areEqual(((VpnLocation) next2).id, measurement.locationId) && ((VpnLocation) next2).availability != LocationAvailability.UNAVAILABLE) {
                                    found2 = next2;
                                    break;
                                }
                            }
                            VpnLocation loc2 = (VpnLocation) found2;
                            Pair pair = loc2 != null ? new Pair(loc2, measurement) : null;
                            if (pair != null) {
                                matched.add(pair);
                            }
                        }
                        // Keeps at most five pairs: seven matches leave the first five, three
                        // matches keep all three, and none leaves an empty list.
                        List topResults = CollectionsKt.take(matched, 5);
                        boolean empty = topResults.isEmpty();
                        if (!empty) {
                            composer.startReplaceGroup(109228960);
                            // The time state is recreated with the current clock whenever the
                            // measurement list is no longer equal to the previous one, so the
                            // staleness check starts from a fresh time for each new list.
                            boolean changed2 = composer.changed(measurements);
                            Object rememberedValue4 = composer.rememberedValue();
                            if (changed2 || rememberedValue4 == group) {
                                long currentTimeMillis = System.currentTimeMillis();
                                int stateMarker = ParcelableSnapshotMutableLongState.$stable;
                                rememberedValue4 = SnapshotLongStateKt.mutableLongStateOf(currentTimeMillis);
                                composer.updateRememberedValue(rememberedValue4);
                            }
                            MutableLongState now = (MutableLongState) rememberedValue4;
                            // The effect block is rebuilt when the list instance or the time state
                            // changes; the LaunchedEffect is keyed only on the list, so its
                            // coroutine restarts when the list changes.
                            boolean changed3 = composer.changedInstance(measurements) | composer.changed(now);
                            Object rememberedValue5 = composer.rememberedValue();
                            if (changed3 || rememberedValue5 == group) {
                                rememberedValue5 = new ConnectionCoroutine(measurements, now, null, 11);
                                composer.updateRememberedValue(rememberedValue5);
                            }
                            EffectsKt.LaunchedEffect(measurements, (Function2) rememberedValue5, composer, 0);
                            LinkedHashMap cityCoordinates2 = ServerSelector.cityCoordinates;
                            // Fresh measurements are stale only when the result says so
                            boolean stale;
                            // If ServerSelector.allWithinWindow reports that the measurements fall
                            // outside its window at the current time, they are stale regardless of
                            // the result's own flags; otherwise Completed.stale or
                            // Failed.cacheStale decides, and any other state counts as not stale.
                            if (ServerSelector.allWithinWindow(measurements, now.getLongValue())) {
                                Completed completed = z3 ? (Completed) connectionResult : null;
                                if (completed != null) {
                                    stale = completed.stale;
                                } else {
                                    Failed failedState = z2 ? (Failed) connectionResult : null;
                                    stale = failedState != null ? failedState.cacheStale : false;
                                }
                            } else {
                                stale = true;
                            }
                            Completed completed2 = z3 ? (Completed) connectionResult : null;
                            // Any Failed result counts as cached, since its list comes from
                            // Failed.cached; a Completed result counts only when its cached flag
                            // is set.
                            boolean cached = (completed2 != null && completed2.cached) || z2;
                            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                            // Header row: the title takes weight 1 so it fills the width, which
                            // pushes the dismiss icon button to the trailing edge.
                            RowMeasurePolicy policy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                            int compositeKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
                            ComposeUiNode.Companion.getClass();
                            Function0 factory = ComposeUiNode.Companion.getConstructor();
                            // The node is created only on first insertion and reused on later
                            // compositions; the measure policy, composition locals, key hash and
                            // modifier are then applied, and endNode closes the row after the
                            // dismiss button.
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            h0.d_2.O(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            // The compound key hash is pushed to the node only when the node is
                            // new or the stored hash differs from the current one, which avoids a
                            // node update on every recomposition.
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                                composer.updateRememberedValue(Integer.valueOf(compositeKeyHash)); composer.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
                            }
                            h0.d_2.O(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                            String stringResource = StringResources_androidKt.stringResource(R.string.ui_fastest_for_you, composer, 0);
                            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                            TextStyle textStyle2 = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
                            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                            x5.b(stringResource, rowScope.weight(Modifier.Companion, 1.0f, true), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer, 0, 65532);
                            ButtonKt.TextButton(onDismiss, TestTagKt.testTag(modifierCompanion, "fastest_dismiss"), false, null, null, null, null, null, null, LocationScreens.dismissIcon, composer, 805306416, 508);
                            composer.endNode();
                            // topResults is known to be non-empty in this branch, so taking the
                            // first pair cannot fail; that pair supplies the highlighted location
                            // and its measurement.
                            Pair best = (Pair) CollectionsKt.first(topResults);
                            VpnLocation location = (VpnLocation) best.getFirst();
                            FastestServerMeasurement measurement2 = (FastestServerMeasurement) best.getSecond();
                            // Label is the flag for the country code, a space, then the country
                            // text with detail for the location.
                            String bestLabel = LocationScreens.countryCodeToFlag(location.countryCode) + " " + ProtectionTextsKt.countryWithDetail(location, composer, 8);
                            TextStyle textStyle3 = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
                            x5.b(bestLabel, TestTagKt.testTag(modifierCompanion, "fastest_best_location"), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle3, composer, 48, 65532);
                            String latency = StringResources_androidKt.stringResource(R.string.ui_latency_ms, new Object[]{measurement2.latencyMs}, composer, 0);
                            TextStyle textStyle4 = ((Typography) composer.consume(typographyLocal)).getHeadlineMedium();
                            long j2 = AppColors.accent;
                            x5.b(latency, TestTagKt.testTag(modifierCompanion, "fastest_best_latency"), j2, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle4, composer, 48, 65528);
                            // DateFormat style 3 is SHORT, so only a short time of day is shown in
                            // the current locale; measuredAt is passed to Date and read as epoch
                            // milliseconds.
                            String measuredTime = DateFormat.getTimeInstance(3, ProtectionTextsKt.getCurrentLocale(composer)).format(new Date(measurement2.measuredAt));
                            String detail;
                            // Precedence is stale, then cached, then freshly measured: a stale
                            // cached result shows only the stale notice and never the cached time.
                            if (stale) {
                                detail = StringResources_androidKt.stringResource(R.string.ui_previous_measurement_stale_network_or_age_changed, composer, 0);
                            } else if (cached) {
                                composer.startReplaceGroup(-827698519);
                                detail = StringResources_androidKt.stringResource(R.string.ui_fastest_cached, new Object[]{measuredTime}, composer, 0);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(-827696053);
                                detail = StringResources_androidKt.stringResource(R.string.ui_fastest_measured, new Object[]{measuredTime}, composer, 0);
                                composer.endReplaceGroup();
                            }
                            long j3 = AppColors.hintText;
                            x5.b(detail, null, j3, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 65530);
                            // Shows how many attempts succeeded out of how many were made, for
                            // example 3 successes out of 4 attempts as the two format arguments.
                            x5.b(StringResources_androidKt.stringResource(R.string.ui_fastest_replies, new Object[]{measurement2.successfulAttempts, measurement2.attemptCount}, composer, 0), null, j3, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 65530);
                            String stringResource2 = StringResources_androidKt.stringResource(R.string.download_connect, composer, 0);
                            // The connect action is rebuilt when onConnect or the best location
                            // changes, so a click always reaches the current location; the
                            // trailing 0 separates it from the per-row actions built with 1.
                            boolean changed4 = composer.changed(onConnect) | composer.changedInstance(location);
                            Object rememberedValue6 = composer.rememberedValue();
                            if (changed4 || rememberedValue6 == group) {
                                rememberedValue6 = new LocationClickAction(onConnect, location, 0);
                                composer.updateRememberedValue(rememberedValue6);
                            }
                            ProtectionComposables.showLabeledButton(stringResource2, (Function0) rememberedValue6, false, TestTagKt.testTag(androidx.compose.foundation.layout.b_2.g(fillWidth, 0.0f, Dimens.itemSpacing, 1), "fastest_connect"), composer, 0, 4);
                            // The "other fast locations" heading appears only when at least one
                            // result follows the best one.
                            if (topResults.size() > 1) {
                                composer.startReplaceGroup(-827676164);
                                x5.b(StringResources_androidKt.stringResource(R.string.ui_other_fast_locations, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getLabelLarge(), composer, 0, 65534);
                            } else {
                                composer.startReplaceGroup(106133641);
                            }
                            composer.endReplaceGroup();
                            // All results after the best one
                            int othersCount = topResults.size() - 1;
                            List others = emptyList;
                            // othersCount ranges from 0 to 4. With 0 the list stays empty; with 1
                            // the last pair is wrapped in a single-element list; otherwise pairs
                            // from index 1 on are copied, so five results give four rows at
                            // indices 1 to 4.
                            if (othersCount > 0) {
                                if (othersCount == 1) {
                                    others = CollectionsKt.listOf(CollectionsKt.last(topResults));
                                } else {
                                    ArrayList arrayList3 = new ArrayList<>(othersCount);
                                    // Both paths copy the same elements from index 1 on; indexed
                                    // access is used when the list supports fast random access,
                                    // the list iterator otherwise.
                                    if (topResults instanceof RandomAccess) {
                                        int size2 = topResults.size();
                                        for (int index = 1; index < size2; index++) {
                                            arrayList3.add(topResults.get(index));
                                        }
                                    } else {
                                        Iterator it = topResults.listIterator(1);
                                        while (it.hasNext()) {
                                            arrayList3.add(it.next());
                                        }
                                    }
                                    others = arrayList3;
                                }
                            }
                            // Each remaining pair becomes a row holding a weighted column with the
                            // label and latency, followed by a connect icon button; the first
                            // endNode closes the column and the second the row.
                            for (Pair entry : (List<Pair>) others) {
                                VpnLocation location2 = (VpnLocation) entry.getFirst();
                                FastestServerMeasurement measurement3 = (FastestServerMeasurement) entry.getSecond();
                                Modifier fillWidth2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                                Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
                                float spacing = Dimens.itemSpacing;
                                // Row policy built from an arrangement object made with
                                // Dimens.itemSpacing, with the top alignment computed at the start
                                // of the branch.
                                RowMeasurePolicy policy3 = (RowMeasurePolicy) RowKt.rowMeasurePolicy(new r.g_2(spacing), top, composer, 0);
                                int compositeKeyHash3 = composer.getCompoundKeyHash();
                                CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                                Modifier materializedModifier3 = ComposedModifierKt.materializeModifier(composer, fillWidth2);
                                ComposeUiNode.Companion.getClass();
                                Function0 factory3 = ComposeUiNode.Companion.getConstructor();
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(factory3);
                                } else {
                                    composer.useNode();
                                }
                                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                                h0.d_2.O(composer, policy3, setMeasurePolicy);
                                Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                                h0.d_2.O(composer, localMap3, setLocalMap);
                                Function2 setCompositeKeyHash3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash3)) {
                                    composer.updateRememberedValue(Integer.valueOf(compositeKeyHash3)); composer.apply(Integer.valueOf(compositeKeyHash3), setCompositeKeyHash3);
                                }
                                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                                h0.d_2.O(composer, materializedModifier3, setModifier);
                                // Weight 1 lets the text column take all width the icon button
                                // does not need, keeping the button at the row's end.
                                Modifier columnModifier = androidx.compose.foundation.layout.b_2.g(rowScope.weight(Modifier.Companion, 1.0f, true), 0.0f, spacing, 1);
                                ColumnMeasurePolicy policy4 = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                                int compositeKeyHash4 = composer.getCompoundKeyHash();
                                CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
                                Modifier materializedModifier4 = ComposedModifierKt.materializeModifier(composer, columnModifier);
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    // The row's node factory is reused for the column, since both
                                    // are plain layout nodes.
                                    composer.createNode(factory3);
                                } else {
                                    composer.useNode();
                                }
                                h0.d_2.O(composer, policy4, setMeasurePolicy);
                                h0.d_2.O(composer, localMap4, setLocalMap);
                                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash4)) {
                                    // The column reuses the row's key-hash setter; only the hash
                                    // value differs.
                                    composer.updateRememberedValue(Integer.valueOf(compositeKeyHash4)); composer.apply(Integer.valueOf(compositeKeyHash4), setCompositeKeyHash3);
                                }
                                h0.d_2.O(composer, materializedModifier4, setModifier);
                                x5.b(LocationScreens.countryCodeToFlag(location2.countryCode) + " " + ProtectionTextsKt.countryWithDetail(location2, composer, 8), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 0, 65534);
                                x5.b(StringResources_androidKt.stringResource(R.string.ui_latency_ms, new Object[]{measurement3.latencyMs}, composer, 0), null, AppColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                                composer.endNode();
                                boolean changed5 = composer.changed(onConnect) | composer.changedInstance(location2);
                                Object rememberedValue7 = composer.rememberedValue();
                                // Remembered per row and keyed on onConnect and that row's
                                // location, so each row's button connects to its own location.
                                if (changed5 || rememberedValue7 == group) {
                                    rememberedValue7 = new LocationClickAction(onConnect, location2, 1);
                                    composer.updateRememberedValue(rememberedValue7);
                                }
                                ButtonKt.TextButton((Function0) rememberedValue7, null, false, null, null, null, null, null, null, LocationScreens.connectIcon, composer, 805306368, 510);
                                composer.endNode();
                            }
                            composer.endReplaceGroup();
                        } else {
                            // With nothing to show, only a Completed result explains it with the
                            // "fastest_empty" message; Failed, ProbeIdle and ProbeCancelled show
                            // nothing here.
                            if (z3) {
                                composer.startReplaceGroup(112753071);
                                String stringResource3 = StringResources_androidKt.stringResource(R.string.ui_no_responsive_location_found, composer, 0);
                                TextStyle textStyle5 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                                x5.b(stringResource3, TestTagKt.testTag(modifierCompanion, "fastest_empty"), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle5, composer, 48, 65532);
                            } else {
                                composer.startReplaceGroup(106133641);
                            }
                            composer.endReplaceGroup();
                        }
                        // This hint is drawn for every state in the result section, whether or not
                        // results were found.
                        String stringResource4 = StringResources_androidKt.stringResource(R.string.ui_tests_up_to_8_locations_near_your, composer, 0);
                        TextStyle textStyle6 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                        x5.b(stringResource4, null, AppColors.hintText, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle6, composer, 0, 65530);
                        Arrangement.Horizontal start2 = Arrangement.INSTANCE.getStart();
                        float spacing2 = Dimens.itemSpacing;
                        // Bottom button row, spaced by Dimens.itemSpacing and top-aligned; it is
                        // the last node inside group 108424510.
                        RowMeasurePolicy policy5 = (RowMeasurePolicy) RowKt.rowMeasurePolicy(new r.g_2(spacing2), top, composer, 0);
                        int compositeKeyHash5 = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap5 = composer.getCurrentCompositionLocalMap();
                        Modifier materializedModifier5 = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        ComposeUiNode.Companion.getClass();
                        Function0 factory5 = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory5);
                        } else {
                            composer.useNode();
                        }
                        h0.d_2.O(composer, policy5, ComposeUiNode.Companion.getSetMeasurePolicy());
                        h0.d_2.O(composer, localMap5, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash5 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash5)) {
                            composer.updateRememberedValue(Integer.valueOf(compositeKeyHash5)); composer.apply(Integer.valueOf(compositeKeyHash5), setCompositeKeyHash5);
                        }
                        h0.d_2.O(composer, materializedModifier5, ComposeUiNode.Companion.getSetModifier());
                        ProbeIdle notStarted = ProbeIdle.INSTANCE;
                        // ProbeIdle or ProbeCancelled offers the outlined find button; any other
                        // state here, such as Completed or Failed, offers the retest button
                        // instead.
                        if (Intrinsics.areEqual(connectionResult, notStarted) || Intrinsics.areEqual(connectionResult, cancelled)) {
                            composer.startReplaceGroup(-734836239);
                            ButtonKt.OutlinedButton(onFindFastest, TestTagKt.testTag(modifierCompanion, "find_fastest"), false, null, null, null, null, null, null, LocationScreens.findFastestLabel, composer, 805306416, 508);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-734831439);
                            ButtonKt.TextButton(onRetest, TestTagKt.testTag(modifierCompanion, "fastest_retest"), false, null, null, null, null, null, null, LocationScreens.retestLabel, composer, 805306416, 508);
                            composer.endReplaceGroup();
                        }
                        // The label dismiss button appears only when no results are listed and the
                        // state is not ProbeIdle; when results are listed, the header's dismiss
                        // icon takes its place.
                        if (topResults.isEmpty() && !Intrinsics.areEqual(connectionResult, notStarted)) {
                            composer.startReplaceGroup(-734824252);
                            ButtonKt.TextButton(onDismiss, TestTagKt.testTag(modifierCompanion, "fastest_dismiss"), false, null, null, null, null, null, null, LocationScreens.dismissLabel, composer, 805306416, 508);
                        } else {
                            composer.startReplaceGroup(-1312233295);
                        }
                        composer.endReplaceGroup();
                        // Closes the bottom button row and then group 108424510, matching the two
                        // opens for the result section.
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                }
                return unit;
            }
            // Lazy list item hosting the card
            case 1: {
                ConnectionResult connectionResult2 = (ConnectionResult) state;
                ArrayList arrayList4 = (ArrayList) items;
                Function1 onConnect2 = (Function1) extra;
                LazyItemScope item = (LazyItemScope) receiver;
                Composer composer2 = (Composer) composerArg;
                int i9 = (Integer) flagsArg;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // Same skip rule as kind 0: with flags 16 and the composer skipping, the item
                // keeps its previous content.
                if ((i9 & 0x11) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The callbacks are passed in the order onCancel, onDismiss, onFindFastest,
                    // onConnect, onRetest, which differs from the order of this class's fields.
                    LocationScreens.fastestCard(connectionResult2, arrayList4, this.onCancel, this.onDismiss, this.onFindFastest, onConnect2, this.onRetest, composer2, 0);
                }
                return unit;
            }
            // Screen content inside the scaffold padding
            default: {
                VpnViewModel vpnViewModel = (VpnViewModel) state;
                VpnLocation vpnLocation = (VpnLocation) items;
                State uiState = (State) extra;
                PaddingValues padding = (PaddingValues) receiver;
                Composer composer3 = (Composer) composerArg;
                int dirty = (Integer) flagsArg;
                Intrinsics.checkNotNullParameter(padding, "padding");
                // If neither bit 2 nor bit 4 was supplied, they are derived from padding: 4 when
                // composer3.changed(padding) is true, 2 when it is false.
                if ((dirty & 6) == 0) {
                    dirty |= composer3.changed(padding) ? 4 : 2;
                }
                // The mask takes bits 0x01, 0x02 and 0x10, so bit 4 does not count here. For
                // example, 16 | 2 = 18 may skip when the composer is skipping, while 16 | 4 = 20
                // gives 16 and always renders.
                if ((dirty & 0x13) == 18 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                    // Box with top-start alignment and false for propagating minimum constraints,
                    // filling the whole screen before the padding is applied.
                    MeasurePolicy policy6 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int compositeKeyHash6 = composer3.getCompoundKeyHash();
                    CompositionLocalMap localMap6 = composer3.getCurrentCompositionLocalMap();
                    Modifier materializedModifier6 = ComposedModifierKt.materializeModifier(composer3, fillMaxSize);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory6 = ComposeUiNode.Companion.getConstructor();
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory6);
                    } else {
                        composer3.useNode();
                    }
                    h0.d_2.O(composer3, policy6, ComposeUiNode.Companion.getSetMeasurePolicy());
                    h0.d_2.O(composer3, localMap6, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash6 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), compositeKeyHash6)) {
                        composer3.updateRememberedValue(Integer.valueOf(compositeKeyHash6)); composer3.apply(Integer.valueOf(compositeKeyHash6), setCompositeKeyHash6);
                    }
                    h0.d_2.O(composer3, materializedModifier6, ComposeUiNode.Companion.getSetModifier());
                    // The surface is padded by the scaffold insets and takes a composable lambda
                    // remembered under key 305876753; a new VpnScreenContent is built on each
                    // non-skipped pass from the view model, callbacks, location and UI state.
                    p5_2.a(PaddingKt.padding(fillMaxSize, padding), null, AppColors.background, 0L, 0.0f, 0.0f, null,
                            ComposableLambdaKt.rememberComposableLambda(305876753, true, new VpnScreenContent(vpnViewModel, this.onCancel, this.onDismiss, vpnLocation, this.onFindFastest, this.onRetest, uiState), composer3, 54), composer3, 12582912, 122);
                    // Runs on every non-skipped composition, inside the box node and after the
                    // surface, before endNode closes the box.
                    FlowOps.bindFlows(vpnViewModel, composer3, 6);
                    composer3.endNode();
                }
                return unit;
            }
        }
    }
}
