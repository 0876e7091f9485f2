package app.download.comparison;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.dns.filter.AccountSummary;
import app.dns.filter.ActiveStatus;
import app.dns.filter.DownloadComparisonState;
import app.dns.filter.ExpiredStatus;
import app.dns.filter.ExpiryStatus;
import app.ui.vpn.ProtectionTextsKt;
import app.vpn.settings.SettingsScreensKt;
import app.sheet.x5;
import com.velnovel.sornvpn.R;

import java.text.DateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Small composable bodies of the speed test and protection screens, chosen by kind:
 * 4, the compare button label ("Start speed test", or "Test again" once there are results);
 * 5, a lazy list item that shows the extra content slot of the location search;
 * 7, the account card of the settings screen (value is the AccountSummary);
 * 8, the label of the button that sets up maximum protection.
 * Any other kind draws nothing.
 */
public final class ComparisonItem implements Function3 {
    public final int kind;
    public final Object value;

    public ComparisonItem(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Integer) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 4: {
                boolean tested = !((DownloadComparisonState) value).samples.isEmpty();
                label(tested ? R.string.download_retest : R.string.download_start, composer);
                break;
            }
            case 5:
                ((Function2) value).invoke(composer, 0);
                break;
            case 7: {
                AccountSummary account = (AccountSummary) value;
                ExpiryStatus expiry = AccountSummary.expiryStatus(account);
                SettingsScreensKt.InfoRow(StringResources_androidKt.stringResource(R.string.ui_account, composer, 0), account.username, false, composer, 0, 0);
                String expires = expiry instanceof ExpiredStatus
                        ? StringResources_androidKt.stringResource(R.string.ui_vpn_subscription_expired, composer, 0)
                        : DateFormat.getDateInstance(DateFormat.MEDIUM, ProtectionTextsKt.resourceLocale(composer)).format(Date.from(account.expiresAt));
                // Expiry three days away or already past shows in the warning colour.
                SettingsScreensKt.InfoRow(StringResources_androidKt.stringResource(R.string.ui_expires, composer, 0), expires, !(expiry instanceof ActiveStatus), composer, 0, 0);
                break;
            }
            case 8:
                label(R.string.protection_enable_maximum, composer);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    private static void label(int text, Composer composer) {
        x5.b(StringResources_androidKt.stringResource(text, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
    }
}
