/*
 * Packs several two-argument functions into one class, chosen by kind and given the two captured
 * values first and second. Kind 0 builds a fresh VpnRuntimeState waiting for permission from a
 * connection plan, keeping network and Android protection facts from the tunnel controller's
 * current state. The other kinds are Compose content called with a Composer and a changed-flag
 * int. They show a download location list wired to VpnViewModel actions, a confirm dialog, a
 * protocol label with an unavailability suffix, a filter status row and a text button. Casts
 * follow the kind, so mismatched captures throw ClassCastException.
 */
package app.vpn;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.State;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.ConnectionPhase;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.DownloadComparisonState;
import app.dns.filter.ProtectionCheckState;
import app.dns.filter.ProtectionStatus2;
import app.dns.filter.Protocol;
import app.dns.filter.TransportPolicy;
import app.dns.filter.ShouldBeConnected;
import app.dns.filter.VpnConnectionPlan;
import app.download.picker.LocationScreens;
import app.ui.actions.ActionTask;
import app.ui.menu.DropdownDismissAction;
import app.ui.vpn.ConnectLocationsAction;
import app.ui.vpn.UiState;
import app.ui.vpn.VpnViewModel;
import app.vpn.settings.SettingsScreensKt;
import com.velnovel.sornvpn.R;
import app.sheet.x5;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class VpnScreenLambda implements Function2 {
    /**
     * Chooses the branch in invoke; any kind above 4 takes the default text-button branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public VpnScreenLambda(final int o, final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public VpnScreenLambda(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final VpnConnectionPlan a = (VpnConnectionPlan)this.first;
                final TunnelController tunnelController = (TunnelController)this.second;
                final long longValue = (Long)o;
                final ShouldBeConnected shouldBeConnected = (ShouldBeConnected)o2;
                Intrinsics.checkNotNullParameter(shouldBeConnected, "target");
                // The connection restarts in WAITING_FOR_PERMISSION with a fresh ProtectionStatus2
                // and the plan's location, protocol, split-tunnel policy and protection
                // preference. The Long argument and the target go into the new runtime state.
                final ConnectionSnapshot snapshot = new ConnectionSnapshot(ConnectionPhase.WAITING_FOR_PERMISSION, a.location, a.protocol, new ProtectionStatus2(), a.splitTunnelPolicy, null, a.protectionPreference, 28138);
                // Reads the controller's scope as a MutableStateFlow of VpnRuntimeState and
                // carries over physicalNetworkAvailable and androidProtection, so the new state
                // keeps what is already known about them.
                final boolean physicalNetworkAvailable = ((VpnRuntimeState)((MutableStateFlow)tunnelController.scope).getValue()).physicalNetworkAvailable;
                final AndroidProtectionStatus androidProtection = ((VpnRuntimeState)((MutableStateFlow)tunnelController.scope).getValue()).androidProtection;
                final VpnRuntimeState vpnRuntimeState = new VpnRuntimeState(snapshot, shouldBeConnected, longValue, physicalNetworkAvailable, androidProtection, 32);
                return vpnRuntimeState;
            }
            case 1: {
                final VpnViewModel viewModel = (VpnViewModel)this.first;
                final State mutableState = (MutableState)this.second;
                final Composer composer = (Composer)o;
                // When the low two changed bits equal 2 and the composer is skipping, the inputs
                // are unchanged, so the group is skipped and the earlier output stays.
                if ((((Integer)o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    composer.startReplaceGroup(-278881737);
                    final DownloadComparisonState downloadComparisonState = ((UiState)mutableState.getValue()).downloadComparison;
                    final List locations = ((UiState)mutableState.getValue()).locations;
                    // Each of the three callbacks is cached in its own remembered slot and rebuilt
                    // only when the view model instance changes or the slot is empty.
                    // rememberedValue reads slots in call order, so these three blocks must keep
                    // this order.
                    final boolean changed = composer.changedInstance(viewModel);
                    Object startDownload = composer.rememberedValue();
                    final Object empty = Composer.Companion.getEmpty();
                    if (changed || startDownload == empty) {
                        final ConnectLocationsAction action = new ConnectLocationsAction(2, viewModel, VpnViewModel.class, "startDownload", "startDownload(Ljava/util/List;Z)V", 0, 0, 0);
                        composer.updateRememberedValue(action);
                        startDownload = action;
                    }
                    final Function2 onStart = (Function2)startDownload;
                    final boolean changed1 = composer.changedInstance(viewModel);
                    Object cancelDownload = composer.rememberedValue();
                    if (changed1 || cancelDownload == empty) {
                        final ActionTask action = new ActionTask(0, viewModel, VpnViewModel.class, "cancelDownload", "cancelDownload()V", 0, 0, 6);
                        composer.updateRememberedValue(action);
                        cancelDownload = action;
                    }
                    final Function0 onCancel = (Function0)cancelDownload;
                    final boolean changed2 = composer.changedInstance(viewModel);
                    Object connectDownload = composer.rememberedValue();
                    if (changed2 || connectDownload == empty) {
                        final DispatchLambda action = new DispatchLambda(1, viewModel, VpnViewModel.class, "connectDownload", "connectDownload(Ljava/lang/String;)V", 0, 0, 6);
                        composer.updateRememberedValue(action);
                        connectDownload = action;
                    }
                    // The three callbacks start a download, cancel it and connect, each bound by
                    // name to the matching VpnViewModel method.
                    LocationScreens.locationList(downloadComparisonState, locations, onStart, onCancel, (Function1)connectDownload, composer, 8);
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
            case 2:
                // Kinds 2 and 4 forward their captures to a composable and then reach the final
                // return of Unit.
                app.ui.protection.ProtectionComposables.showConfirmDialog((Function0)this.first, (Function0)this.second, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3: {
                final Protocol protocol = (Protocol)this.first;
                final TransportPolicy policy = (TransportPolicy)this.second;
                final Composer composer = (Composer)o;
                if ((((Integer)o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    final String label = SettingsScreensKt.protocolLabel(protocol, composer);
                    String suffix;
                    // An unavailable protocol gets an em dash and the localized
                    // temporarily-unavailable text, giving "Label — text". The two branches open
                    // replace groups with different keys, so their slot contents are kept apart.
                    if (!policy.isProtocolAvailable(protocol)) {
                        composer.startReplaceGroup(-426441991);
                        suffix = " \u2014 " + StringResources_androidKt.stringResource(R.string.policy_temporarily_unavailable, composer, 0);
                        composer.endReplaceGroup();
                    }
                    else {
                        composer.startReplaceGroup(-334733276);
                        composer.endReplaceGroup();
                        suffix = "";
                    }
                    x5.b(label + suffix, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4:
                SettingsScreensKt.FilterStatusRow((String)this.first, (ProtectionCheckState)this.second, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default: {
                final Function1 dismissSheet = (Function1)this.first;
                final MutableState changeCountry = (MutableState)this.second;
                final Composer f = (Composer)o;
                if ((((Integer)o2).intValue() & 0x3) == 0x2 && f.getSkipping()) {
                    f.skipToGroupEnd();
                }
                else {
                    final boolean changed = f.changed(dismissSheet);
                    Object rememberedValue = f.rememberedValue();
                    // The click action is recreated only when dismissSheet changed or the slot is
                    // empty, so the same DropdownDismissAction is reused otherwise.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DropdownDismissAction(3, changeCountry, dismissSheet);
                        f.updateRememberedValue(rememberedValue);
                    }
                    // Shows a text button whose click runs the remembered DropdownDismissAction
                    // and whose content is a lambda held by SettingsScreensKt.
                    ButtonKt.TextButton((Function0)rememberedValue, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) SettingsScreensKt.lambda$626621830, f, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
