package app.ui.vpn2;

import h0.p_2;

import k5.o_2;

public final class LongValueContent implements z5.e_2 {
	public final long delayMillis;

	/**
	 * flags is not stored. The value passed on always comes from h0.d_2.S(1), and changedArg is
	 * ignored.
	 */
	public LongValueContent(long delayMillis, int flags) {
		this.delayMillis = delayMillis;
	}

	@Override
	public final Object h(Object composerArg, Object changedArg) {
		p_2 composer = (p_2) composerArg;
		int updatedFlags = h0.d_2.S(1);
		ConnectionScreens.RotationCountdown(this.delayMillis, composer, updatedFlags);
		return o_2.a;
	}
}
