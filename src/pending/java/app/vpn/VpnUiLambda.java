package app.vpn;

import com.velnovel.sornvpn.R;
import com.velnovel.sornvpn.vpn.SornVpnService;

import p5.f_2;
import p5.g_2;
import p6.p_2;
import java.time.Instant;
import java.util.List;

// Merged two-argument lambdas; opcode selects which body runs.
public final class VpnUiLambda implements z5.e_2 {

    /**
     * Selects which case body h runs; any value above 11 falls to the default body.
     */
    public final int opcode;

    public final Object captured;

    /**
     * The first argument is ignored, so this builds the same object as the two-argument
     * constructor.
     */
    public VpnUiLambda(int unused, int opcode, Object captured) {
        this.opcode = opcode;
        this.captured = captured;
    }

    public VpnUiLambda(int opcode, Object captured) {
        this.opcode = opcode;
        this.captured = captured;
    }

    @Override
    public final Object h(Object first, Object second) {
        int op = opcode;
        Object result = null;
        switch (op) {
            case 0:
                {
                    SornVpnService service = (SornVpnService) this.captured;
                    boolean booleanValue = (Boolean) first;
                    List networks = (List) second;
                    int marker = SornVpnService.MARKER;
                    a6.l_2.e(networks, "networks");
                    // The old list is read before lastNetworks is replaced, so the comparison
                    // further down sees the previous report and not the new one.
                    java.util.Collection previousNetworks = service.lastNetworks;
                    service.lastNetworks = networks;
                    app.vpn.VpnConnectionManager controller = app.vpn.AppComponents.controller;
                    app.vpn.VpnRuntimeState value = (app.vpn.VpnRuntimeState) ((n6.q0_2) controller.scope).getValue();
                    // While waiting for permission, the tunnel is left alone and markConnecting
                    // only receives the reported flag.
                    if (value.connection.phase != app.dns.filter.ConnectionPhase.WAITING_FOR_PERMISSION) {
                        k6.g1_2 job = service.mainJob;
                        // The tunnel is touched only when there is no mainJob or mainJob.V() is
                        // true; otherwise only markConnecting is called.
                        if (job == null || job.V()) {
                            if (!booleanValue) {
                                // With a false flag, the teardown runs only if the intent is
                                // ShouldBeConnected; any other intent just calls
                                // markConnecting(false, false).
                                if (value.intent instanceof app.dns.filter.ShouldBeConnected) {
                                    k6.g1_2 pending = service.pendingJob;
                                    if (pending != null) {
                                        pending.d(null);
                                    }
                                    // The holder is reset and the tunnel closed before
                                    // markConnecting, because closeTunnel's result is passed on as
                                    // its second argument.
                                    app.vpn.ServiceHolder.holder.reset();
                                    boolean restart = service.closeTunnel(true);
                                    k6.g1_2 autoJob = service.autoJob;
                                    if (autoJob != null) {
                                        autoJob.d(null);
                                    }
                                    k6.g1_2 reconnectJob = service.reconnectJob;
                                    if (reconnectJob != null) {
                                        reconnectJob.d(null);
                                    }
                                    controller.markConnecting(false, restart);
                                    // BackendStartCoroutine is launched in service.scope after the
                                    // old jobs have been given d(null), then refresh runs.
                                    k6.z_2.t(service.scope, null, null, new app.vpn.BackendStartCoroutine(service, null, 2), 3);
                                    service.refresh();
                                } else {
                                    controller.markConnecting(false, false);
                                }
                            } else {
                                // markConnecting returns a saved plan, or null, which decides
                                // between resume and start below.
                                Long savedPlan = controller.markConnecting(true, false);
                                // Reconnect needs all four conditions. An empty previous list, as
                                // on the first report, never reconnects, and neither does an
                                // identical list.
                                if (!previousNetworks.isEmpty() && !previousNetworks.equals(networks)
                                        && value.intent instanceof app.dns.filter.ShouldBeConnected
                                        && l5.j_2.w0(new app.dns.filter.ConnectionPhase[]{app.dns.filter.ConnectionPhase.CONNECTED, app.dns.filter.ConnectionPhase.CONNECTING,
                                        app.dns.filter.ConnectionPhase.RECONNECTING}).contains(value.connection.phase)) {
                                    // The generation is taken from the state read above, before
                                    // any of the calls in this method.
                                    service.reconnect(value.generation);
                                } else if (savedPlan != null) {
                                    service.resume(savedPlan);
                                } else {
                                    service.start();
                                }
                            }
                        } else {
                            controller.markConnecting(booleanValue, false);
                        }
                    } else {
                        controller.markConnecting(booleanValue, false);
                    }
                    return k5.o_2.a;
                }
            case 1:
                {
                    char[] delimiters = (char[]) this.captured;
                    CharSequence sequence = (CharSequence) first;
                    int startIndex = (Integer) second;
                    a6.l_2.e(sequence, "$this$DelimitedRangesSequence");
                    // Searches for any of the delimiter chars, starting at startIndex.
                    int index = i6.h_2.A0(sequence, delimiters, startIndex, false);
                    // A negative index yields null. Otherwise the pair is (index, 1), since each
                    // delimiter is a single char.
                    if (index >= 0) {
                        Integer start = index;
                        Integer length = 1;
                        result = new k5.h_2(start, length);
                    }
                    return result;
                }
            case 2:
                {
                    o6.v_2 owner = (o6.v_2) this.captured;
                    int count = (Integer) first;
                    f_2 context = (f_2) second;
                    g_2 key = context.getKey();
                    f_2 expectedElement = owner.h.k(key);
                    // Only for the k6.t_2.e key is the parent chain checked; every other element
                    // must be the same object as the one owner.h holds for its key.
                    if (key == k6.t_2.e) {
                        k6.z0_2 expectedParent = (k6.z0_2) expectedElement;
                        k6.z0_2 current = (k6.z0_2) context;
                        // Walks up through getParent while the element is a p_2. It stops at
                        // expectedParent, at the first non-p_2 element, or at null when no job is
                        // found.
                        while (current != null) {
                            if (current == expectedParent || !(current instanceof p_2)) {
                                result = current;
                                break;
                            }
                            p_2 flowElement = (p_2) current;
                            k6.k_2 job = (k6.k_2) k6.g1_2.e.get(flowElement);
                            if (job != null) {
                                current = job.getParent();
                                continue;
                            }
                            current = null;
                        }
                        // Throws unless the walk ended exactly at expectedParent; a null
                        // expectedParent matches only a walk that ended at null.
                        if (result != expectedParent) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + result + ", expected child of " + expectedParent
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // A null expectedParent passes the check without adding to count.
                        if (expectedParent != null) {
                            count++;
                        }
                    } else if (context != expectedElement) {
                        // A differing element sets count to Integer.MIN_VALUE instead of counting
                        // it.
                        count = Integer.MIN_VALUE;
                    } else {
                        count++;
                    }
                    return count;
                }
            case 3:
                {
                    e0.d5_2 sink = (e0.d5_2) this.captured;
                    h0.p_2 composer = (h0.p_2) first;
                    // When the low two bits of the second argument equal 2 (for example 6 & 3 ==
                    // 2) and composer.z() is true, composer.N() is called instead of the text
                    // call.
                    if ((((Integer) second).intValue() & 3) == 2 && composer.z()) {
                        composer.N();
                    } else {
                        e0.h2_2.g(sink, null, null, composer, 6);
                    }
                    return k5.o_2.a;
                }
            case 4:
                {
                    Instant since = (Instant) this.captured;
                    h0.p_2 composer = (h0.p_2) first;
                    ((Integer) second).getClass();
                    app.ui.vpn2.ConnectionScreens.ConnectionTimer(since, composer, h0.d_2.S(1));
                    // Breaks to the shared return at the end of h.
                    break;
                }
            case 5:
                {
                    app.dns.filter.AndroidProtectionStatus status = (app.dns.filter.AndroidProtectionStatus) this.captured;
                    h0.p_2 composer = (h0.p_2) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.z()) {
                        composer.N();
                    } else {
                        int textRes;
                        int keyRes;
                        // A null lockdown counts as false and gets the could-not-be-verified text.
                        if (a6.l_2.a(status.lockdown, Boolean.TRUE)) {
                            textRes = R.string.ui_android_maximum_leak_protection_will_remain_on;
                            keyRes = 334949290;
                        } else {
                            textRes = R.string.ui_android_protection_could_not_be_verified_internet;
                            keyRes = 334951853;
                        }
                        e0.x5.b(a0.e_2.i(composer, keyRes, textRes, composer, false), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                131070);
                    }
                    return k5.o_2.a;
                }
            case 6:
                {
                    app.dns.filter.ConnectionSnapshot snapshot = (app.dns.filter.ConnectionSnapshot) this.captured;
                    h0.p_2 composer = (h0.p_2) first;
                    ((Integer) second).getClass();
                    app.ui.vpn2.ConnectionScreens.StatusSection(snapshot, composer, h0.d_2.S(9));
                    break;
                }
            case 7:
                {
                    app.dns.filter.ConsumerError error = (app.dns.filter.ConsumerError) this.captured;
                    h0.p_2 composer = (h0.p_2) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.z()) {
                        composer.N();
                    } else {
                        t0.q_2 padded = androidx.compose.foundation.layout.b_2.e(t0.n_2.a, app.theme.Dimens.contentPadding);
                        r.r_2 measurePolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
                        int compositeHash = composer.P;
                        h0.k1_2 context = composer.m();
                        t0.q_2 modifier = t0.a_2.c(composer, padded);
                        s1.j_2.c.getClass();
                        s1.n_2 factory = s1.i_2.b;
                        composer.V();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.e0();
                        }
                        h0.d_2.O(composer, measurePolicy, s1.i_2.e);
                        h0.d_2.O(composer, context, s1.i_2.d);
                        s1.h_2 setter = s1.i_2.f;
                        // compositeHash is written only when composer.O is set or the value from
                        // composer.I() differs from it.
                        if (composer.O || !a6.l_2.a(composer.I(), compositeHash)) {
                            a0.e_2.r(compositeHash, composer, compositeHash, setter);
                        }
                        h0.d_2.O(composer, modifier, s1.i_2.c);
                        // The title and the description come from the same error and use the
                        // primary and the secondary text colour.
                        String title = app.ui.vpn.ProtectionTextsKt.errorTitle(error, composer);
                        long titleSize = app.theme.AppColors.primaryText;
                        h0.l2_2 typographyLocal = e0.c6_2.a;
                        e0.x5.b(title, null, titleSize, 0L, 0L, null, 0L, 0, false, 0, 0, ((e0.b6_2) composer.k(typographyLocal)).h, composer, 0, 65530);
                        e0.x5.b(app.ui.vpn.ProtectionTextsKt.errorDescription(error, composer), null, app.theme.AppColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, ((e0.b6_2) composer.k(typographyLocal)).k, composer,
                                0, 65530);
                        composer.q(true);
                    }
                    return k5.o_2.a;
                }
            case 8:
                {
                    String text = (String) this.captured;
                    h0.p_2 composer = (h0.p_2) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.z()) {
                        composer.N();
                    } else {
                        e0.x5.b(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    }
                    return k5.o_2.a;
                }
            case 9:
                {
                    app.dns.filter.PortOption option = (app.dns.filter.PortOption) this.captured;
                    h0.p_2 composer = (h0.p_2) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.z()) {
                        composer.N();
                    } else {
                        e0.x5.b(app.ui.vpn.ProtectionTextsKt.portOptionLabel(option, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    }
                    return k5.o_2.a;
                }
            case 10:
                {
                    app.dns.filter.AppSettings settings = (app.dns.filter.AppSettings) this.captured;
                    h0.p_2 composer = (h0.p_2) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.z()) {
                        composer.N();
                    } else {
                        String prefix;
                        // The exceptions text is prepended only with split tunneling on. The other
                        // branch still makes its composer.S and composer.q(false) calls, but adds
                        // no text.
                        if (settings.splitTunneling) {
                            prefix = a0.e_2.i(composer, -1807598937, R.string.ui_app_exceptions_will_be_turned_off_reconnect, composer,
                                    false);
                        } else {
                            composer.S(-200917954);
                            composer.q(false);
                            prefix = "";
                        }
                        e0.x5.b(prefix + h4.b_2.y(R.string.ui_android_can_prevent_apps_from_accessing_the, composer), null, 0L, 0L,
                                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    }
                    return k5.o_2.a;
                }
            case 11:
                {
                    app.dns.filter.AccountSummary summary = (app.dns.filter.AccountSummary) this.captured;
                    h0.p_2 composer = (h0.p_2) first;
                    ((Integer) second).getClass();
                    app.vpn.settings.SettingsScreensKt.ConnectionInfoRow(summary, composer, h0.d_2.S(9));
                    break;
                }
            default:
                {
                    app.ui.vpn.VpnViewModel viewModel = (app.ui.vpn.VpnViewModel) this.captured;
                    h0.p_2 composer = (h0.p_2) first;
                    ((Integer) second).getClass();
                    app.ui.FlowOps.VpnScreen(viewModel, composer, h0.d_2.S(7));
                    break;
                }
        }
        return k5.o_2.a;
    }
}
