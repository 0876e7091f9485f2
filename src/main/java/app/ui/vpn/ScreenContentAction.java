/*
 * Packs the arguments for one of three composable screens into a two-argument lambda that Compose
 * invokes with a Composer. The screens are a settings screen for a view model, a location list for
 * a download comparison, and an app exceptions screen. Each constructor fixes the variant and
 * stores its arguments in shared fields. invoke casts them back and calls the screen, ignoring its
 * second argument and passing recomputed change flags.
 */
package app.ui.vpn;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import app.dns.filter.AppSettings;
import app.dns.filter.DownloadComparisonState;
import app.download.picker.LocationScreens;
import app.vpn.settings.SettingsScreensKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentAction implements Function2 {
    public final int variant;
    /**
     * The general fields hold different types per variant: data is a List for variants 1 and 2 but
     * a Function0 for variant 0. Any new constructor needs a matching branch in invoke with the
     * same casts.
     */
    public final Object model;
    public final Object data;
    public final Function onPrimary;
    public final Function onSecondary;
    public final Function0 onAction;

    public ScreenContentAction(AppSettings settings, List items, Function1 onPrimary, Function1 onSecondary, Function0 onAction, int changed) {
        this.variant = 2;
        this.model = settings;
        this.data = items;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onAction = onAction;
    }

    public ScreenContentAction(DownloadComparisonState state, List items, Function2 onPrimary, Function0 onAction, Function1 onSecondary, int changed) {
        this.variant = 1;
        this.model = state;
        this.data = items;
        this.onPrimary = onPrimary;
        this.onAction = onAction;
        this.onSecondary = onSecondary;
    }

    public ScreenContentAction(VpnViewModel viewModel, Function0 onAction, Function0 data, Function0 onPrimary, Function0 onSecondary, int changed) {
        this.variant = 0;
        this.model = viewModel;
        this.onAction = onAction;
        this.data = data;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                VpnViewModel viewModel = (VpnViewModel) this.model;
                Function0 second = (Function0) this.data;
                Function0 third = (Function0) this.onPrimary;
                Function0 fourth = (Function0) this.onSecondary;
                Composer composer = (Composer) object;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // onAction goes in as the second argument and the Function0 held in data as the
                // third, so the argument order differs from the field names.
                SettingsScreenKt.SettingsScreen(viewModel, onAction, second, third, fourth, composer, changed);
                break;
            }
            case 1: {
                DownloadComparisonState state = (DownloadComparisonState) this.model;
                List list = (List) this.data;
                Function2 primary = (Function2) this.onPrimary;
                Function1 secondary = (Function1) this.onSecondary;
                Composer composer = (Composer) object;
                int changed = RecomposeScopeImplKt.updateChangedFlags(9);
                // Arguments follow the variant-1 constructor's order, except that onAction comes
                // fourth, between the two callbacks.
                LocationScreens.locationList(state, list, primary, onAction, secondary, composer, changed);
                break;
            }
            default: {
                AppSettings settings = (AppSettings) this.model;
                List list = (List) this.data;
                Function1 primary = (Function1) this.onPrimary;
                Function1 secondary = (Function1) this.onSecondary;
                Composer composer = (Composer) object;
                int changed = RecomposeScopeImplKt.updateChangedFlags(9);
                // Any variant other than 0 and 1 is treated as the app exceptions screen, with
                // onAction passed last.
                SettingsScreensKt.AppExceptionsScreen(settings, list, primary, secondary, onAction, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
