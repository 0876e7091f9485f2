/*
 * A back-press callback, enabled at construction, that passes each press to the given function
 * along with itself.
 */
package app.ui.actions;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisposableTask extends OnBackPressedCallback {
	public final Lambda owner;

	public DisposableTask(Function1 callback) {
		super(true);
		this.owner = (Lambda) callback;
	}

	@Override
	public final void handleOnBackPressed() {
		((Function1) this.owner).invoke(this);
	}
}
