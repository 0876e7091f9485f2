/*
 * A click handler that sets the shared MutableState to false and then invokes onReset.
 * ActionContent creates it with kinds 0, 3 and 4, and ConnectButtonContent with kind 1.
 */
package app.ui.vpn2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetActionCallback implements Function0 {
	public final int kind;
	public final Function0 onReset;
	public final MutableState state;

	public ResetActionCallback(Function0 onReset, MutableState state, int kind) {
		this.kind = kind;
		this.onReset = onReset;
		this.state = state;
	}

	// Clears the flag first, then runs the wrapped action
	@Override
	public final Object invoke() {
		// Every case, including default, runs the same two steps, so kind does not change the
		// outcome.
		switch (this.kind) {
			case 0:
				this.state.setValue(Boolean.FALSE);
				this.onReset.invoke();
				break;
			case 1:
				this.state.setValue(Boolean.FALSE);
				this.onReset.invoke();
				break;
			case 2:
				this.state.setValue(Boolean.FALSE);
				this.onReset.invoke();
				break;
			case 3:
				this.state.setValue(Boolean.FALSE);
				this.onReset.invoke();
				break;
			default:
				this.state.setValue(Boolean.FALSE);
				this.onReset.invoke();
				break;
		}
		return Unit.INSTANCE;
	}
}
