package app.ui.vpn2;

import app.sheet.h2_2;

import h0.p_2;
import h0.z0_2;

import k5.o_2;

/**
 * Text button whose label comes from TextButtonContent(isCancel). Its click clears state and then
 * runs onConnect.
 */
public final class ConnectButtonContent implements z5.e_2 {
	public final z5.a_2 onConnect;
	public final z0_2 state;
	public final boolean isCancel;

	public ConnectButtonContent(z5.a_2 onConnect, z0_2 state, boolean isCancel) {
		this.onConnect = onConnect;
		this.state = state;
		this.isCancel = isCancel;
	}

	@Override
	public final Object h(Object composerArg, Object changedArg) {
		p_2 composer = (p_2) composerArg;
		// When the low two bits of changedArg equal 2 and composer.z() holds, only N() runs.
		if ((((Integer) changedArg).intValue() & 3) == 2 && composer.z()) {
			composer.N();
		} else {
			z5.a_2 callback = this.onConnect;
			// Only the callback is compared, so a new state object alone keeps the old handler.
			boolean callbackChanged = composer.f(callback);
			Object remembered = composer.I();
			// The click handler is remembered until the callback changes
			if (callbackChanged || remembered == h0.l_2.a) {
				remembered = new ResetActionCallback(callback, state, 1);
				composer.b0(remembered);
			}
			h2_2.h((z5.a_2) remembered, null, false, null, null, null, p0.f_2.b(63635720, new TextButtonContent(this.isCancel), composer), composer, 805306368, 510);
		}
		return o_2.a;
	}
}
