/*
 * Compose content that draws one TextButton. Clicking it clears state and then runs onConnect,
 * through a ResetActionCallback of kind 1. The button's label comes from TextButtonContent, which
 * shows a cancel or a disconnect text according to isCancel.
 */
package app.ui.vpn2;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ConnectButtonContent implements Function2 {
	public final Function0 onConnect;
	public final MutableState state;
	/**
	 * Passed to TextButtonContent. true shows the cancel-connection text, false the disconnect
	 * text.
	 */
	public final boolean isCancel;

	public ConnectButtonContent(Function0 onConnect, MutableState state, boolean isCancel) {
		this.onConnect = onConnect;
		this.state = state;
		this.isCancel = isCancel;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		// When the low two bits of changedArg equal 2 and composer.getSkipping() holds, only N() runs.
		if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			Function0 callback = this.onConnect;
			boolean callbackChanged = composer.changed(callback);
			Object remembered = composer.rememberedValue();
			// The click handler is remembered until the callback changes
			if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
				remembered = new ResetActionCallback(callback, state, 1);
				composer.updateRememberedValue(remembered);
			}
			// The label lambda is remembered under the fixed key 63635720 instead of being
			// allocated on each recomposition.
			ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(63635720, true, new TextButtonContent(this.isCancel), composer, 54), composer, 805306368, 510);
		}
		return Unit.INSTANCE;
	}
}
