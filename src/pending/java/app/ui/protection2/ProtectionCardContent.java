package app.ui.protection2;

import a0.e_2;

import a6.l_2;

import androidx.compose.foundation.layout.FillElement;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.ProtectionChecks;
import app.dns.filter.ProtectionStatus;
import app.dns.filter.VerifiedDns;

import app.theme.Colors;

import app.ui.vpn2.StateToggleCallback;

import app.vpn.RotationStatus;

import com.velnovel.sornvpn.R;

import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.x5;

import h0.d_2;
import h0.k1_2;
import h0.k2_2;
import h0.l2_2;
import h0.p_2;
import h0.t0_2;
import h0.z0_2;

import k5.o_2;

import app.ui.layout.k0_2;
import app.ui.layout.l0_2;
import app.ui.layout.m0_2;
import app.ui.layout.s_2;

import s1.i_2;
import s1.n_2;

import t0.h_2;
import t0.q_2;

import z1.g_2;

import z5.f_2;

/**
 * Card body: a clickable header row that toggles the expandable protection details.
 */
public final class ProtectionCardContent implements f_2 {

    /**
     * expandedState is read twice per pass, once for the header sign and once for the details
     * visibility. It is the only state the header click changes.
     */
    public final z0_2 expandedState;
    public final boolean vpnAppsExcluded;
    public final ProtectionChecks checks;
    public final VerifiedDns dnsSettings;
    public final RotationStatus rotationState;
    public final AndroidProtectionStatus lockdownState;
    public final DnsFilteringState contentFilter;
    public final ProtectionStatus exposure;

    public ProtectionCardContent(z0_2 expandedState, boolean vpnAppsExcluded, ProtectionChecks checks, VerifiedDns dnsSettings, RotationStatus rotationState, AndroidProtectionStatus lockdownState, DnsFilteringState contentFilter, ProtectionStatus exposure) {
        this.expandedState = expandedState;
        this.vpnAppsExcluded = vpnAppsExcluded;
        this.checks = checks;
        this.dnsSettings = dnsSettings;
        this.rotationState = rotationState;
        this.lockdownState = lockdownState;
        this.contentFilter = contentFilter;
        this.exposure = exposure;
    }

    @Override
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        s_2 scope = (s_2) scopeArg;
        p_2 composer = (p_2) composerArg;
        int changed = (Integer) changedArg;
        l_2.e(scope, "$this$SornCard");
        // Bits under mask 6 carry the scope's change state. When the caller left both clear, 4 or
        // 2 is merged in depending on composer.f(scope), so the test below sees a filled value.
        int dirty = (changed & 6) == 0 ? changed | (composer.f(scope) ? 4 : 2) : changed;
        // The mask 0x13 (19) keeps bits 1, 2 and 16, and the test needs exactly 18. For example,
        // dirty 18 or 22 passes, but 19 or 20 does not. Bit 4 lies outside the mask.
        if ((dirty & 0x13) == 18 && composer.z()) {
            composer.N();
        } else {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            g_2 role = new g_2(0);
            Object toggle = composer.I();
            t0_2 empty = h0.l_2.a;
            z0_2 expandedState = this.expandedState;
            // The callback is built only when the value read back equals `empty`, then stored with
            // b0. Later passes that find it reuse the one StateToggleCallback bound to
            // expandedState.
            if (toggle == empty) {
                toggle = new StateToggleCallback(expandedState, 11);
                composer.b0(toggle);
            }
            q_2 headerModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.d(fillMaxWidth, false, null, role,
                    (z5.a_2) toggle, 3), 0.0F, 2, 1);
            // Header row: title and expand/collapse sign.
            h_2 centerVertically = t0.b_2.n;
            l0_2 rowPolicy = k0_2.a(r.j_2.a, centerVertically, composer, 48);
            int keyHash = composer.P;
            k1_2 locals = composer.m();
            q_2 rowModifier = t0.a_2.c(composer, headerModifier);
            s1.j_2.c.getClass();
            n_2 nodeConstructor = i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.e0();
            }
            d_2.O(composer, rowPolicy, i_2.e);
            d_2.O(composer, locals, i_2.d);
            s1.h_2 setKeyHash = i_2.f;
            if (composer.O || !l_2.a(composer.I(), keyHash)) {
                e_2.r(keyHash, composer, keyHash, setKeyHash);
            }
            d_2.O(composer, rowModifier, i_2.c);
            String title = h4.b_2.y(R.string.ui_protection_details, composer);
            l2_2 typography = c6_2.a;
            b2.k0_2 titleStyle = ((b6_2) composer.k(typography)).h;
            q_2 titleModifier = m0_2.a(m0_2.a);
            k2_2 expanded = expandedState;
            x5.b(title, titleModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 65532);
            // U+2212 is the minus sign and shows while expanded; "+" shows while collapsed.
            String sign = ((Boolean) expanded.getValue()).booleanValue() ? "\u2212" : "+";
            b2.k0_2 signStyle = ((b6_2) composer.k(typography)).g;
            x5.b(sign, null, Colors.Toggle, 0L, 0L, null, 0L, 0, false, 0, 0, signStyle, composer, 0, 65530);
            composer.q(true);
            // dirty & 0xe keeps the scope bits 2, 4 and 8 and adds 0x180000, so dirty 22 gives
            // 0x180006. The details object is rebuilt on each pass from the current fields.
            androidx.compose.animation.a_2.b(scope, (Boolean) expanded.getValue(), null, null, null, null,
                    p0.f_2.b(-1346299565, new VpnProtectionDetails(vpnAppsExcluded, this.checks, this.dnsSettings, rotationState, lockdownState, contentFilter, exposure), composer), composer, dirty & 0xe | 0x180000);
        }
        return o_2.a;
    }
}
