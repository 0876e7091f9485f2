/*
 * Row content of a TextButton that shows one string resource: the cancel-connection text when
 * cancelMode is true, otherwise the disconnect-VPN text. ConnectButtonContent supplies cancelMode
 * from its isCancel flag.
 */
package app.ui.vpn2;

import androidx.compose.foundation.layout.RowScopeInstance;

import com.velnovel.sornvpn.R;

import app.sheet.x5;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.res.StringResources_androidKt;


public final class TextButtonContent implements Function3 {
	public final boolean cancelMode;

	public TextButtonContent(boolean cancelMode) {
		this.cancelMode = cancelMode;
	}

	@Override
	public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
		RowScopeInstance rowScope = (RowScopeInstance) scopeArg;
		Composer composer = (Composer) composerArg;
		int changed = (Integer) changedArg;
		// Throws if the row scope is null.
		Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
		// When bits 1 and 4 of changed give 16 and the composer is skipping, the text is not drawn
		// again.
		if ((changed & 17) == 16 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			int textRes = this.cancelMode ? R.string.ui_cancel_connection_2 : R.string.ui_disconnect_vpn;
			int groupKey = this.cancelMode ? 1024385655 : 1024387346;
			x5.b(StringResources_androidKt.stringResource(textRes, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
		}
		return Unit.INSTANCE;
	}
}
