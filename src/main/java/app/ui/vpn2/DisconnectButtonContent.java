/*
 * Compose content that shows one line of text from a string resource: the cancel-connection text
 * when cancelMode is true, otherwise the disconnect text.
 */
package app.ui.vpn2;

import com.velnovel.sornvpn.R;

import app.sheet.x5;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;

public final class DisconnectButtonContent implements Function2 {
	public final boolean cancelMode;

	public DisconnectButtonContent(boolean cancelMode) {
		this.cancelMode = cancelMode;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		// When the low two bits of changedArg equal 2 and the composer is skipping, nothing is
		// drawn again.
		if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			// The text is resolved from the resource on each composition, so it follows the
			// current locale.
			int textRes = this.cancelMode ? R.string.ui_cancel_connection : R.string.ui_disconnect_sorn_vpn;
			int groupKey = this.cancelMode ? -1342074738 : -1342073104;
			x5.b(StringResources_androidKt.stringResource(textRes, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
		}
		return Unit.INSTANCE;
	}
}
