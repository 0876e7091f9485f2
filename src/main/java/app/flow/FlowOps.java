package app.flow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.SizeKt;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.ConnectionPhase;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.ProtectionStatus;
import app.dns.filter.ProtectionStatus2;
import app.dns.filter.VerifiedDns;
import app.ui.protection.ProtectionComposables;
import app.ui.protection2.ProtectionCardContent;
import app.ui.protection2.ProtectionCardWrapper;
import app.ui.vpn.VpnViewModel;
import app.vpn.RotationStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Top-level composables of the home screen that the Java screens call. */
public final class FlowOps {
    private FlowOps() {
    }

    /**
     * The "Protection details" card of the home screen: a card whose header row expands or
     * collapses the protection checks (tunnel, encryption, DNS, IPv4/IPv6, lockdown). The card
     * starts collapsed; its body is ProtectionCardContent, its restart ProtectionCardWrapper.
     */
    public static void protectionCard(ProtectionStatus2 checks, AndroidProtectionStatus lockdownState, ProtectionStatus exposure, RotationStatus rotationState, boolean vpnAppsExcluded, VerifiedDns dnsSettings, DnsFilteringState contentFilter, Composer composer, int changed) {
        composer.startRestartGroup(-1489466519);
        // The arguments are compared by the card body; this level has no skip of its own.
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(remembered);
        }
        MutableState expanded = (MutableState) remembered;
        Modifier modifier = TestTagKt.testTag(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), "protection_details");
        ProtectionComposables.showCardSurface(modifier, null, ComposableLambdaKt.rememberComposableLambda(-1731281163, true,
                new ProtectionCardContent(expanded, vpnAppsExcluded, checks, dnsSettings, rotationState, lockdownState, contentFilter, exposure), composer, 54), composer, 390, 2);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProtectionCardWrapper(checks, lockdownState, exposure, rotationState, vpnAppsExcluded, dnsSettings, contentFilter, changed));
        }
    }

    /**
     * Joins the view model's connection phases to the activity for as long as the screen shows:
     * a connection that stops at WAITING_FOR_PERMISSION asks MainActivity (vpnStartRequests) for
     * the disclosure, consent and VPN permission steps.
     */
    public static void bindFlows(VpnViewModel viewModel, Composer composer, int changed) {
        Function2 collectPhases = (scope, continuation) -> viewModel.getConnectionEvents().collect((phase, next) -> {
            if (phase == ConnectionPhase.WAITING_FOR_PERMISSION) {
                viewModel.requestVpnStart();
            }
            return Unit.INSTANCE;
        }, (Continuation) continuation);
        EffectsKt.LaunchedEffect(viewModel, collectPhases, composer, changed & 14);
    }
}
