package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.VpnLocation;
import app.ui.vpn2.ConnectionScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts ConnectionScreens.ActionSection (the status card of the home screen) with the
 * arguments it was composed with. kind is kept as the caller passes it; ActionSection passes 1.
 */
public final class ConnectionCardUpdate implements Function2 {
    public final ConnectionSnapshot state;
    public final VpnLocation vpnLocation;
    public final AndroidProtectionStatus osStatus;
    public final int changed;
    public final int kind;

    public ConnectionCardUpdate(ConnectionSnapshot state, VpnLocation vpnLocation, AndroidProtectionStatus osStatus, int changed, int kind) {
        this.state = state;
        this.vpnLocation = vpnLocation;
        this.osStatus = osStatus;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ConnectionScreens.ActionSection(this.state, this.vpnLocation, this.osStatus, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
