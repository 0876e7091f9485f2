/*
 * Re-runs the protection card when Compose restarts it. invoke ignores the flags it receives, ORs
 * 1 into the captured changedBits, passes that through updateChangedFlags, and calls
 * FlowOps.protectionCard with the captured values and the given Composer. The fields hold one
 * call's arguments and are never reassigned.
 */
package app.ui.protection2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.ProtectionStatus2;
import app.dns.filter.ProtectionStatus;
import app.dns.filter.VerifiedDns;

import app.flow.FlowOps;

import app.vpn.RotationStatus;

import h0.d_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/**
 * Restarts the protection card composable with the captured arguments.
 */
public final class ProtectionCardWrapper implements Function2 {
    public final ProtectionStatus2 checks;
    public final AndroidProtectionStatus lockdownState;
    public final ProtectionStatus exposure;
    public final RotationStatus rotationState;
    public final boolean vpnAppsExcluded;
    public final VerifiedDns dnsSettings;
    public final DnsFilteringState contentFilter;
    /**
     * Change flags from the original call; every restart reuses them instead of the flags passed
     * to invoke.
     */
    public final int changedBits;

    public ProtectionCardWrapper(ProtectionStatus2 checks, AndroidProtectionStatus lockdownState, ProtectionStatus exposure, RotationStatus rotationState, boolean vpnAppsExcluded, VerifiedDns dnsSettings, DnsFilteringState contentFilter, int changedBits) {
        this.checks = checks;
        this.lockdownState = lockdownState;
        this.exposure = exposure;
        this.rotationState = rotationState;
        this.vpnAppsExcluded = vpnAppsExcluded;
        this.dnsSettings = dnsSettings;
        this.contentFilter = contentFilter;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // Arguments go by position in protectionCard's order, which differs from the constructor
        // order here, so keep both in step when adding or moving a parameter.
        FlowOps.protectionCard(checks, lockdownState, exposure, rotationState, vpnAppsExcluded, this.dnsSettings, contentFilter, composer, changed);
        return Unit.INSTANCE;
    }
}
