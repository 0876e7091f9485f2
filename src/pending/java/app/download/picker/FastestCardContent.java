package app.download.picker;

import androidx.compose.foundation.layout.FillElement;

import app.ralralin.connection.ConnectionCoroutine;

import app.dns.filter.Cancelled;
import app.dns.filter.Completed;
import app.dns.filter.ConnectionResult;
import app.dns.filter.FastestServerMeasurement;
import app.dns.filter.Failed;
import app.dns.filter.Idle;
import app.dns.filter.LocationAvailability;
import app.dns.filter.NotStarted;
import app.dns.filter.ServerSelector;
import app.dns.filter.Testing;
import app.dns.filter.VpnLocation;

import app.flow.FlowOps;

import app.ui.protection.ProtectionComposables;

import app.ui.theme.AppColors;
import app.ui.theme.Dimens;

import app.ui.vpn.ProtectionTextsKt;
import app.ui.vpn.VpnScreenContent;
import app.ui.vpn.VpnViewModel;

import app.vpn.MappingLambda;
import app.vpn.ResourceLoader;

import com.velnovel.sornvpn.R;

import app.sheet.b4_2;
import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.h2_2;
import app.sheet.p5_2;
import app.sheet.x5;

import h0.e1_2;
import h0.k1_2;
import h0.l2_2;
import h0.t0_2;
import h0.z0_2;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.RandomAccess;

import q1.f0_2;

import app.ui.layout.g0_2;
import app.ui.layout.m0_2;

/**
 * Renders one of three composable bodies, chosen by kind. The same fields carry different types
 * per kind: for kinds 0 and 1, state is a ConnectionResult, items an ArrayList of VpnLocation and
 * extra the onConnect callback; for kind 2 they are a VpnViewModel, a VpnLocation and a z0_2.
 */
public final class FastestCardContent implements z5.f_2 {
    /**
     * Set only by the constructors: 0 for the card body, 1 for the list item, 2 for the screen
     * content. Any value other than 0 or 1 takes the default branch.
     */
    public final int kind;
    public final Object state;
    public final Object items;
    public final z5.a_2 onCancel;
    public final z5.a_2 onDismiss;
    public final z5.a_2 onFindFastest;
    public final Object extra;
    public final z5.a_2 onRetest;

    /**
     * Kind 0. Its parameter types match the kind 1 constructor; only the position of the z5.c_2
     * argument (fourth here, sixth there) decides which overload runs and so which body renders.
     */
    public FastestCardContent(ConnectionResult state, ArrayList items, z5.a_2 onCancel, z5.c_2 extra, z5.a_2 onDismiss, z5.a_2 onFindFastest, z5.a_2 onRetest) {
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
     * Kind 1. The z5.c_2 sits sixth, after onFindFastest, which keeps this overload apart from the
     * kind 0 one.
     */
    public FastestCardContent(ConnectionResult state, ArrayList items, z5.a_2 onCancel, z5.a_2 onDismiss, z5.a_2 onFindFastest, z5.c_2 extra, z5.a_2 onRetest) {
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
     * Kind 2. items holds a single VpnLocation here, not a list, and extra is never an onConnect
     * callback.
     */
    public FastestCardContent(VpnViewModel state, z5.a_2 onCancel, z5.a_2 onDismiss, VpnLocation items, z5.a_2 onFindFastest, z5.a_2 onRetest, z0_2 extra) {
        this.kind = 2;
        this.state = state;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.items = items;
        this.onFindFastest = onFindFastest;
        this.onRetest = onRetest;
        this.extra = extra;
    }

    @Override
    public final Object e(Object receiver, Object composerArg, Object flagsArg) {
        k5.o_2 unit = k5.o_2.a;
        Object extra = this.extra;
        Object items = this.items;
        Object state = this.state;
        switch (this.kind) {
            // Body of the fastest-location card
            case 0: {
                ConnectionResult connectionResult = (ConnectionResult) state;
                ArrayList arrayList = (ArrayList) items;
                z5.c_2 onConnect = (z5.c_2) extra;
                r.s_2 fastestCard = (r.s_2) receiver;
                h0.p_2 composer = (h0.p_2) composerArg;
                int i = (Integer) flagsArg;
                t0.h_2 top = t0.b_2.m;
                a6.l_2.e(fastestCard, "$this$SornCard");
                // The body is skipped only when bit 0x10 is set, bit 0x01 is clear and
                // composer.z() is true. For example, flags 16 may skip, while 17 always renders.
                if ((i & 0x11) == 16 && composer.z()) {
                    composer.N();
                } else {
                    boolean z = connectionResult instanceof Testing;
                    t0.n_2 modifierCompanion = t0.n_2.a;
                    t0_2 group = h0.l_2.a;
                    // Testing and Idle share the header and the cancel button. Only Testing adds
                    // the progress line, the current location and the indicator.
                    if (z || a6.l_2.a(connectionResult, Idle.INSTANCE)) {
                        composer.S(107466176);
                        String string = h4.b_2.y(R.string.ui_testing_nearby_locations, composer);
                        b2.k0_2 textStyle = ((b6_2) composer.k(c6_2.a)).h;
                        String detailText = null;
                        x5.b(string, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 65534);
                        if (z) {
                            composer.S(107626725);
                            Object[] progressArgs = new Object[2];
                            Testing pending = (Testing) connectionResult;
                            // Format arguments go in the order tested, then total; swapping them
                            // would invert the progress text.
                            progressArgs[0] = pending.tested;
                            progressArgs[1] = pending.total;
                            String string2 = h4.b_2.z(R.string.ui_fastest_progress, progressArgs, composer);
                            Object rememberedValue = composer.I();
                            if (rememberedValue == group) {
                                rememberedValue = new MappingLambda(17);
                                composer.b0(rememberedValue);
                            }
                            x5.b(string2, z1.k_2.a(modifierCompanion, false, (z5.c_2) rememberedValue), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131068);
                            // Looks for the first location whose id equals the one under test.
                            // With no match, detailText stays null.
                            Iterator iterator = arrayList.iterator();
                            Object found;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                Object next = iterator.next();
                                if (a6.l_2.a(((VpnLocation) next).id, pending.locationId)) {
                                    found = next;
                                    break;
                                }
                            }
                            VpnLocation loc = (VpnLocation) found;
                            if (loc == null) {
                                composer.S(107849490);
                            } else {
                                composer.S(-827804977);
                                detailText = ProtectionTextsKt.countryWithDetail(loc, composer, 8);
                            }
                            composer.q(false);
                            // A null detail becomes an empty string, so the detail text row is
                            // still emitted and the layout does not shift while the tested
                            // location is unknown.
                            String detailText2 = detailText != null ? detailText : "";
                            x5.b(detailText2, null, AppColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                            // The ResourceLoader is rebuilt whenever connectionResult changes, so
                            // it never keeps an earlier Testing value.
                            boolean changed = composer.h(connectionResult);
                            Object rememberedValue3 = composer.I();
                            if (changed || rememberedValue3 == group) {
                                rememberedValue3 = new ResourceLoader(6, connectionResult);
                                composer.b0(rememberedValue3);
                            }
                            b4_2.b((z5.a_2) rememberedValue3, androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f, Dimens.itemSpacing, 0.0f, 0.0f, 13), 0L, 0L, 0, 0.0f, null, composer, 0);
                        } else {
                            composer.S(106133641);
                        }
                        composer.q(false);
                        t0.q_2 modifierA = androidx.compose.ui.platform.a_2.a(modifierCompanion, "fastest_cancel");
                        p0.a_2 composableLambda = LocationScreens.cancelLabel;
                        h2_2.h(onCancel, modifierA, false, null, null, null, composableLambda, composer, 805306416, 508);
                        composer.q(false);
                    } else {
                        composer.S(108424510);
                        // Failed shows a reason-specific message and Cancelled shows the cancelled
                        // text. Completed, NotStarted and any other state show nothing in this
                        // slot.
                        boolean z2 = connectionResult instanceof Failed;
                        Cancelled cancelled = Cancelled.INSTANCE;
                        if (z2) {
                            composer.S(108329340);
                            Failed failed = (Failed) connectionResult;
                            String failureText;
                            // Messages are chosen by the reason's ordinal, so reordering or
                            // inserting enum constants changes which text each reason gets. An
                            // ordinal outside 0 to 8 throws instead of showing blank text.
                            switch (failed.reason.ordinal()) {
                                case 0:
                                    failureText = a0.e_2.i(composer, -730029268, R.string.ui_disconnect_or_cancel_the_current_connection_attempt, composer, false);
                                    break;
                                case 1:
                                    failureText = a0.e_2.i(composer, -730025522, R.string.ui_fastest_location_testing_is_unavailable_while_android, composer, false);
                                    break;
                                case 2:
                                    failureText = a0.e_2.i(composer, -730021407, R.string.ui_android_s_protection_status_could_not_be, composer, false);
                                    break;
                                case 3:
                                    failureText = a0.e_2.i(composer, -730017956, R.string.ui_no_internet_connection_is_available, composer, false);
                                    break;
                                case 4:
                                    failureText = a0.e_2.i(composer, -730014483, R.string.ui_your_network_changed_previous_measurements_are_stale, composer, false);
                                    break;
                                case 5:
                                    failureText = a0.e_2.i(composer, -730010556, R.string.ui_unable_to_load_connection_details_from_sorn, composer, false);
                                    break;
                                case 6: {
                                    composer.S(-730007033);
                                    Object[] objArr = new Object[1];
                                    // The same value is the plural quantity and the format
                                    // argument. For example, 1 selects the singular form and 30
                                    // the plural form with "30".
                                    int retrySeconds = failed.retrySeconds;
                                    objArr[0] = retrySeconds;
                                    failureText = h4.b_2.u(R.plurals.ui_fastest_retry_seconds, retrySeconds, objArr, composer);
                                    composer.q(false);
                                    break;
                                }
                                case 7:
                                    failureText = a0.e_2.i(composer, -730002297, R.string.ui_no_compatible_locations_are_available_for_this, composer, false);
                                    break;
                                case 8:
                                    failureText = a0.e_2.i(composer, -729998697, R.string.ui_the_test_took_too_long_and_was, composer, false);
                                    break;
                                default:
                                    composer.S(-730030222);
                                    composer.q(false);
                                    throw new b5.j_2(0);
                            }
                            long j = AppColors.secondaryText;
                            x5.b(failureText, androidx.compose.ui.platform.a_2.a(modifierCompanion, "fastest_failure"), j, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 131064);
                            composer.q(false);
                        } else if (!a6.l_2.a(connectionResult, cancelled)) {
                            composer.S(-827781091);
                            composer.q(false);
                        } else {
                            composer.S(-827784468);
                            x5.b(h4.b_2.y(R.string.download_cancelled, composer), null, AppColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                            composer.q(false);
                        }
                        // Only Completed and Failed carry measurements; every other state uses
                        // emptyList, so no results section can appear for them.
                        boolean z3 = connectionResult instanceof Completed;
                        List emptyList = l5.p_2.d;
                        List measurements;
                        if (z3) {
                            measurements = ((Completed) connectionResult).measurements;
                        } else if (z2) {
                            measurements = ((Failed) connectionResult).measurements;
                        } else {
                            measurements = emptyList;
                        }
                        LinkedHashMap cityCoordinates = ServerSelector.cityCoordinates;
                        // Each recent measurement is paired with the first location that has the
                        // same id and is not UNAVAILABLE. Measurements with no such location are
                        // dropped, and pairs keep the order of recent.
                        Iterable recent = ServerSelector.prepareRecent(measurements);
                        ArrayList matched = new ArrayList<>();
                        for (FastestServerMeasurement measurement : (Iterable<FastestServerMeasurement>) recent) {
                            Iterator iterator2 = arrayList.iterator();
                            Object found2;
                            while (true) {
                                if (!iterator2.hasNext()) {
                                    found2 = null;
                                    break;
                                }
                                Object next2 = iterator2.next();
                                if (a6.l_2.a(((VpnLocation) next2).id, measurement.locationId) && ((VpnLocation) next2).availability != LocationAvailability.UNAVAILABLE) {
                                    found2 = next2;
                                    break;
                                }
                            }
                            VpnLocation loc2 = (VpnLocation) found2;
                            // Pair order is location first, measurement second; the reads of d and
                            // e further down depend on this order.
                            k5.h_2 pair = loc2 != null ? new k5.h_2(loc2, measurement) : null;
                            if (pair != null) {
                                matched.add(pair);
                            }
                        }
                        List topResults = l5.k_2.A0(5, matched);
                        // With no usable pairs, only a Completed result shows the "no responsive
                        // location" text; Failed shows just its failure message above.
                        boolean empty = topResults.isEmpty();
                        if (!empty) {
                            composer.S(109228960);
                            // The timestamp is captured once and kept until measurements change,
                            // so freshness is judged against one fixed time rather than a new
                            // clock value on every recomposition.
                            boolean changed2 = composer.f(measurements);
                            Object rememberedValue4 = composer.I();
                            if (changed2 || rememberedValue4 == group) {
                                long currentTimeMillis = System.currentTimeMillis();
                                int stateMarker = h0.b_2.b;
                                rememberedValue4 = new e1_2(currentTimeMillis);
                                composer.b0(rememberedValue4);
                            }
                            e1_2 now = (e1_2) rememberedValue4;
                            // The coroutine is recreated when either the measurements or the held
                            // time value changes.
                            boolean changed3 = composer.h(measurements) | composer.f(now);
                            Object rememberedValue5 = composer.I();
                            if (changed3 || rememberedValue5 == group) {
                                rememberedValue5 = new ConnectionCoroutine(measurements, now, null, 11);
                                composer.b0(rememberedValue5);
                            }
                            h0.d_2.e(composer, measurements, (z5.e_2) rememberedValue5);
                            LinkedHashMap cityCoordinates2 = ServerSelector.cityCoordinates;
                            // Fresh measurements are stale only when the result says so
                            boolean stale;
                            // A non-fresh set is stale whatever the result flags say. Fresh sets
                            // defer to Completed.stale or Failed.stale and are otherwise not
                            // stale.
                            if (ServerSelector.isFresh(measurements, now.g())) {
                                Completed completed = z3 ? (Completed) connectionResult : null;
                                if (completed != null) {
                                    stale = completed.stale;
                                } else {
                                    Failed failedState = z2 ? (Failed) connectionResult : null;
                                    stale = failedState != null ? failedState.stale : false;
                                }
                            } else {
                                stale = true;
                            }
                            Completed completed2 = z3 ? (Completed) connectionResult : null;
                            // Any Failed result counts as cached, because the results it shows are
                            // earlier measurements; a Completed one counts only when fromCache is
                            // set.
                            boolean cached = (completed2 != null && completed2.fromCache) || z2;
                            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
                            t0.h_2 centerVertically = t0.b_2.n;
                            r.l0_2 policy = r.k0_2.a(r.j_2.a, centerVertically, composer, 48);
                            int compositeKeyHash = composer.P;
                            k1_2 localMap = composer.m();
                            t0.q_2 materializedModifier = t0.a_2.c(composer, fillWidth);
                            s1.j_2.c.getClass();
                            s1.n_2 factory = s1.i_2.b;
                            composer.V();
                            if (composer.O) {
                                composer.l(factory);
                            } else {
                                composer.e0();
                            }
                            h0.d_2.O(composer, policy, s1.i_2.e);
                            h0.d_2.O(composer, localMap, s1.i_2.d);
                            s1.h_2 setCompositeKeyHash = s1.i_2.f;
                            if (composer.O || !a6.l_2.a(composer.I(), compositeKeyHash)) {
                                a0.e_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                            }
                            h0.d_2.O(composer, materializedModifier, s1.i_2.c);
                            String stringResource = h4.b_2.y(R.string.ui_fastest_for_you, composer);
                            l2_2 typographyLocal = c6_2.a;
                            b2.k0_2 textStyle2 = ((b6_2) composer.k(typographyLocal)).h;
                            m0_2 rowScope = m0_2.a;
                            x5.b(stringResource, m0_2.a(rowScope), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer, 0, 65532);
                            h2_2.h(onDismiss, androidx.compose.ui.platform.a_2.a(modifierCompanion, "fastest_dismiss"), false, null, null, null, LocationScreens.dismissIcon, composer, 805306416, 508);
                            composer.q(true);
                            k5.h_2 best = (k5.h_2) l5.k_2.n0(topResults);
                            // d and e follow the pair order built above: location, then
                            // measurement.
                            VpnLocation location = (VpnLocation) best.d;
                            FastestServerMeasurement measurement2 = (FastestServerMeasurement) best.e;
                            // The label is the flag, a space and the country text, for example
                            // flag + " " + country with detail.
                            String bestLabel = LocationScreens.countryCodeToFlag(location.countryCode) + " " + ProtectionTextsKt.countryWithDetail(location, composer, 8);
                            b2.k0_2 textStyle3 = ((b6_2) composer.k(typographyLocal)).h;
                            x5.b(bestLabel, androidx.compose.ui.platform.a_2.a(modifierCompanion, "fastest_best_location"), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle3, composer, 48, 65532);
                            String latency = h4.b_2.z(R.string.ui_latency_ms, new Object[]{measurement2.latencyMs}, composer);
                            b2.k0_2 textStyle4 = ((b6_2) composer.k(typographyLocal)).e;
                            long j2 = AppColors.accent;
                            x5.b(latency, androidx.compose.ui.platform.a_2.a(modifierCompanion, "fastest_best_latency"), j2, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle4, composer, 48, 65528);
                            // Style 3 is DateFormat.SHORT, formatted in the app's current locale;
                            // measuredAt is read as epoch milliseconds by the Date constructor.
                            String measuredTime = DateFormat.getTimeInstance(3, ProtectionTextsKt.getCurrentLocale(composer)).format(new Date(measurement2.measuredAt));
                            String detail;
                            // Stale takes precedence over cached, and cached over freshly
                            // measured, so a stale cached result reads as stale.
                            if (stale) {
                                detail = a0.e_2.i(composer, -827701946, R.string.ui_previous_measurement_stale_network_or_age_changed, composer, false);
                            } else if (cached) {
                                composer.S(-827698519);
                                detail = h4.b_2.z(R.string.ui_fastest_cached, new Object[]{measuredTime}, composer);
                                composer.q(false);
                            } else {
                                composer.S(-827696053);
                                detail = h4.b_2.z(R.string.ui_fastest_measured, new Object[]{measuredTime}, composer);
                                composer.q(false);
                            }
                            long j3 = AppColors.hintText;
                            x5.b(detail, null, j3, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).l, composer, 0, 65530);
                            // Arguments go in the order successful attempts, then attempt count,
                            // for example 3 and 4 for three replies out of four attempts.
                            x5.b(h4.b_2.z(R.string.ui_fastest_replies, new Object[]{measurement2.successfulAttempts, measurement2.attemptCount}, composer), null, j3, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).l, composer, 0, 65530);
                            String stringResource2 = h4.b_2.y(R.string.download_connect, composer);
                            // Rebuilt when onConnect or the best location changes, so the button
                            // always connects to the location shown above it.
                            boolean changed4 = composer.f(onConnect) | composer.h(location);
                            Object rememberedValue6 = composer.I();
                            if (changed4 || rememberedValue6 == group) {
                                rememberedValue6 = new LocationClickAction(onConnect, location, 0);
                                composer.b0(rememberedValue6);
                            }
                            ProtectionComposables.primaryButton(stringResource2, (z5.a_2) rememberedValue6, false, androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.g(fillWidth, 0.0f, Dimens.itemSpacing, 1), "fastest_connect"), composer, 0, 4);
                            // The "other fast locations" heading appears only when at least one
                            // result follows the best one.
                            if (topResults.size() > 1) {
                                composer.S(-827676164);
                                x5.b(h4.b_2.y(R.string.ui_other_fast_locations, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).m, composer, 0, 65534);
                            } else {
                                composer.S(106133641);
                            }
                            composer.q(false);
                            // All results after the best one
                            int othersCount = topResults.size() - 1;
                            // With one result or none, others stays emptyList and no extra rows
                            // are drawn.
                            List others = emptyList;
                            if (othersCount > 0) {
                                if (othersCount == 1) {
                                    others = h4.a_2.H(l5.k_2.t0(topResults));
                                } else {
                                    ArrayList arrayList3 = new ArrayList<>(othersCount);
                                    // Both paths copy from index 1 onward in the original order.
                                    // For example, four results give three others, taken from
                                    // indexes 1 to 3.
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
                            // Each remaining result gets a row holding a column with name and
                            // latency, plus its own connect button.
                            for (k5.h_2 entry : (List<k5.h_2>) others) {
                                VpnLocation location2 = (VpnLocation) entry.d;
                                FastestServerMeasurement measurement3 = (FastestServerMeasurement) entry.e;
                                FillElement fillWidth2 = androidx.compose.foundation.layout.c_2.a;
                                r.b_2 start = r.j_2.a;
                                float spacing = Dimens.itemSpacing;
                                r.l0_2 policy3 = r.k0_2.a(new r.g_2(spacing), top, composer, 0);
                                int compositeKeyHash3 = composer.P;
                                k1_2 localMap3 = composer.m();
                                t0.q_2 materializedModifier3 = t0.a_2.c(composer, fillWidth2);
                                s1.j_2.c.getClass();
                                s1.n_2 factory3 = s1.i_2.b;
                                composer.V();
                                if (composer.O) {
                                    composer.l(factory3);
                                } else {
                                    composer.e0();
                                }
                                s1.h_2 setMeasurePolicy = s1.i_2.e;
                                h0.d_2.O(composer, policy3, setMeasurePolicy);
                                s1.h_2 setLocalMap = s1.i_2.d;
                                h0.d_2.O(composer, localMap3, setLocalMap);
                                s1.h_2 setCompositeKeyHash3 = s1.i_2.f;
                                if (composer.O || !a6.l_2.a(composer.I(), compositeKeyHash3)) {
                                    a0.e_2.r(compositeKeyHash3, composer, compositeKeyHash3, setCompositeKeyHash3);
                                }
                                s1.h_2 setModifier = s1.i_2.c;
                                h0.d_2.O(composer, materializedModifier3, setModifier);
                                t0.q_2 columnModifier = androidx.compose.foundation.layout.b_2.g(m0_2.a(rowScope), 0.0f, spacing, 1);
                                r.r_2 policy4 = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
                                int compositeKeyHash4 = composer.P;
                                k1_2 localMap4 = composer.m();
                                t0.q_2 materializedModifier4 = t0.a_2.c(composer, columnModifier);
                                composer.V();
                                if (composer.O) {
                                    composer.l(factory3);
                                } else {
                                    composer.e0();
                                }
                                h0.d_2.O(composer, policy4, setMeasurePolicy);
                                h0.d_2.O(composer, localMap4, setLocalMap);
                                if (composer.O || !a6.l_2.a(composer.I(), compositeKeyHash4)) {
                                    a0.e_2.r(compositeKeyHash4, composer, compositeKeyHash4, setCompositeKeyHash3);
                                }
                                h0.d_2.O(composer, materializedModifier4, setModifier);
                                x5.b(LocationScreens.countryCodeToFlag(location2.countryCode) + " " + ProtectionTextsKt.countryWithDetail(location2, composer, 8), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(c6_2.a)).k, composer, 0, 65534);
                                x5.b(h4.b_2.z(R.string.ui_latency_ms, new Object[]{measurement3.latencyMs}, composer), null, AppColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                                composer.q(true);
                                boolean changed5 = composer.f(onConnect) | composer.h(location2);
                                Object rememberedValue7 = composer.I();
                                if (changed5 || rememberedValue7 == group) {
                                    // Variant 1 of LocationClickAction serves these secondary
                                    // rows; variant 0 serves the main connect button.
                                    rememberedValue7 = new LocationClickAction(onConnect, location2, 1);
                                    composer.b0(rememberedValue7);
                                }
                                h2_2.h((z5.a_2) rememberedValue7, null, false, null, null, null, LocationScreens.connectIcon, composer, 805306368, 510);
                                composer.q(true);
                            }
                            composer.q(false);
                        } else {
                            if (z3) {
                                composer.S(112753071);
                                String stringResource3 = h4.b_2.y(R.string.ui_no_responsive_location_found, composer);
                                b2.k0_2 textStyle5 = ((b6_2) composer.k(c6_2.a)).h;
                                x5.b(stringResource3, androidx.compose.ui.platform.a_2.a(modifierCompanion, "fastest_empty"), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle5, composer, 48, 65532);
                            } else {
                                composer.S(106133641);
                            }
                            composer.q(false);
                        }
                        // The hint is shown for every non-testing state, with or without results.
                        String stringResource4 = h4.b_2.y(R.string.ui_tests_up_to_8_locations_near_your, composer);
                        b2.k0_2 textStyle6 = ((b6_2) composer.k(c6_2.a)).l;
                        x5.b(stringResource4, null, AppColors.hintText, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle6, composer, 0, 65530);
                        r.b_2 start2 = r.j_2.a;
                        float spacing2 = Dimens.itemSpacing;
                        r.l0_2 policy5 = r.k0_2.a(new r.g_2(spacing2), top, composer, 0);
                        int compositeKeyHash5 = composer.P;
                        k1_2 localMap5 = composer.m();
                        t0.q_2 materializedModifier5 = t0.a_2.c(composer, modifierCompanion);
                        s1.j_2.c.getClass();
                        s1.n_2 factory5 = s1.i_2.b;
                        composer.V();
                        if (composer.O) {
                            composer.l(factory5);
                        } else {
                            composer.e0();
                        }
                        h0.d_2.O(composer, policy5, s1.i_2.e);
                        h0.d_2.O(composer, localMap5, s1.i_2.d);
                        s1.h_2 setCompositeKeyHash5 = s1.i_2.f;
                        if (composer.O || !a6.l_2.a(composer.I(), compositeKeyHash5)) {
                            a0.e_2.r(compositeKeyHash5, composer, compositeKeyHash5, setCompositeKeyHash5);
                        }
                        h0.d_2.O(composer, materializedModifier5, s1.i_2.c);
                        NotStarted notStarted = NotStarted.INSTANCE;
                        // NotStarted and Cancelled offer the initial search. Completed, Failed and
                        // any other state reached here offer a retest instead.
                        if (a6.l_2.a(connectionResult, notStarted) || a6.l_2.a(connectionResult, cancelled)) {
                            composer.S(-734836239);
                            h2_2.f(onFindFastest, androidx.compose.ui.platform.a_2.a(modifierCompanion, "find_fastest"), false, null, null, null, null, LocationScreens.findFastestLabel, composer, 805306416, 508);
                            composer.q(false);
                        } else {
                            composer.S(-734831439);
                            h2_2.h(onRetest, androidx.compose.ui.platform.a_2.a(modifierCompanion, "fastest_retest"), false, null, null, null, LocationScreens.retestLabel, composer, 805306416, 508);
                            composer.q(false);
                        }
                        // The bottom dismiss button appears only when there are no results and a
                        // test has happened. When results exist, the header already holds the
                        // dismiss icon, so at most one dismiss control is shown.
                        if (topResults.isEmpty() && !a6.l_2.a(connectionResult, notStarted)) {
                            composer.S(-734824252);
                            h2_2.h(onDismiss, androidx.compose.ui.platform.a_2.a(modifierCompanion, "fastest_dismiss"), false, null, null, null, LocationScreens.dismissLabel, composer, 805306416, 508);
                        } else {
                            composer.S(-1312233295);
                        }
                        composer.q(false);
                        composer.q(true);
                        composer.q(false);
                    }
                }
                return unit;
            }
            // Lazy list item hosting the card
            case 1: {
                ConnectionResult connectionResult2 = (ConnectionResult) state;
                ArrayList arrayList4 = (ArrayList) items;
                z5.c_2 onConnect2 = (z5.c_2) extra;
                androidx.compose.foundation.lazy.a_2 item = (androidx.compose.foundation.lazy.a_2) receiver;
                h0.p_2 composer2 = (h0.p_2) composerArg;
                int i9 = (Integer) flagsArg;
                a6.l_2.e(item, "$this$item");
                if ((i9 & 0x11) == 16 && composer2.z()) {
                    composer2.N();
                } else {
                    // The same callbacks are passed on unchanged; here onConnect goes after
                    // onFindFastest, matching this constructor's parameter order.
                    LocationScreens.fastestCard(connectionResult2, arrayList4, this.onCancel, this.onDismiss, this.onFindFastest, onConnect2, this.onRetest, composer2, 0);
                }
                return unit;
            }
            // Screen content inside the scaffold padding
            default: {
                VpnViewModel vpnViewModel = (VpnViewModel) state;
                VpnLocation vpnLocation = (VpnLocation) items;
                z0_2 mutableState = (z0_2) extra;
                g0_2 padding = (g0_2) receiver;
                h0.p_2 composer3 = (h0.p_2) composerArg;
                int dirty = (Integer) flagsArg;
                a6.l_2.e(padding, "padding");
                // If neither bit 2 nor bit 4 was supplied, they are derived from padding: 4 when
                // composer3.f(padding) is true, 2 when it is false.
                if ((dirty & 6) == 0) {
                    dirty |= composer3.f(padding) ? 4 : 2;
                }
                // Skipping needs bits 0x10 and 0x02 set and bit 0x01 clear, for example 0x10 | 2 =
                // 18. Any flags carrying bit 4 always render.
                if ((dirty & 0x13) == 18 && composer3.z()) {
                    composer3.N();
                } else {
                    FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.b;
                    f0_2 policy6 = r.n_2.e(t0.b_2.d, false);
                    int compositeKeyHash6 = composer3.P;
                    k1_2 localMap6 = composer3.m();
                    t0.q_2 materializedModifier6 = t0.a_2.c(composer3, fillMaxSize);
                    s1.j_2.c.getClass();
                    s1.n_2 factory6 = s1.i_2.b;
                    composer3.V();
                    if (composer3.O) {
                        composer3.l(factory6);
                    } else {
                        composer3.e0();
                    }
                    h0.d_2.O(composer3, policy6, s1.i_2.e);
                    h0.d_2.O(composer3, localMap6, s1.i_2.d);
                    s1.h_2 setCompositeKeyHash6 = s1.i_2.f;
                    if (composer3.O || !a6.l_2.a(composer3.I(), compositeKeyHash6)) {
                        a0.e_2.r(compositeKeyHash6, composer3, compositeKeyHash6, setCompositeKeyHash6);
                    }
                    h0.d_2.O(composer3, materializedModifier6, s1.i_2.c);
                    // The surface fills the box with the scaffold padding applied and gets the
                    // same callbacks, location and state holder that this instance received.
                    p5_2.a(androidx.compose.foundation.layout.b_2.d(fillMaxSize, padding), null, AppColors.background, 0L, 0.0f, 0.0f, null,
                            p0.f_2.b(305876753, new VpnScreenContent(vpnViewModel, this.onCancel, this.onDismiss, vpnLocation, this.onFindFastest, this.onRetest, mutableState), composer3), composer3, 12582912, 122);
                    // Called once per composition of this body, after the surface, with the same
                    // view model that feeds the content.
                    FlowOps.bindFlows(vpnViewModel, composer3, 6);
                    composer3.q(true);
                }
                return unit;
            }
        }
    }
}
