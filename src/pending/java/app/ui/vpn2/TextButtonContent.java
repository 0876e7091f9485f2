package app.ui.vpn2;

import com.velnovel.sornvpn.R;

import app.sheet.x5;

import h0.p_2;

import k5.o_2;

import app.ui.layout.m0_2;

public final class TextButtonContent implements z5.f_2 {
	public final boolean cancelMode;

	public TextButtonContent(boolean cancelMode) {
		this.cancelMode = cancelMode;
	}

	@Override
	public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
		m0_2 rowScope = (m0_2) scopeArg;
		p_2 composer = (p_2) composerArg;
		int changed = (Integer) changedArg;
		a6.l_2.e(rowScope, "$this$TextButton");
		// Tests changed & 17 against 16, unlike the 3 and 2 used by the two-argument bodies here.
		if ((changed & 17) == 16 && composer.z()) {
			composer.N();
		} else {
			// Uses different strings from DisconnectButtonContent for the same two modes.
			int textRes = this.cancelMode ? R.string.ui_cancel_connection_2 : R.string.ui_disconnect_vpn;
			int groupKey = this.cancelMode ? 1024385655 : 1024387346;
			x5.b(a0.e_2.i(composer, groupKey, textRes, composer, false), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
		}
		return o_2.a;
	}
}
