package app.download.picker;

import app.dns.filter.VpnLocation;

import app.ui.theme.Dimens;

import app.ui.vpn.ProtectionTextsKt;

import b2.k0_2;

import com.velnovel.sornvpn.R;

import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.x5;

import h0.k1_2;
import h0.l2_2;

import app.ui.layout.m0_2;

/** Content of the outlined "choose download source" button: label, resolved location and a chevron. */
public final class DownloadChooseButtonContent implements z5.f_2 {
    /**
     * Zero-based; the label shows sourcePosition + 1, so position 0 reads as source 1.
     */
    public final int sourcePosition;
    public final VpnLocation resolved;

    public DownloadChooseButtonContent(int sourcePosition, VpnLocation resolved) {
        this.sourcePosition = sourcePosition;
        this.resolved = resolved;
    }

    @Override
    public final Object e(Object o1, Object o2, Object o3) {
        m0_2 rowScope = (m0_2) o1;
        h0.p_2 composer = (h0.p_2) o2;
        int changed = (Integer) o3;
        a6.l_2.e(rowScope, "$this$OutlinedButton");
        // The body is skipped only when the changed bits report the row scope unchanged and the
        // composer allows skipping.
        if ((((changed & 6) == 0 ? changed | (composer.f(rowScope) ? 4 : 2) : changed) & 0x13) == 18 && composer.z()) {
            composer.N();
        } else {
            t0.q_2 modifier = m0_2.a(rowScope);
            r.b_2 arrangement = r.j_2.a;
            float spacing = Dimens.spacingSmall;
            r.r_2 measurePolicy = r.q_2.a(new r.g_2(spacing), t0.b_2.p, composer, 0);
            int compositeKeyHash = composer.P;
            k1_2 localMap = composer.m();
            t0.q_2 materialized = t0.a_2.c(composer, modifier);
            s1.j_2.c.getClass();
            s1.n_2 constructor = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, measurePolicy, s1.i_2.e);
            h0.d_2.O(composer, localMap, s1.i_2.d);
            s1.h_2 setCompositeKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), compositeKeyHash)) {
                a0.e_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            h0.d_2.O(composer, materialized, s1.i_2.c);
            String label = h4.b_2.z(R.string.download_choose, new Object[]{sourcePosition + 1}, composer);
            l2_2 typographyLocal = c6_2.a;
            k0_2 labelStyle = ((b6_2) composer.k(typographyLocal)).n;
            l2_2 colorsLocal = e0.m0_2.a;
            // The label is always shown; the resolved location detail below it is optional.
            x5.b(label, null, ((e0.k0_2) composer.k(colorsLocal)).s, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65530);
            VpnLocation resolved = this.resolved;
            // Each branch opens its own group key, so the single q(false) below closes whichever
            // one ran.
            if (resolved != null) {
                composer.S(847601890);
                String detail = ProtectionTextsKt.countryWithDetail(resolved, composer, 8);
                k0_2 detailStyle = ((b6_2) composer.k(typographyLocal)).j;
                x5.b(detail, null, ((e0.k0_2) composer.k(colorsLocal)).q, 0L, 0L, null, 0L, 0, false, 0, 0, detailStyle, composer, 0, 65530);
            } else {
                composer.S(844918716);
            }
            composer.q(false);
            // Closes the row node opened above; it must follow the detail group's close so groups
            // and nodes stay nested.
            composer.q(true);
            x5.b("›", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).e, composer, 6, 65534);
        }
        return k5.o_2.a;
    }
}
