package app.ui.buttons;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.vpn.settings.SettingsScreensKt;

import com.velnovel.sornvpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Card content with one click target. Kind 1 is the SORN card of the settings screen: a row that
 * opens the page where Sorn VPN is bought (the same target as "Get Sorn VPN" on the sign-in screen).
 */
public final class ProtectionSectionContent implements Function3 {
    public final Function0 onClick;
    public final int kind;

    public ProtectionSectionContent(Function0 onClick, int kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$SettingsCard");
        if ((((Integer) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (this.kind) {
            case 1:
                SettingsScreensKt.NavigationRow(StringResources_androidKt.stringResource(R.string.app_name, composer, 0),
                        StringResources_androidKt.stringResource(R.string.ui_get_sorn_vpn, composer, 0), this.onClick, composer, 0);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + this.kind + " is not used");
        }
    }
}
