package app.ui.vpn2;

import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.VpnLocation;

import app.ui.theme.AppColors;

import app.ui.vpn.ProtectionTextsKt;

import com.velnovel.sornvpn.R;

import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.x5;

import h0.l2_2;
import h0.p_2;

import k5.o_2;

import app.ui.layout.s_2;

public final class SornCardContent implements z5.f_2 {
	public final boolean cancelMode;
	public final ConnectionSnapshot location;
	public final VpnLocation fallbackLocation;

	public SornCardContent(boolean cancelMode, ConnectionSnapshot location, VpnLocation fallbackLocation) {
		this.cancelMode = cancelMode;
		this.location = location;
		this.fallbackLocation = fallbackLocation;
	}

	@Override
	public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
		String country;
		s_2 cardScope = (s_2) scopeArg;
		p_2 composer = (p_2) composerArg;
		int changed = (Integer) changedArg;
		a6.l_2.e(cardScope, "$this$SornCard");
		if ((changed & 17) == 16 && composer.z()) {
			composer.N();
		} else {
			String label = h4.b_2.y(R.string.ui_location, composer);
			l2_2 typographyLocal = c6_2.a;
			x5.b(label, null, AppColors.labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).n, composer, 0, 65530);
			r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(t0.n_2.a, 4));
			// In cancelMode the snapshot's own location is shown, otherwise fallbackLocation.
			VpnLocation vpnLocation = this.cancelMode ? this.location.location : this.fallbackLocation;
			if (vpnLocation == null) {
				// Each path calls S with its own key and is closed by q(false). Keep that pairing
				// when adding a branch.
				composer.S(268369587);
				composer.q(false);
				country = null;
			} else {
				composer.S(-1515363570);
				country = ProtectionTextsKt.countryWithDetail(vpnLocation, composer, 8);
				composer.q(false);
			}
			// Falls back to a prompt when no location is known
			if (country == null) {
				composer.S(-1515362715);
				country = h4.b_2.y(R.string.ui_choose_a_location, composer);
			} else {
				composer.S(-1515365505);
			}
			// Closes whichever group was opened by the S call just above. The prompt appears both
			// when vpnLocation was null and when no country text came back.
			composer.q(false);
			x5.b(country, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).g, composer, 0, 65534);
			r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(t0.n_2.a, 4));
			x5.b(h4.b_2.y(R.string.ui_tap_to_change, composer), null, AppColors.hintColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).k, composer, 0, 65530);
		}
		return o_2.a;
	}
}
