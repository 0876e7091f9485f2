/*
 * Compose content lambdas that each draw one TextButton whose click handler is a remembered
 * ResetActionCallback over callback and state. kind picks the label and the handler kind: 0 uses
 * ComposableLambdas.lambda8 with handler kind 0, 1 uses SettingsScreensKt.lambda$323337753 with
 * kind 4, and any other value uses SettingsScreensKt.lambda$m1103953833 with kind 3.
 */
package app.ui.vpn2;

import androidx.compose.material3.ButtonKt;

import app.vpn.settings.SettingsScreensKt;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ActionContent implements Function2 {
	/**
	 * Selects the branch in invoke. Every value other than 0 and 1 goes to the default branch.
	 */
	public final int kind;
	public final MutableState state;
	public final Function0 callback;

	/**
	 * Fixes kind to 1.
	 */
	public ActionContent(MutableState state, Function0 callback) {
		this.kind = 1;
		this.state = state;
		this.callback = callback;
	}

	public ActionContent(Function0 callback, MutableState state, int kind) {
		this.kind = kind;
		this.callback = callback;
		this.state = state;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) composerArg;
				// When the low two bits of changedArg equal 2 and the composer is skipping, the
				// button is not drawn again and the earlier output is kept.
				if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					Function0 callback = this.callback;
					boolean callbackChanged = composer.changed(callback);
					Object remembered = composer.rememberedValue();
					// The handler is rebuilt only on the first composition or when callback
					// changed. Otherwise the remembered one is reused, so the button keeps the
					// same click lambda.
					if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
						remembered = new ResetActionCallback(callback, this.state, 0);
						composer.updateRememberedValue(remembered);
					}
					ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, (Function3) ComposableLambdas.lambda8, composer, 805306368, 510);
				}
				return Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) composerArg;
				if ((((Integer) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
					composer2.skipToGroupEnd();
				} else {
					MutableState state = this.state;
					// Unlike the other branches, this one also keys the remembered handler on
					// state, so a new state object rebuilds it too.
					boolean inputsChanged = composer2.changed(state) | composer2.changed(this.callback);
					Object remembered2 = composer2.rememberedValue();
					if (inputsChanged || remembered2 == Composer.Companion.getEmpty()) {
						Function0 callback2 = this.callback;
						remembered2 = new ResetActionCallback(callback2, state, 4);
						composer2.updateRememberedValue(remembered2);
					}
					ButtonKt.TextButton((Function0) remembered2, null, false, null, null, null, null, null, null, (Function3) SettingsScreensKt.lambda$323337753, composer2, 805306368, 510);
				}
				return Unit.INSTANCE;
			default:
				Composer composer3 = (Composer) composerArg;
				if ((((Integer) changedArg).intValue() & 3) == 2 && composer3.getSkipping()) {
					composer3.skipToGroupEnd();
				} else {
					Function0 callback3 = this.callback;
					boolean callbackChanged3 = composer3.changed(callback3);
					Object remembered3 = composer3.rememberedValue();
					if (callbackChanged3 || remembered3 == Composer.Companion.getEmpty()) {
						remembered3 = new ResetActionCallback(callback3, this.state, 3);
						composer3.updateRememberedValue(remembered3);
					}
					ButtonKt.TextButton((Function0) remembered3, null, false, null, null, null, null, null, null, (Function3) SettingsScreensKt.lambda$m1103953833, composer3, 805306368, 510);
				}
				return Unit.INSTANCE;
		}
	}
}
