package app.ui.actions;

import app.functions.Callback1;
import app.runtime.Lambda;

public final class DisposableTask extends BaseTask {
	public final Lambda owner;

	public DisposableTask(Callback1 callback) {
		super(true);
		this.owner = (Lambda) callback;
	}

	/**
	 * Detaching passes this task itself to the callback given at construction.
	 */
	@Override
	public final void detach() {
		((Callback1) this.owner).call(this);
	}
}
