package app.ui.vpn2;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.ConnectionPhase;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.VpnLocation;

import h0.p_2;

import k5.o_2;

public final class AnimatedContentBody implements z5.g_2 {
	public final ConnectionSnapshot config;
	public final VpnLocation item;
	public final AndroidProtectionStatus actions;

	public AnimatedContentBody(ConnectionSnapshot config, VpnLocation item, AndroidProtectionStatus actions) {
		this.config = config;
		this.item = item;
		this.actions = actions;
	}

	@Override
	public final Object o(Object scopeArg, Object phaseArg, Object composerArg, Object changedArg) {
		l.i_2 scope = (l.i_2) scopeArg;
		ConnectionPhase connectionPhase = (ConnectionPhase) phaseArg;
		p_2 composer = (p_2) composerArg;
		a6.l_2.e(scope, "$this$AnimatedContent");
		a6.l_2.e(connectionPhase, "phase");
		// Each phase handed in by the animation goes into a copy of config. The section then
		// renders that phase rather than the one config holds.
		ConnectionScreens.ActionSection(ConnectionSnapshot.copy(this.config, connectionPhase, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, 65534), this.item, this.actions, composer, 72);
		return o_2.a;
	}
}
