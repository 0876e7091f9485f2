/*
 * Holds the full argument list of one MainContent call so that Compose can run that call again
 * when its scope is invalidated. Invoking this object with a composer passes every stored field
 * back in the same order as MainContent's parameters. Only the composer and the change mask are
 * supplied anew on each restart.
 */
package app.ui.vpn2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.VpnLocation;
import app.vpn.RotationStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts ConnectionScreens.MainContent (the home screen) with the arguments it was composed
 * with.
 */
public final class MainContentRestart implements Function2 {
	public final ConnectionSnapshot connection;
	public final VpnLocation selectedVpnLocation;
	public final Function0 onConnect;
	public final Function0 onDisconnect;
	public final Function0 onLocations;
	public final Function0 onSettings;
	public final boolean connectEnabled;
	public final AndroidProtectionStatus androidProtectionStatus;
	public final RotationStatus rotationStatus;
	public final Function0 onDialogAction;
	public final Function0 onPrimaryCardAction;
	public final Function0 onSecondaryCardAction;
	public final DnsFilteringState dnsFilteringState;
	public final AppSettings appSettings;
	public final Function0 onReset;
	/**
	 * The change mask the original call received, stored so that every restart derives its mask
	 * from it and not from whatever invoke is given.
	 */
	public final int changed;

	public MainContentRestart(ConnectionSnapshot connection, VpnLocation selectedVpnLocation, Function0 onConnect, Function0 onDisconnect, Function0 onLocations, Function0 onSettings, boolean connectEnabled, AndroidProtectionStatus androidProtectionStatus, RotationStatus rotationStatus, Function0 onDialogAction, Function0 onPrimaryCardAction, Function0 onSecondaryCardAction, DnsFilteringState dnsFilteringState, AppSettings appSettings, Function0 onReset, int changed) {
		this.connection = connection;
		this.selectedVpnLocation = selectedVpnLocation;
		this.onConnect = onConnect;
		this.onDisconnect = onDisconnect;
		this.onLocations = onLocations;
		this.onSettings = onSettings;
		this.connectEnabled = connectEnabled;
		this.androidProtectionStatus = androidProtectionStatus;
		this.rotationStatus = rotationStatus;
		this.onDialogAction = onDialogAction;
		this.onPrimaryCardAction = onPrimaryCardAction;
		this.onSecondaryCardAction = onSecondaryCardAction;
		this.dnsFilteringState = dnsFilteringState;
		this.appSettings = appSettings;
		this.onReset = onReset;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		// Setting bit 0 of the mask makes MainContent fail its skip check and run its body, which
		// a restart needs because its arguments look unchanged; updateChangedFlags then adjusts
		// the other per-argument bits before they are passed in.
		ConnectionScreens.MainContent(this.connection, this.selectedVpnLocation, this.onConnect, this.onDisconnect, this.onLocations, this.onSettings, this.connectEnabled, this.androidProtectionStatus, this.rotationStatus, this.onDialogAction, this.onPrimaryCardAction, this.onSecondaryCardAction, this.dnsFilteringState, this.appSettings, this.onReset, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
