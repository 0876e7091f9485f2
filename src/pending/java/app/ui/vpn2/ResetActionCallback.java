package app.ui.vpn2;

import h0.z0_2;

import k5.o_2;

/**
 * Every kind behaves the same, so the kinds callers pass (0, 1, 3 and 4) lead to identical
 * results.
 */
public final class ResetActionCallback implements z5.a_2 {
	public final int kind;
	public final z5.a_2 onReset;
	public final z0_2 state;

	public ResetActionCallback(z5.a_2 onReset, z0_2 state, int kind) {
		this.kind = kind;
		this.onReset = onReset;
		this.state = state;
	}

	// Clears the flag first, then runs the wrapped action
	@Override
	public final Object a() {
		switch (this.kind) {
			case 0:
				this.state.setValue(Boolean.FALSE);
				this.onReset.a();
				break;
			case 1:
				this.state.setValue(Boolean.FALSE);
				this.onReset.a();
				break;
			case 2:
				this.state.setValue(Boolean.FALSE);
				this.onReset.a();
				break;
			case 3:
				this.state.setValue(Boolean.FALSE);
				this.onReset.a();
				break;
			default:
				this.state.setValue(Boolean.FALSE);
				this.onReset.a();
				break;
		}
		return o_2.a;
	}
}
