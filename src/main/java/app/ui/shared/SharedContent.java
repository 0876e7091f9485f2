/*
 * Maps kind to one string resource, resolves it in the composition and passes it with the composer
 * to x5.b. The group is skipped when the caller reports no change and the composer allows it.
 */
package app.ui.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.sheet.x5;
import com.velnovel.sornvpn.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Dialog titles and texts and text field labels of the settings screens, selected by kind. */
public final class SharedContent implements Function2 {
    public final int kind;

    public SharedContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Low two bits equal to 2 mean not forced and no change, so the existing output stays.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Kinds 19 to 28 each have a case of their own; every other value shares the default
        // below.
        int text;
        switch (this.kind) {
            case 19: // pending DNS change dialog
                text = R.string.ui_dns_protection;
                break;
            case 20:
                text = R.string.ui_changes_apply_when_you_reconnect_your_protection;
                break;
            case 21: // custom DNS fields
                text = R.string.ui_primary_dns;
                break;
            case 22:
                text = R.string.ui_secondary_dns;
                break;
            case 23: // protection dialog title
                text = R.string.ui_maximum_leak_protection_android_lockdown;
                break;
            case 24: // switch account dialog
                text = R.string.ui_switch_vpn_account;
                break;
            case 25:
                text = R.string.ui_internet_access_is_blocked_by_android_maximum;
                break;
            case 26: // picker field labels
                text = R.string.ui_protocol;
                break;
            case 27:
                text = R.string.ui_port;
                break;
            case 28:
                text = R.string.ui_rotation_interval;
                break;
            // Any kind outside 19 to 28 lands here, so an unlisted value such as 0 or 30 shows the
            // protection-active text rather than failing.
            default: // 29: update dialog title
                text = R.string.ui_maximum_leak_protection_active;
                break;
        }
        // stringResource reads the text for the current configuration, so a locale change shows
        // the new language on the next composition.
        x5.b(StringResources_androidKt.stringResource(text, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
        return Unit.INSTANCE;
    }
}
