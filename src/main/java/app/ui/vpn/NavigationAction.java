/*
 * Turns a numeric action code into one view model call when invoked. Most codes navigate to a
 * screen, and others request a reconnect, post an update or start a connection. Several codes
 * share a target: 0, 1, 6 and 8 all open settings, 9 and 10 open locations, and any code above 12
 * opens the multihop entry screen.
 */
package app.ui.vpn;

import app.ralralin.connection.ConnectionCoroutine;
import app.vpn.MappingLambda;

import androidx.lifecycle.ViewModelKt;

import java.util.Set;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    /**
     * Fixed at construction; negative codes also reach the default branch.
     */
    public final int action;
    public final VpnViewModel viewModel;

    public NavigationAction(VpnViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int n = this.action;
        Screen locations = Screen.LOCATIONS;
        Screen rotationLocations = Screen.ROTATION_LOCATIONS;
        Screen settings = Screen.SETTINGS;
        Unit unit = Unit.INSTANCE;
        VpnViewModel vpnViewModel = this.viewModel;
        switch (n) {
            case 0: {
                vpnViewModel.navigateTo(settings);
                return unit;
            }
            case 1: {
                vpnViewModel.navigateTo(settings);
                return unit;
            }
            case 2: {
                vpnViewModel.navigateTo(rotationLocations);
                return unit;
            }
            case 3: {
                // Code 3 posts a MappingLambda built with 16 through the same launchUpdate path
                // that ActionDispatcher variant 1 uses.
                vpnViewModel.launchUpdate(new MappingLambda(16));
                return unit;
            }
            case 4: {
                Set activeStates = VpnViewModel.Companion.getActiveStates();
                // Code 4 asks for a reconnect with false and code 5 with true; the flag is passed
                // through unchanged.
                vpnViewModel.requestReconnect(false);
                return unit;
            }
            case 5: {
                vpnViewModel.requestReconnect(true);
                return unit;
            }
            case 6: {
                vpnViewModel.navigateTo(settings);
                return unit;
            }
            case 7: {
                // Passes a null location to the connection coroutine. The coroutine is launched in
                // the view model's scope, so it is cancelled when that scope is.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectionCoroutine(vpnViewModel, null, null, 6));
                return unit;
            }
            case 8: {
                vpnViewModel.navigateTo(settings);
                return unit;
            }
            case 9: {
                vpnViewModel.navigateTo(locations);
                return unit;
            }
            case 10: {
                vpnViewModel.navigateTo(locations);
                return unit;
            }
            case 11: {
                vpnViewModel.navigateTo(Screen.SPLIT_TUNNELING);
                return unit;
            }
            case 12: {
                vpnViewModel.navigateTo(rotationLocations);
                return unit;
            }
            default: {
                vpnViewModel.navigateTo(Screen.MULTIHOP_ENTRY);
                return unit;
            }
        }
    }
}
