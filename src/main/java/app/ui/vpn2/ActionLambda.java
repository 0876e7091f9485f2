/*
 * A no-argument action whose three stored objects mean different things for each kind. Kinds 0 to
 * 4 are UI callbacks that close menus or dialogs and report a choice. The default kind cleans a
 * TLS peer certificate chain with okhttp's CertificateChainCleaner.
 */
package app.ui.vpn2;

import app.dns.filter.AppSettings;
import app.dns.filter.PortOption;
import app.dns.filter.Protocol;
import app.dns.filter.VpnLocation;

import app.vpn.MappingLambda;

import app.vpn.settings.SettingsScreensKt;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class ActionLambda implements Function0 {
	public final int kind;
	public final Object owner;
	public final Object callback;
	public final Object state;

	/**
	 * The caller must pass objects of the types the chosen kind casts to. Otherwise invoke fails
	 * with ClassCastException.
	 */
	public ActionLambda(Object owner, Object callback, Object state, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.callback = callback;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				AppSettings appSettings = (AppSettings) this.owner;
				Function0 onProceed = (Function0) this.callback;
				MutableState dialogVisible = (MutableState) this.state;
				// Asks for confirmation until standard protection has been acknowledged
				if (appSettings.standardProtectionAcknowledged) {
					onProceed.invoke();
				} else {
					dialogVisible.setValue(Boolean.TRUE);
				}
				return Unit.INSTANCE;
			case 1:
				Function2 onSelect = (Function2) this.owner;
				ArrayList locations = (ArrayList) this.callback;
				((MutableState) this.state).setValue(Boolean.FALSE);
				// Collects the id of each VpnLocation in list order. For an empty list, onSelect
				// receives an empty list.
				ArrayList locationIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(locations, 10));
				int size = locations.size();
				int i = 0;
				while (i < size) {
					Object location = locations.get(i);
					i++;
					locationIds.add(((VpnLocation) location).id);
				}
				onSelect.invoke(locationIds, Boolean.TRUE);
				return Unit.INSTANCE;
			case 2:
				Function1 onProtocolSelected = (Function1) this.owner;
				Protocol protocol = (Protocol) this.callback;
				MutableState protocolMenu = (MutableState) this.state;
				// The choice is reported first and the menu is closed after.
				onProtocolSelected.invoke(protocol);
				protocolMenu.setValue(Boolean.FALSE);
				return Unit.INSTANCE;
			case 3:
				Function1 onPortSelected = (Function1) this.owner;
				PortOption portOption = (PortOption) this.callback;
				MutableState portMenu = (MutableState) this.state;
				// Only the option's opaqueId is passed on, not the PortOption itself.
				onPortSelected.invoke(portOption.opaqueId);
				portMenu.setValue(Boolean.FALSE);
				return Unit.INSTANCE;
			case 4:
				Function1 onUpdate = (Function1) this.owner;
				Function0 onDone = (Function0) this.callback;
				// Order: the flag is unchecked, onUpdate receives a new MappingLambda(26), then
				// onDone runs.
				SettingsScreensKt.setChecked((MutableState) this.state, false);
				onUpdate.invoke(new MappingLambda(26));
				onDone.invoke();
				return Unit.INSTANCE;
			default:
				CertificatePinner provider = (CertificatePinner) this.owner;
				Handshake key = (Handshake) this.callback;
				Address config = (Address) this.state;
				CertificateChainCleaner resolver = provider.getCertificateChainCleaner$okhttp();
				// Throws NullPointerException when the pinner has no chain cleaner.
				Intrinsics.checkNotNull(resolver);
				// The only branch that returns something other than Unit.INSTANCE: it returns the
				// resolver's result.
				try {
				// Cleans the handshake's peer certificates for the host of the address URL.
				return resolver.clean(key.peerCertificates(), config.url().host());
				} catch (javax.net.ssl.SSLPeerUnverifiedException e) {
					// Java wants the checked exception handled here; nothing in the project builds this kind.
					throw new IllegalStateException(e);
				}
		}
	}
}
