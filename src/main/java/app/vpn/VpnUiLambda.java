/*
 * A Function2 whose invoke picks one of several bodies by the opcode fixed at construction,
 * casting captured and both arguments to the types that body needs. Opcode 0 updates the VPN
 * service with a new list of underlying networks and decides whether to recover, start the tunnel
 * or resume setup. Opcode 1 finds the next single-character delimiter for a delimited-range split,
 * and opcode 2 is a fold step over coroutine context elements that checks an emission comes from
 * the collecting coroutine. Opcodes 3 to 11 are composable bodies taking a Composer and changed
 * flags. Any other opcode throws.
 */
package app.vpn;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.CompositionLocal;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import com.velnovel.sornvpn.R;
import com.velnovel.sornvpn.vpn.SornVpnService;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.flow.internal.SafeCollector;
import java.time.Instant;
import java.util.List;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

// Merged two-argument lambdas; opcode selects which body runs.
public final class VpnUiLambda implements Function2 {

    /**
     * Values 0 to 11 have bodies; anything else falls to the default branch, which throws.
     */
    public final int opcode;

    /**
     * The one captured value; its expected type depends on opcode, and a mismatch fails with
     * ClassCastException at the cast inside invoke.
     */
    public final Object captured;

    /**
     * The leading int is not stored, so this builds the same object as the two-argument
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
    public final Object invoke(Object first, Object second) {
        int op = opcode;
        // Stays null unless a case assigns it; case 1 returns it as null when no delimiter is
        // found.
        Object result = null;
        switch (op) {
            // first is a Boolean flag and second the new list of networks, which must not be null.
            case 0:
                {
                    SornVpnService service = (SornVpnService) this.captured;
                    boolean booleanValue = (Boolean) first;
                    List networks = (List) second;
                    int marker = SornVpnService.NOTIFICATION_ID;
                    Intrinsics.checkNotNullParameter(networks, "networks");
                    // The old list is read before being replaced so the recovery test below can
                    // compare old against new.
                    java.util.Collection previousNetworks = service.underlyingNetworks;
                    service.underlyingNetworks = networks;
                    app.vpn.TunnelController controller = app.vpn.VpnStateHolder.state;
                    app.vpn.VpnRuntimeState value = (app.vpn.VpnRuntimeState) ((MutableStateFlow) controller.scope).getValue();
                    // While permission is still awaited, or while the monitor job is still
                    // running, only markConnecting(flag, false) runs and no jobs are touched.
                    if (value.connection.phase != app.dns.filter.ConnectionPhase.WAITING_FOR_PERMISSION) {
                        Job job = service.getMonitorJob();
                        if (job == null || job.isCompleted()) {
                            // Flag false with a connected intent: the start job is cancelled and
                            // the holder reset. isSwitchable(true) is read before the protection
                            // and reconnect jobs are cancelled. markConnecting then gets that
                            // value, a RecoveryTask of kind 2 is launched and the notification
                            // refreshed.
                            if (!booleanValue) {
                                if (value.intent instanceof app.dns.filter.ShouldBeConnected) {
                                    Job pending = service.getStartJob();
                                    if (pending != null) {
                                        // A null cause makes cancel use a default
                                        // CancellationException.
                                        pending.cancel((java.util.concurrent.CancellationException) null);
                                    }
                                    app.vpn.ServiceHolder.holder.reset();
                                    boolean restart = service.isSwitchable(true);
                                    Job autoJob = service.getProtectionJob();
                                    if (autoJob != null) {
                                        autoJob.cancel((java.util.concurrent.CancellationException) null);
                                    }
                                    Job reconnectJob = service.reconnectJob;
                                    if (reconnectJob != null) {
                                        reconnectJob.cancel((java.util.concurrent.CancellationException) null);
                                    }
                                    controller.markConnecting(false, restart);
                                    // EmptyCoroutineContext adds nothing, so the task runs with
                                    // service.scope's own context. CoroutineStart.DEFAULT
                                    // schedules it right away.
                                    BuildersKt.launch(service.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.vpn.RecoveryTask(service, null, 2));
                                    service.updateNotification();
                                } else {
                                    controller.markConnecting(false, false);
                                }
                            } else {
                                // markConnecting(true, false) runs before the choice. Recovery
                                // wins over the returned Long when the old list is non-empty and
                                // differs from the new one, the intent is ShouldBeConnected and
                                // the phase is CONNECTED, CONNECTING or RECONNECTING. Example: old
                                // [A], new [B], phase CONNECTED gives startRecovery even when
                                // savedPlan is non-null. An empty old list skips to the savedPlan
                                // check.
                                Long savedPlan = controller.markConnecting(true, false);
                                if (!previousNetworks.isEmpty() && !previousNetworks.equals(networks)
                                        && value.intent instanceof app.dns.filter.ShouldBeConnected
                                        && ArraysKt.toSet(new app.dns.filter.ConnectionPhase[]{app.dns.filter.ConnectionPhase.CONNECTED, app.dns.filter.ConnectionPhase.CONNECTING,
                                        app.dns.filter.ConnectionPhase.RECONNECTING}).contains(value.connection.phase)) {
                                    service.startRecovery(value.generation);
                                } else if (savedPlan != null) {
                                    service.startTunnelLocked(savedPlan);
                                } else {
                                    service.resumeAndroidSetup();
                                }
                            }
                        } else {
                            controller.markConnecting(booleanValue, false);
                        }
                    } else {
                        controller.markConnecting(booleanValue, false);
                    }
                    return Unit.INSTANCE;
                }
            // Step function for a delimited-range split: it searches from startIndex for any of
            // the captured characters, case-sensitively. Example: "a,b" with ',' from 0 gives
            // Pair(1, 1). Each match is always one character long.
            case 1:
                {
                    char[] delimiters = (char[]) this.captured;
                    CharSequence sequence = (CharSequence) first;
                    int startIndex = (Integer) second;
                    Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                    int index = StringsKt.indexOfAny(sequence, delimiters, startIndex, false);
                    if (index >= 0) {
                        Integer start = index;
                        Integer length = 1;
                        result = new Pair(start, length);
                    }
                    return result;
                }
            // Fold step over the elements of an emitting coroutine's context. first is the running
            // count and second the current element.
            case 2:
                {
                    SafeCollector owner = (SafeCollector) this.captured;
                    int count = (Integer) first;
                    CoroutineContext.Element context = (CoroutineContext.Element) second;
                    CoroutineContext.Key key = context.getKey();
                    CoroutineContext.Element expectedElement = owner.collectContext.get(key);
                    // Only for the Job.Key key is the parent chain checked; every other element
                    // must be the same object as the one owner.collectContext holds for its key.
                    if (key == Job.Key) {
                        Job expectedParent = (Job) expectedElement;
                        Job current = (Job) context;
                        // Walks up through getParent while the element is a ScopeCoroutine. It stops at
                        // expectedParent, at the first non-ScopeCoroutine element, or at null when no job is
                        // found.
                        while (current != null) {
                            if (current == expectedParent || !(current instanceof ScopeCoroutine)) {
                                result = current;
                                break;
                            }
                            ScopeCoroutine flowElement = (ScopeCoroutine) current;
                            ChildHandle job = flowElement.getParentHandle$kotlinx_coroutines_core();
                            if (job != null) {
                                current = job.getParent();
                                continue;
                            }
                            current = null;
                        }
                        // Throws whenever the walk ends somewhere other than expectedParent. When
                        // both are null the check passes.
                        if (result != expectedParent) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + result + ", expected child of " + expectedParent
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // A matching Job counts only when the collect context has a Job at all.
                        if (expectedParent != null) {
                            count++;
                        }
                    } else if (context != expectedElement) {
                        // A mismatched element drops the count to Integer.MIN_VALUE, so later
                        // increments keep the total negative and unequal to any real element
                        // count.
                        count = Integer.MIN_VALUE;
                    } else {
                        count++;
                    }
                    return count;
                }
            // Shows the SnackbarHost bound to the captured SnackbarHostState.
            case 3:
                {
                    SnackbarHostState sink = (SnackbarHostState) this.captured;
                    Composer composer = (Composer) first;
                    // When the low two bits of the second argument equal 2 (for example 6 & 3 ==
                    // 2) and composer.getSkipping() is true, composer.skipToGroupEnd() is called instead of the text
                    // call.
                    if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        SnackbarHostKt.SnackbarHost(sink, null, null, composer, 6, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Instant since = (Instant) this.captured;
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    // second is only touched by getClass, which throws on null. The timer is
                    // recomposed from the captured Instant.
                    app.ui.vpn2.ConnectionScreens.ConnectionTimer(since, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    break;
                }
            case 5:
                {
                    app.dns.filter.AndroidProtectionStatus status = (app.dns.filter.AndroidProtectionStatus) this.captured;
                    Composer composer = (Composer) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        int textRes;
                        int keyRes;
                        // areEqual against Boolean.TRUE means a null lockdown value, like false,
                        // picks the could-not-be-verified text.
                        if (Intrinsics.areEqual(status.lockdown, Boolean.TRUE)) {
                            textRes = R.string.ui_android_maximum_leak_protection_will_remain_on;
                            keyRes = 334949290;
                        } else {
                            textRes = R.string.ui_android_protection_could_not_be_verified_internet;
                            keyRes = 334951853;
                        }
                        e0.x5.b(StringResources_androidKt.stringResource(textRes, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // The value of second is not used beyond getClass; the section is drawn from
                    // the captured snapshot.
                    app.dns.filter.ConnectionSnapshot snapshot = (app.dns.filter.ConnectionSnapshot) this.captured;
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    app.ui.vpn2.ConnectionScreens.StatusSection(snapshot, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                    break;
                }
            // Lays out a padded column node holding the error's title and message.
            case 7:
                {
                    app.dns.filter.ConsumerError error = (app.dns.filter.ConsumerError) this.captured;
                    Composer composer = (Composer) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier padded = androidx.compose.foundation.layout.b_2.e(Modifier.Companion, theme.Dimens.contentPadding);
                        ColumnMeasurePolicy measurePolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int compositeHash = composer.getCompoundKeyHash();
                        CompositionLocalMap context = composer.getCurrentCompositionLocalMap();
                        Modifier modifier = ComposedModifierKt.materializeModifier(composer, padded);
                        ComposeUiNode.Companion.getClass();
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // startReusableNode here must be balanced by the endNode call after both
                        // texts. The node is created when inserting and reused otherwise.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // Measure policy, composition locals, key hash and modifier are applied to
                        // the node in that order before any child text is emitted.
                        h0.d_2.O(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        h0.d_2.O(composer, context, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // compositeHash is written only when composer.getInserting() is set or the value from
                        // composer.rememberedValue() differs from it.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeHash)) {
                            composer.updateRememberedValue(Integer.valueOf(compositeHash)); composer.apply(Integer.valueOf(compositeHash), setter);
                        }
                        h0.d_2.O(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                        // The title uses the titleMedium style with primaryText, and the message
                        // below uses bodyMedium with secondaryText. Both styles come from the same
                        // typography local.
                        String title = app.ui.vpn.ProtectionTextsKt.errorTitle(error, composer);
                        long titleSize = theme.AppColors.primaryText;
                        CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                        e0.x5.b(title, null, titleSize, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleMedium(), composer, 0, 65530);
                        e0.x5.b(app.ui.vpn.ProtectionTextsKt.errorMessage(error, composer), null, theme.AppColors.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodyMedium(), composer,
                                0, 65530);
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // Shows the captured string as plain text.
                    String text = (String) this.captured;
                    Composer composer = (Composer) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        e0.x5.b(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    app.dns.filter.PortOption option = (app.dns.filter.PortOption) this.captured;
                    Composer composer = (Composer) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The label is resolved from the captured port option on each composition.
                        e0.x5.b(app.ui.vpn.ProtectionTextsKt.portLabel(option, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    app.dns.filter.AppSettings settings = (app.dns.filter.AppSettings) this.captured;
                    Composer composer = (Composer) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String prefix;
                        // The exceptions text is prepended only with split tunneling on. The other
                        // branch still makes its composer.S and composer.endReplaceGroup() calls, but adds
                        // no text.
                        if (settings.splitTunneling) {
                            prefix = StringResources_androidKt.stringResource(R.string.ui_app_exceptions_will_be_turned_off_reconnect, composer, 0);
                        } else {
                            composer.startReplaceGroup(-200917954);
                            composer.endReplaceGroup();
                            prefix = "";
                        }
                        // The second resource text always appears. With split tunneling on, the
                        // exceptions text is joined directly in front of it with no separator.
                        e0.x5.b(prefix + StringResources_androidKt.stringResource(R.string.ui_android_can_prevent_apps_from_accessing_the, composer, 0), null, 0L, 0L,
                                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    app.dns.filter.AccountSummary summary = (app.dns.filter.AccountSummary) this.captured;
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    // Draws the account header from the captured summary.
                    app.vpn.settings.SettingsScreensKt.AccountHeader(summary, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                    break;
                }
            default:
                {
                    // Casts captured and first before throwing, so a wrongly typed capture fails
                    // with ClassCastException instead of the IllegalStateException.
                    app.ui.vpn.VpnViewModel viewModel = (app.ui.vpn.VpnViewModel) this.captured;
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    // No VpnScreen composable exists and nothing constructs this kind.
                    throw new IllegalStateException("kind " + op + " is not used");
                }
        }
        // Reached by cases 4, 6 and 11, which break out of the switch instead of returning.
        return Unit.INSTANCE;
    }
}
