/*
 * A no-argument action that writes into one Boolean MutableState, choosing the write by kind.
 * Kinds 0, 4, 7, 8 and 12 set true. Kinds 10 and 11 invert the current value. Kinds 16 and 19 call
 * SettingsScreensKt.setChecked with false, and kind 22 with true. Every other value, including any
 * kind above 24 or below 0, sets false.
 */
package app.ui.vpn2;

import app.vpn.settings.SettingsScreensKt;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleCallback implements Function0 {
	public final int kind;
	public final MutableState state;

	public StateToggleCallback(MutableState state, int kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		// Many kinds share the same action, and any unlisted kind falls to default, which sets
		// false.
		switch (this.kind) {
			case 0:
				this.state.setValue(Boolean.TRUE);
				break;
			case 1:
				this.state.setValue(Boolean.FALSE);
				break;
			case 2:
				this.state.setValue(Boolean.FALSE);
				break;
			case 3:
				this.state.setValue(Boolean.FALSE);
				break;
			case 4:
				this.state.setValue(Boolean.TRUE);
				break;
			case 5:
				this.state.setValue(Boolean.FALSE);
				break;
			case 6:
				this.state.setValue(Boolean.FALSE);
				break;
			case 7:
				this.state.setValue(Boolean.TRUE);
				break;
			case 8:
				this.state.setValue(Boolean.TRUE);
				break;
			case 9:
				this.state.setValue(Boolean.FALSE);
				break;
			case 10:
				// Example: a state holding false becomes true, and true becomes false. A null
				// value or a non-Boolean value makes the cast or the unboxing throw.
				this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
				break;
			case 11:
				this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
				break;
			case 12:
				this.state.setValue(Boolean.TRUE);
				break;
			case 13:
				this.state.setValue(Boolean.FALSE);
				break;
			case 14:
				this.state.setValue(Boolean.FALSE);
				break;
			case 15:
				this.state.setValue(Boolean.FALSE);
				break;
			case 16:
				// Goes through setChecked instead of writing the value directly.
				SettingsScreensKt.setChecked(this.state, false);
				break;
			case 17:
				this.state.setValue(Boolean.FALSE);
				break;
			case 18:
				this.state.setValue(Boolean.FALSE);
				break;
			case 19:
				SettingsScreensKt.setChecked(this.state, false);
				break;
			case 20:
				this.state.setValue(Boolean.FALSE);
				break;
			case 21:
				this.state.setValue(Boolean.FALSE);
				break;
			case 22:
				SettingsScreensKt.setChecked(this.state, true);
				break;
			case 23:
				this.state.setValue(Boolean.FALSE);
				break;
			case 24:
				this.state.setValue(Boolean.FALSE);
				break;
			default:
				this.state.setValue(Boolean.FALSE);
				break;
		}
		return Unit.INSTANCE;
	}
}
