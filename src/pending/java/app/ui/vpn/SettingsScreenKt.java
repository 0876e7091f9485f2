package app.ui.vpn;

import app.account.sync.DefaultValueSupplier;
import app.dns.filter.VpnLocation;
import app.download.picker.FastestCardContent;
import app.ui.theme.ThemeColors;
import app.vpn.DnsFilterCoroutine;
import app.vpn.VpnUiLambda;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.sheet.d5_2;
import app.sheet.m4_2;

import h0.i2_2;
import h0.k2_2;
import h0.q1_2;
import h0.t0_2;
import h0.z0_2;

import java.util.Arrays;
import java.util.Iterator;

import n6.q0_2;

/**
 * Settings screen for VPN-related user preferences.
 */
public abstract class SettingsScreenKt
{

    /**
     * Composable settings screen. It collects the view model's UI state while the lifecycle is at
     * least STARTED, runs the snackbar effect, resolves the shown location and lays out the
     * scaffold. It registers itself so it can restart with the same arguments.
     */
    public static final void SettingsScreen(VpnViewModel viewModel, final z5.a_2 onOpenPurchase, final z5.a_2 onOpenPrivacyPolicy, final z5.a_2 onOpenSourceNotices, final z5.a_2 onOpenVpnSettings, h0.p_2 $composer, final int $changed) {
        a6.l_2.e(viewModel, "viewModel");
        a6.l_2.e(onOpenPurchase, "onOpenPurchase");
        a6.l_2.e(onOpenPrivacyPolicy, "onOpenPrivacyPolicy");
        a6.l_2.e(onOpenSourceNotices, "onOpenSourceNotices");
        a6.l_2.e(onOpenVpnSettings, "onOpenVpnSettings");
        $composer.T(529541599);
        // Per-parameter change bits: the higher bit of each pair marks a changed argument
        int $dirty = $changed
                | ($composer.h(viewModel) ? 4 : 2)
                | ($composer.h(onOpenPurchase) ? 32 : 16)
                | ($composer.h(onOpenPrivacyPolicy) ? 256 : 128)
                | ($composer.h(onOpenSourceNotices) ? 2048 : 1024)
                | ($composer.h(onOpenVpnSettings) ? 16384 : 8192);
        // The screen is skippable only when bit 0 of $changed is clear and every argument compared
        // equal. With all five arguments unchanged, $dirty masked gives 2|16|128|1024|8192 = 9362.
        boolean hasBeenSkipped = ($dirty & 9363) == 9362;
        // Even when the mask test passes, the body is skipped only if this composer check also
        // holds. Otherwise the whole body runs again.
        if (hasBeenSkipped && $composer.z()) {
            $composer.N();
        }
        else {
            // These four keys (flow, lifecycle, minimum state, context) identify one collection. A
            // change to any of them restarts the collecting effect further down.
            Object[] collectKeys = new Object[4];
            n6.a0_2 uiState = viewModel.uiState;
            final androidx.lifecycle.u_2 lifecycleOwner = (androidx.lifecycle.u_2)$composer.k(n3.c_2.a);
            q0_2 atomicRef = uiState.d;
            collectKeys[0] = uiState;
            // The current flow value is read up front so the first frame already has state before
            // any collection runs.
            Object initialValue = atomicRef.getValue();
            final androidx.lifecycle.w_2 lifecycle = lifecycleOwner.c();
            collectKeys[1] = lifecycle;
            androidx.lifecycle.o_2 state = androidx.lifecycle.o_2.STARTED;
            collectKeys[2] = state;
            p5.i_2 context = p5.i_2.d;
            collectKeys[3] = context;
            // Non-short-circuit | makes all four comparisons run on every composition. Each
            // comparison uses a composer slot, so skipping one would shift the slots that follow.
            boolean blockChanged = $composer.h(lifecycle) | $composer.f(state) | $composer.h(context) | $composer.h(uiState);
            Object cachedBlock = $composer.I();
            // Sentinel returned by the composer when nothing has been remembered yet
            t0_2 empty = h0.l_2.a;
            if (blockChanged || cachedBlock == empty) {
                cachedBlock = new DnsFilterCoroutine(lifecycle, state, context, uiState, null, 5);
                $composer.b0(cachedBlock);
            }
            z5.e_2 block = (z5.e_2) cachedBlock;
            Object cachedState = $composer.I();
            // The state holder has no keys and is created only once. It keeps its latest value
            // across collector restarts instead of falling back to initialValue.
            if (cachedState == empty) {
                cachedState = h0.d_2.H(initialValue, t0_2.i);
                $composer.b0(cachedState);
            }
            z0_2 collectAsState = (z0_2) cachedState;
            Object[] collectKeysCopy = Arrays.copyOf(collectKeys, 4);
            boolean producerChanged = $composer.h(block);
            Object cachedProducer = $composer.I();
            if (producerChanged || cachedProducer == empty) {
                cachedProducer = new i2_2(block, collectAsState, null, 1);
                $composer.b0(cachedProducer);
            }
            z5.e_2 producer = (z5.e_2) cachedProducer;
            p5.h_2 effectContext = $composer.b.h();
            Object[] effectKeys = Arrays.copyOf(collectKeysCopy, collectKeysCopy.length);
            boolean keysChanged = false;
            // Every key is compared with no early exit, for the same slot-alignment reason as
            // above.
            for (Object key : effectKeys) {
                keysChanged |= $composer.f(key);
            }
            Object cachedDisposable = $composer.I();
            // A new effect object is stored only when a key changed or nothing is stored yet.
            // Otherwise the existing one stays in place.
            if (keysChanged || cachedDisposable == empty) {
                $composer.b0(new h0.q0_2(effectContext, producer));
            }
            Context context2 = (Context)$composer.k(AndroidCompositionLocals_androidKt.b);
            Configuration configuration = (Configuration)$composer.k(AndroidCompositionLocals_androidKt.a);
            // This one remembered instance is shared by the snackbar effect and the first scaffold
            // lambda.
            Object pinLocation = $composer.I();
            if (pinLocation == empty) {
                pinLocation = new d5_2();
                $composer.b0(pinLocation);
            }
            d5_2 effect = (d5_2)pinLocation;
            Object[] keys = new Object[0];
            Object it$iv = $composer.I();
            if (it$iv == empty) {
                it$iv = new DefaultValueSupplier(2);
                $composer.b0(it$iv);
            }
            // The supplier is remembered once and the key array is empty, so no key change can
            // reset this value.
            k2_2 locationEditorVisible = (z0_2) k1.c_2.O(keys, null, (z5.a_2) it$iv, $composer, 0, 6);
            $composer.S(159530560);
            $composer.q(false);
            if ((Boolean) locationEditorVisible.getValue()) {
                $composer.S(2083359087);
                $composer.S(159622258);
                $composer.q(false);
            }
            else {
                $composer.S(157980003);
            }
            $composer.q(false);
            UiMessage snackbar = ((UiState) collectAsState.getValue()).snackbar;
            boolean effectChanged = $composer.f(collectAsState) | $composer.h(context2) | $composer.h(viewModel);
            Object cachedEffect = $composer.I();
            if (effectChanged || cachedEffect == empty) {
                cachedEffect = new DnsFilterCoroutine(collectAsState, effect, context2, viewModel, null, 8);
                $composer.b0(cachedEffect);
            }
            h0.d_2.f(snackbar, configuration, (z5.e_2) cachedEffect, $composer);
            // Selected location, falling back to the first one in the list
            Iterator iterator = ((UiState) collectAsState.getValue()).locations.iterator();
            Object element$iv;
            // Linear scan keeping the first location whose id equals selectedLocationId. It ends
            // with null when the list is empty or nothing matches.
            do {
                if (!iterator.hasNext()) {
                    element$iv = null;
                    break;
                }
                element$iv = iterator.next();
            } while (!a6.l_2.a(((VpnLocation) element$iv).id, ((UiState) collectAsState.getValue()).settings.selectedLocationId));
            VpnLocation found = (VpnLocation) element$iv;
            VpnLocation location = found == null ? (VpnLocation) l5.k_2.o0(((UiState) collectAsState.getValue()).locations) : found;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.b;
            long containerColor = ThemeColors.background;
            m4_2.a(fillElement, null, null, p0.f_2.b(419792345, new VpnUiLambda(3, effect), $composer), null, 0, containerColor, 0L, null,
                    p0.f_2.b(-1329452496, new FastestCardContent(viewModel, onOpenPurchase, onOpenPrivacyPolicy, location, onOpenVpnSettings, onOpenSourceNotices, collectAsState), $composer), $composer, 805309446);
        }
        // On restart the screen is called with the original $changed, not $dirty, so the skip test
        // is recomputed from scratch.
        q1_2 endRestartGroup = $composer.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScreenContentAction(viewModel, onOpenPurchase, onOpenPrivacyPolicy, onOpenSourceNotices, onOpenVpnSettings, $changed);
        }
    }

    /**
     * Built once at class initialisation and shared by every composition, so their identity never
     * changes between frames.
     */
    public static final p0.a_2 contentLambda0;
    public static final p0.a_2 contentLambda1;
    public static final p0.a_2 contentLambda2;

    static {
        ButtonContent content0 = new ButtonContent(0);
        contentLambda0 = new p0.a_2(1260410438, false, content0);
        ButtonContent content1 = new ButtonContent(1);
        contentLambda1 = new p0.a_2(210335513, false, content1);
        ButtonContent content2 = new ButtonContent(2);
        contentLambda2 = new p0.a_2(-966188414, false, content2);
        ButtonContent content3 = new ButtonContent(3);
        new p0.a_2(-1391711190, false, content3);
    }
}
