package app.ui.vpn;

import java.util.List;

import app.dns.filter.AppSettings;
import app.dns.filter.DownloadComparisonState;
import app.download.picker.LocationScreens;
import app.vpn.settings.SettingsScreensKt;

/**
 * Which constructor runs fixes variant: 0 is the settings screen, 1 the location list, 2 app
 * exceptions. The fields are typed Object and cast back in h, so each constructor's argument types
 * must match those casts.
 */
public final class ScreenContentAction implements z5.e_2 {
    public final int variant;
    public final Object model;
    public final Object data;
    public final k5.c_2 onPrimary;
    public final k5.c_2 onSecondary;
    public final z5.a_2 onAction;

    public ScreenContentAction(AppSettings settings, List items, z5.c_2 onPrimary, z5.c_2 onSecondary, z5.a_2 onAction, int changed) {
        this.variant = 2;
        this.model = settings;
        this.data = items;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onAction = onAction;
    }

    public ScreenContentAction(DownloadComparisonState state, List items, z5.e_2 onPrimary, z5.a_2 onAction, z5.c_2 onSecondary, int changed) {
        this.variant = 1;
        this.model = state;
        this.data = items;
        this.onPrimary = onPrimary;
        this.onAction = onAction;
        this.onSecondary = onSecondary;
    }

    public ScreenContentAction(VpnViewModel viewModel, z5.a_2 onAction, z5.a_2 data, z5.a_2 onPrimary, z5.a_2 onSecondary, int changed) {
        this.variant = 0;
        this.model = viewModel;
        this.onAction = onAction;
        this.data = data;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    /**
     * The first argument is the composer; the second is ignored.
     */
    @Override
    public final Object h(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                VpnViewModel viewModel = (VpnViewModel) this.model;
                z5.a_2 second = (z5.a_2) this.data;
                z5.a_2 third = (z5.a_2) this.onPrimary;
                z5.a_2 fourth = (z5.a_2) this.onSecondary;
                h0.p_2 composer = (h0.p_2) object;
                int changed = h0.d_2.S(1);
                // The callback order differs between the three screen calls. Keep each call
                // matched to its callee's parameter order, not to the field names.
                SettingsScreenKt.SettingsScreen(viewModel, onAction, second, third, fourth, composer, changed);
                break;
            }
            case 1: {
                DownloadComparisonState state = (DownloadComparisonState) this.model;
                List list = (List) this.data;
                z5.e_2 primary = (z5.e_2) this.onPrimary;
                z5.c_2 secondary = (z5.c_2) this.onSecondary;
                h0.p_2 composer = (h0.p_2) object;
                int changed = h0.d_2.S(9);
                LocationScreens.locationList(state, list, primary, onAction, secondary, composer, changed);
                break;
            }
            default: {
                AppSettings settings = (AppSettings) this.model;
                List list = (List) this.data;
                z5.c_2 primary = (z5.c_2) this.onPrimary;
                z5.c_2 secondary = (z5.c_2) this.onSecondary;
                h0.p_2 composer = (h0.p_2) object;
                int changed = h0.d_2.S(9);
                SettingsScreensKt.AppExceptionsScreen(settings, list, primary, secondary, onAction, composer, changed);
                break;
            }
        }
        return k5.o_2.a;
    }
}
