/*
 * Draws the VPN settings screen as a Compose function and sets up shared composable lambdas for
 * its buttons. The screen turns the view model's uiState flow into Compose state through
 * produceState, keeps a snackbar host and a saveable flag across recompositions, and starts an
 * effect keyed on the current snackbar message and configuration. It then picks the location to
 * show before passing everything into the content lambda. Remembered slots are read back
 * positionally on each composition, so the sequence of rememberedValue calls must stay fixed.
 */
package app.ui.vpn;

import androidx.compose.runtime.saveable.RememberSaveableKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.Composer;

import app.account.sync.DefaultValueSupplier;
import app.dns.filter.VpnLocation;
import app.download.picker.FastestCardContent;
import theme.ThemeColors;
import app.vpn.DnsFilterCoroutine;
import app.vpn.VpnUiLambda;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.material3.SnackbarHostState;
import app.sheet.m4_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import java.util.Arrays;
import java.util.Iterator;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

/**
 * Settings screen for VPN-related user preferences.
 */
public abstract class SettingsScreenKt
{

    /**
     * Every argument must be non-null, and the checks throw before any composer group is opened.
     * The restart group opened here is closed at the bottom whether the body runs or is skipped.
     */
    public static final void SettingsScreen(VpnViewModel viewModel, final Function0 onOpenPurchase, final Function0 onOpenPrivacyPolicy, final Function0 onOpenSourceNotices, final Function0 onOpenVpnSettings, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(onOpenPurchase, "onOpenPurchase");
        Intrinsics.checkNotNullParameter(onOpenPrivacyPolicy, "onOpenPrivacyPolicy");
        Intrinsics.checkNotNullParameter(onOpenSourceNotices, "onOpenSourceNotices");
        Intrinsics.checkNotNullParameter(onOpenVpnSettings, "onOpenVpnSettings");
        $composer.startRestartGroup(529541599);
        // Per-parameter change bits: the higher bit of each pair marks a changed argument
        int $dirty = $changed
                | ($composer.changedInstance(viewModel) ? 4 : 2)
                | ($composer.changedInstance(onOpenPurchase) ? 32 : 16)
                | ($composer.changedInstance(onOpenPrivacyPolicy) ? 256 : 128)
                | ($composer.changedInstance(onOpenSourceNotices) ? 2048 : 1024)
                | ($composer.changedInstance(onOpenVpnSettings) ? 16384 : 8192);
        // 9363 keeps the value-1 bit and the low bit of each of the five argument slots; 9362
        // means each argument reported unchanged and the value-1 bit is clear. If onOpenPurchase
        // changed, its term contributes 32 instead of 16, so unless the caller's $changed already
        // set 16, the masked value is 9346 and the body runs.
        boolean hasBeenSkipped = ($dirty & 9363) == 9362;
        if (hasBeenSkipped && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
        else {
            // uiState, the lifecycle, the STARTED state and the empty context serve as
            // produceState keys, and the same four values are handed to the collecting block.
            Object[] collectKeys = new Object[4];
            StateFlow uiState = viewModel.getUiState();
            final LifecycleOwner lifecycleOwner = (LifecycleOwner)$composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            StateFlow atomicRef = uiState;
            collectKeys[0] = uiState;
            // Read synchronously so the first composition already has a value before the block
            // emits anything.
            Object initialValue = atomicRef.getValue();
            final Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            collectKeys[1] = lifecycle;
            Lifecycle.State state = Lifecycle.State.STARTED;
            collectKeys[2] = state;
            EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
            collectKeys[3] = context;
            boolean blockChanged = $composer.changedInstance(lifecycle) | $composer.changed(state) | $composer.changedInstance(context) | $composer.changedInstance(uiState);
            Object cachedBlock = $composer.rememberedValue();
            // Sentinel returned by the composer when nothing has been remembered yet
            Object empty = Composer.Companion.getEmpty();
            // The block is rebuilt when any input changed, or on first composition while the slot
            // still holds the empty sentinel.
            if (blockChanged || cachedBlock == empty) {
                cachedBlock = new DnsFilterCoroutine(lifecycle, state, context, uiState, null, 5);
                $composer.updateRememberedValue(cachedBlock);
            }
            Function2 block = (Function2) cachedBlock;
            // produceState keeps one state holder (created once, without keys) and restarts the
            // collecting block whenever one of the four keys changes.
            Object[] collectKeysCopy = Arrays.copyOf(collectKeys, 4);
            State collectAsState = SnapshotStateKt.produceState(initialValue, collectKeysCopy, block, $composer, 0);
            Context context2 = (Context)$composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Configuration configuration = (Configuration)$composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            Object pinLocation = $composer.rememberedValue();
            // No keys are checked, so one SnackbarHostState is created on first composition and
            // the same instance is reused afterwards. It feeds both the snackbar effect and the
            // first composable lambda.
            if (pinLocation == empty) {
                pinLocation = new SnackbarHostState();
                $composer.updateRememberedValue(pinLocation);
            }
            SnackbarHostState effect = (SnackbarHostState)pinLocation;
            Object[] keys = new Object[0];
            Object it$iv = $composer.rememberedValue();
            if (it$iv == empty) {
                it$iv = new DefaultValueSupplier(2);
                $composer.updateRememberedValue(it$iv);
            }
            // With no keys, rememberSaveable keeps the value in saved instance state, so it
            // survives recreation; DefaultValueSupplier(2) supplies the initial holder. The
            // Boolean cast below requires that holder to carry a Boolean.
            State locationEditorVisible = (MutableState) RememberSaveableKt.rememberSaveable(keys, null, null, (Function0<Object>) it$iv, $composer, 0, 6);
            // Each branch below opens exactly one outer replace group, which the shared
            // endReplaceGroup after the if closes. The true branch also opens and closes an inner
            // group, so the group stack stays balanced.
            $composer.startReplaceGroup(159530560);
            $composer.endReplaceGroup();
            if ((Boolean) locationEditorVisible.getValue()) {
                $composer.startReplaceGroup(2083359087);
                $composer.startReplaceGroup(159622258);
                $composer.endReplaceGroup();
            }
            else {
                $composer.startReplaceGroup(157980003);
            }
            $composer.endReplaceGroup();
            UiMessage snackbar = ((UiState) collectAsState.getValue()).snackbar;
            // The effect block is rebuilt when the state object, the context or the view model
            // changes.
            boolean effectChanged = $composer.changed(collectAsState) | $composer.changedInstance(context2) | $composer.changedInstance(viewModel);
            Object cachedEffect = $composer.rememberedValue();
            if (effectChanged || cachedEffect == empty) {
                cachedEffect = new DnsFilterCoroutine(collectAsState, effect, context2, viewModel, null, 8);
                $composer.updateRememberedValue(cachedEffect);
            }
            // LaunchedEffect cancels the running block and starts the current one whenever
            // snackbar or configuration differs from the previous composition, such as after a new
            // message or a rotation.
            EffectsKt.LaunchedEffect(snackbar, configuration, (Function2) cachedEffect, $composer, 0);
            // Selected location, falling back to the first one in the list
            Iterator iterator = ((UiState) collectAsState.getValue()).locations.iterator();
            // The loop ends either on the first location whose id equals preferredLocationId,
            // leaving it in element$iv, or when the iterator runs out, leaving null. With
            // locations A and B and preferred id B it yields B; with an unknown id it yields null,
            // and the fallback below picks A.
            Object element$iv;
            do {
                if (!iterator.hasNext()) {
                    element$iv = null;
                    break;
                }
                element$iv = iterator.next();
            } while (!Intrinsics.areEqual(((VpnLocation) element$iv).id, ((UiState) collectAsState.getValue()).settings.preferredLocationId));
            VpnLocation found = (VpnLocation) element$iv;
            // When the location list is empty, both lookups give null, so the content lambda must
            // accept a null location.
            VpnLocation location = found == null ? (VpnLocation) CollectionsKt.firstOrNull(((UiState) collectAsState.getValue()).locations) : found;
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            long containerColor = ThemeColors.background;
            // m4_2.a is a composable in an object: Scaffold's $changed word (805309446) keeps its
            // slots, and a second word holds the object receiver's slot.
            m4_2.a(fillElement, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(419792345, true, new VpnUiLambda(3, effect), $composer, 54), null, 0, containerColor, 0L, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1329452496, true, new FastestCardContent(viewModel, onOpenPurchase, onOpenPrivacyPolicy, location, onOpenVpnSettings, onOpenSourceNotices, collectAsState), $composer, 54), $composer, 805309446, 0);
        }
        // A non-null scope means the runtime may recompose this function alone.
        // ScreenContentAction carries the same arguments and the original $changed, not $dirty,
        // for that re-invocation.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenContentAction(viewModel, onOpenPurchase, onOpenPrivacyPolicy, onOpenSourceNotices, onOpenVpnSettings, $changed));
        }
    }

    public static final ComposableLambda contentLambda0;
    public static final ComposableLambda contentLambda1;
    public static final ComposableLambda contentLambda2;

    static {
        // Each ButtonContent variant is wrapped once, at class load, under a fixed key with
        // tracking off. Every use of the stored fields therefore shares one lambda instance.
        ButtonContent content0 = new ButtonContent(0);
        contentLambda0 = ComposableLambdaKt.composableLambdaInstance(1260410438, false, content0);
        ButtonContent content1 = new ButtonContent(1);
        contentLambda1 = ComposableLambdaKt.composableLambdaInstance(210335513, false, content1);
        ButtonContent content2 = new ButtonContent(2);
        contentLambda2 = ComposableLambdaKt.composableLambdaInstance(-966188414, false, content2);
        ButtonContent content3 = new ButtonContent(3);
        ComposableLambdaKt.composableLambdaInstance(-1391711190, false, content3);
    }
}
