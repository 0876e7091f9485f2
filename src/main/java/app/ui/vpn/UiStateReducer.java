/*
 * A one-argument function that maps an AppSettings to a modified copy for a given VpnLocation,
 * with mode choosing the change. Mode 0 adds the location's id to the rotation-location set or
 * removes it if already present, and recomputes the rotation-enabled flag. Mode 1 writes the
 * location's id into one id field, and any other mode writes it, or null, into a different one.
 * Each branch returns a new AppSettings from copy$default and never modifies current.
 */
package app.ui.vpn;

import java.util.Set;

import app.dns.filter.AppSettings;
import app.dns.filter.VpnLocation;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UiStateReducer implements Function1 {
    public final int mode;
    public final VpnLocation target;

    public UiStateReducer(int mode, VpnLocation vpnLocation) {
        this.mode = mode;
        this.target = vpnLocation;
    }

    @Override
    public final Object invoke(Object o) {
        AppSettings current = (AppSettings) o;
        switch (this.mode) {
            case 0:
                // Only case 0 checks current for null; cases 0 and 1 read target.id directly, and
                // only the default case handles a null target.
                Intrinsics.checkNotNullParameter(current, "current");
                // A new mutable set is made, so current's collection stays unchanged and duplicate
                // ids collapse into one.
                Set currentIds = CollectionsKt.toMutableSet((Iterable) current.rotationLocations);
                VpnLocation vpnLocation = this.target;
                // Toggle the location in the rotation set
                if (!currentIds.add(vpnLocation.id)) {
                    // add returns false when the id was already present, so this branch removes it
                    // instead.
                    currentIds.remove(vpnLocation.id);
                }
                // Rotation stays on only if it was already on and at least two ids remain: with
                // {a, b} and rotation on, toggling b leaves {a} and turns it off, while toggling c
                // gives {a, b, c} and keeps it on.
                boolean rotationOn = current.rotationEnabled && currentIds.size() >= 2;
                return AppSettings.copy$default(current, false, false, false, null, null, null, false, false, null, rotationOn, 0, currentIds, false, null, null, null, null, null, null, 1046015);
            case 1:
                return AppSettings.copy$default(current, false, false, false, null, null, this.target.id, false, false, null, false, 0, null, false, null, null, null, null, null, null, 1048543);
            default:
                VpnLocation vpnLocation2 = this.target;
                // A null target writes a null id instead of throwing.
                return AppSettings.copy$default(current, false, false, false, null, null, null, false, false, null, false, 0, null, false, vpnLocation2 != null ? vpnLocation2.id : null, null, null, null, null, null, 1040383);
        }
    }
}
