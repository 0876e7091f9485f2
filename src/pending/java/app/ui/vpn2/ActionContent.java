package app.ui.vpn2;

import app.vpn.settings.SettingsScreensKt;

import app.sheet.h2_2;

import h0.p_2;
import h0.z0_2;

import k5.o_2;

/**
 * kind picks body and handler. Kind 0 uses lambda8 with reset kind 0. Kind 1 uses lambda7 with
 * reset kind 4. Any other value uses lambda14 with reset kind 3.
 */
public final class ActionContent implements z5.e_2 {
	public final int kind;
	public final z0_2 state;
	public final z5.a_2 callback;

	/**
	 * This constructor always builds kind 1.
	 */
	public ActionContent(z0_2 state, z5.a_2 callback) {
		this.kind = 1;
		this.state = state;
		this.callback = callback;
	}

	public ActionContent(z5.a_2 callback, z0_2 state, int kind) {
		this.kind = kind;
		this.callback = callback;
		this.state = state;
	}

	@Override
	public final Object h(Object composerArg, Object changedArg) {
		switch (this.kind) {
			case 0:
				p_2 composer = (p_2) composerArg;
				if ((((Integer) changedArg).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					z5.a_2 callback = this.callback;
					boolean callbackChanged = composer.f(callback);
					Object remembered = composer.I();
					if (callbackChanged || remembered == h0.l_2.a) {
						remembered = new ResetActionCallback(callback, this.state, 0);
						composer.b0(remembered);
					}
					h2_2.h((z5.a_2) remembered, null, false, null, null, null, ComposableLambdas.lambda8, composer, 805306368, 510);
				}
				return o_2.a;
			case 1:
				p_2 composer2 = (p_2) composerArg;
				if ((((Integer) changedArg).intValue() & 3) == 2 && composer2.z()) {
					composer2.N();
				} else {
					z0_2 state = this.state;
					// Uses | rather than ||, so f runs for both state and callback on every pass.
					// A change in either one rebuilds the handler.
					boolean inputsChanged = composer2.f(state) | composer2.f(this.callback);
					Object remembered2 = composer2.I();
					if (inputsChanged || remembered2 == h0.l_2.a) {
						z5.a_2 callback2 = this.callback;
						remembered2 = new ResetActionCallback(callback2, state, 4);
						composer2.b0(remembered2);
					}
					h2_2.h((z5.a_2) remembered2, null, false, null, null, null, SettingsScreensKt.lambda7, composer2, 805306368, 510);
				}
				return o_2.a;
			default:
				p_2 composer3 = (p_2) composerArg;
				if ((((Integer) changedArg).intValue() & 3) == 2 && composer3.z()) {
					composer3.N();
				} else {
					z5.a_2 callback3 = this.callback;
					boolean callbackChanged3 = composer3.f(callback3);
					Object remembered3 = composer3.I();
					if (callbackChanged3 || remembered3 == h0.l_2.a) {
						remembered3 = new ResetActionCallback(callback3, this.state, 3);
						composer3.b0(remembered3);
					}
					h2_2.h((z5.a_2) remembered3, null, false, null, null, null, SettingsScreensKt.lambda14, composer3, 805306368, 510);
				}
				return o_2.a;
		}
	}
}
