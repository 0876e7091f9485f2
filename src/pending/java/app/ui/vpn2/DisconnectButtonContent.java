package app.ui.vpn2;

import com.velnovel.sornvpn.R;

import app.sheet.x5;

import h0.p_2;

import k5.o_2;

public final class DisconnectButtonContent implements z5.e_2 {
	public final boolean cancelMode;

	public DisconnectButtonContent(boolean cancelMode) {
		this.cancelMode = cancelMode;
	}

	@Override
	public final Object h(Object composerArg, Object changedArg) {
		p_2 composer = (p_2) composerArg;
		if ((((Integer) changedArg).intValue() & 3) == 2 && composer.z()) {
			composer.N();
		} else {
			int textRes = this.cancelMode ? R.string.ui_cancel_connection : R.string.ui_disconnect_sorn_vpn;
			// Text and group key are chosen by the same flag. Change them as a pair so each label
			// keeps its own key.
			int groupKey = this.cancelMode ? -1342074738 : -1342073104;
			x5.b(a0.e_2.i(composer, groupKey, textRes, composer, false), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
		}
		return o_2.a;
	}
}
