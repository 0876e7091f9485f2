/*
 * Content of an AnimatedContent keyed on ConnectionPhase. For each phase being shown, it draws
 * ConnectionScreens.ActionSection with a copy of the stored snapshot that carries that phase,
 * together with the stored location and status.
 */
package app.ui.vpn2;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.ConnectionPhase;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.VpnLocation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class AnimatedContentBody implements Function4 {
	public final ConnectionSnapshot config;
	public final VpnLocation item;
	public final AndroidProtectionStatus actions;

	public AnimatedContentBody(ConnectionSnapshot config, VpnLocation item, AndroidProtectionStatus actions) {
		this.config = config;
		this.item = item;
		this.actions = actions;
	}

	@Override
	public final Object invoke(Object scopeArg, Object phaseArg, Object composerArg, Object changedArg) {
		AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
		ConnectionPhase connectionPhase = (ConnectionPhase) phaseArg;
		Composer composer = (Composer) composerArg;
		// Both checks throw if the scope or phase is null.
		Intrinsics.checkNotNullParameter(scope, "$this$AnimatedContent");
		Intrinsics.checkNotNullParameter(connectionPhase, "phase");
		// Passing the animated phase rather than config's own lets a leaving and an entering phase
		// each draw their own version of the section.
		ConnectionScreens.ActionSection(ConnectionSnapshot.copy$default(this.config, connectionPhase, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, 65534), this.item, this.actions, composer, 72);
		return Unit.INSTANCE;
	}
}
