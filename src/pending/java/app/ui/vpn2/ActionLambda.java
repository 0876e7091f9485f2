package app.ui.vpn2;

import app.dns.filter.AppSettings;
import app.dns.filter.PortOption;
import app.dns.filter.Protocol;
import app.dns.filter.VpnLocation;

import app.vpn.MappingLambda;

import app.vpn.settings.SettingsScreensKt;

import h0.z0_2;

import java.util.ArrayList;

import k5.o_2;

/**
 * kind fixes how owner, callback and state are cast. Objects of other types for a kind fail with
 * ClassCastException when run.
 */
public final class ActionLambda implements z5.a_2 {
	public final int kind;
	public final Object owner;
	public final Object callback;
	public final Object state;

	public ActionLambda(Object owner, Object callback, Object state, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.callback = callback;
		this.state = state;
	}

	@Override
	public final Object a() {
		switch (this.kind) {
			case 0:
				AppSettings appSettings = (AppSettings) this.owner;
				z5.a_2 onProceed = (z5.a_2) this.callback;
				z0_2 dialogVisible = (z0_2) this.state;
				// Asks for confirmation until standard protection has been acknowledged
				if (appSettings.standardProtectionAcknowledged) {
					onProceed.a();
				} else {
					dialogVisible.setValue(Boolean.TRUE);
				}
				return o_2.a;
			case 1:
				z5.e_2 onSelect = (z5.e_2) this.owner;
				ArrayList locations = (ArrayList) this.callback;
				((z0_2) this.state).setValue(Boolean.FALSE);
				// The picker is hidden before ids are reported. Ids keep list order, and an empty
				// list still reports an empty id list with TRUE.
				ArrayList locationIds = new ArrayList(l5.l_2.h0(locations));
				int size = locations.size();
				int i = 0;
				while (i < size) {
					Object location = locations.get(i);
					i++;
					locationIds.add(((VpnLocation) location).id);
				}
				onSelect.h(locationIds, Boolean.TRUE);
				return o_2.a;
			case 2:
				z5.c_2 onProtocolSelected = (z5.c_2) this.owner;
				Protocol protocol = (Protocol) this.callback;
				z0_2 protocolMenu = (z0_2) this.state;
				// The selection is reported before the menu closes.
				onProtocolSelected.k(protocol);
				protocolMenu.setValue(Boolean.FALSE);
				return o_2.a;
			case 3:
				z5.c_2 onPortSelected = (z5.c_2) this.owner;
				PortOption portOption = (PortOption) this.callback;
				z0_2 portMenu = (z0_2) this.state;
				// Reports the option's opaqueId, not the PortOption itself.
				onPortSelected.k(portOption.opaqueId);
				portMenu.setValue(Boolean.FALSE);
				return o_2.a;
			case 4:
				z5.c_2 onUpdate = (z5.c_2) this.owner;
				z5.a_2 onDone = (z5.a_2) this.callback;
				// Unchecks first, then pushes the MappingLambda(26) update, and calls onDone last.
				SettingsScreensKt.setChecked((z0_2) this.state, false);
				onUpdate.k(new MappingLambda(26));
				onDone.a();
				return o_2.a;
			default:
				t6.f_2 provider = (t6.f_2) this.owner;
				t6.n_2 key = (t6.n_2) this.callback;
				t6.a_2 config = (t6.a_2) this.state;
				h4.b_2 resolver = provider.b;
				a6.l_2.b(resolver);
				// The only branch that returns something other than o_2.a: it returns the
				// resolver's result.
				return resolver.g(key.a(), config.h.d);
		}
	}
}
