package app.vpn.settings;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.sheet.x5;
import com.velnovel.sornvpn.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import theme.Dimens;
import theme.Palette;

/**
 * Button labels of the settings screens (receiver RowScope) and the empty-list item of the app
 * exceptions list (kind 11, receiver LazyItemScope), selected by kind.
 */
public final class SettingsContent implements Function3 {
    public final int kind;

    public SettingsContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (this.kind == 11) {
            // "No apps" placeholder shown below the header when the app list is empty.
            LazyItemScope itemScope = (LazyItemScope) receiver;
            Intrinsics.checkNotNullParameter(itemScope, "$this$item");
            if ((((changed & 6) == 0 ? changed | (composer.changed(itemScope) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            Modifier modifier = androidx.compose.foundation.layout.b_2.e(itemScope.fillParentMaxWidth(Modifier.Companion, 1.0f), Dimens.contentPadding);
            x5.b(StringResources_androidKt.stringResource(R.string.ui_no_apps_found, composer, 0), modifier, Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131064);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(receiver, "$this$Button");
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        int label;
        switch (this.kind) {
            case 1: // custom DNS save
                label = R.string.ui_save;
                break;
            case 2: // update dialog confirm
            case 13: // ready to install
            case 14: // install permission, runs onInstall again
                label = R.string.ui_install_update;
                break;
            case 4: // account dialog confirm
            case 6: // lockdown active card
            case 8: // protection dialog confirm
                label = R.string.ui_open_android_vpn_settings;
                break;
            case 9: // turn off app exceptions confirm
                label = R.string.ui_turn_off;
                break;
            case 12:
                label = R.string.ui_download_update;
                break;
            case 15:
                label = R.string.ui_check_for_updates;
                break;
            default: // 0, 3, 5, 7, 10: dialog dismiss buttons
                label = R.string.protection_cancel;
                break;
        }
        x5.b(StringResources_androidKt.stringResource(label, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
        return Unit.INSTANCE;
    }
}
