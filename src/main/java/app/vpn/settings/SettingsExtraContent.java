package app.vpn.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.sheet.x5;
import com.velnovel.sornvpn.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.Dimens;

/** Dialog texts, the app exceptions info card and the app search label, selected by kind. */
public final class SettingsExtraContent implements Function2 {
    public final int kind;

    public SettingsExtraContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Modifier modifier = null;
        int text;
        switch (this.kind) {
            case 0: // update dialog text
                text = R.string.ui_android_maximum_leak_protection_will_remain_on;
                break;
            case 1: // turn off app exceptions dialog title
                text = R.string.ui_app_exceptions;
                break;
            case 2: // turn off app exceptions dialog text
                text = R.string.ui_app_exceptions_will_be_turned_off_reconnect;
                break;
            case 3: // info card of the app exceptions list
                text = R.string.ui_selected_apps_use_your_regular_internet_connection;
                modifier = androidx.compose.foundation.layout.b_2.e(Modifier.Companion, Dimens.contentPadding);
                break;
            default: // 4: app search field label
                text = R.string.ui_search_apps;
                break;
        }
        // Bit 1 of the default mask is cleared only when a modifier is given.
        x5.b(StringResources_androidKt.stringResource(text, composer, 0), modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                modifier == null ? 131070 : 131068);
        return Unit.INSTANCE;
    }
}
