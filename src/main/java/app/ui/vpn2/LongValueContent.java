package app.ui.vpn2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongValueContent implements Function2 {
	public final long delayMillis;

	/**
	 * flags is not stored. The value passed on always comes from RecomposeScopeImplKt.updateChangedFlags(1), and changedArg is
	 * ignored.
	 */
	public LongValueContent(long delayMillis, int flags) {
		this.delayMillis = delayMillis;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
		ConnectionScreens.RotationCountdown(this.delayMillis, composer, updatedFlags);
		return Unit.INSTANCE;
	}
}
