package app.download.picker;

import androidx.compose.foundation.layout.FillElement;

import app.dns.filter.VpnLocation;

import app.ui.theme.Dimens;

import app.ui.vpn.ProtectionTextsKt;

import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.e4_2;
import app.sheet.l1_2;
import app.sheet.x5;

import h0.k1_2;
import h0.l2_2;

import app.ui.layout.k0_2;
import app.ui.layout.l0_2;
import app.ui.layout.m0_2;

/** Selectable row of the download source picker: city, country and a radio button. */
public final class LocationRow implements z5.e_2 {
    public final boolean isSelected;
    public final z5.c_2 onClick;
    public final VpnLocation location;

    public LocationRow(boolean isSelected, z5.c_2 onClick, VpnLocation location) {
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.location = location;
    }

    @Override
    public final Object h(Object o1, Object o2) {
        h0.p_2 composer = (h0.p_2) o1;
        // Skips only when the changed bits report no change and the composer allows skipping.
        if ((((Number) o2).intValue() & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            z1.g_2 role = new z1.g_2(3);
            z5.c_2 onClick = this.onClick;
            boolean changed = composer.f(onClick);
            VpnLocation location = this.location;
            boolean invalid = changed | composer.h(location);
            // The click action is remembered and rebuilt only when onClick or location changes, so
            // recomposition keeps the same instance.
            Object remembered = composer.I();
            if (invalid || remembered == h0.l_2.a) {
                // Kind 0 task: a click passes location.id to onClick.
                remembered = new Http2ReaderTask(onClick, location);
                composer.b0(remembered);
            }
            z5.a_2 clickAction = (z5.a_2) remembered;
            // The row modifier carries the click action and selection state; the test tag is
            // "download_pick_" + id, so id "fr" gives "download_pick_fr".
            t0.q_2 rowModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.e(t0.a_2.a(fillMaxWidth,
                    new l1_2(2, role, clickAction, isSelected)), Dimens.rowPadding), "download_pick_" + location.id);
            t0.h_2 centerVertically = t0.b_2.n;
            l0_2 rowPolicy = k0_2.a(r.j_2.a, centerVertically, composer, 48);
            int rowKeyHash = composer.P;
            k1_2 rowLocals = composer.m();
            t0.q_2 rowMaterialized = t0.a_2.c(composer, rowModifier);
            s1.j_2.c.getClass();
            s1.n_2 constructor = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.e0();
            }
            s1.h_2 setMeasurePolicy = s1.i_2.e;
            h0.d_2.O(composer, rowPolicy, setMeasurePolicy);
            s1.h_2 setLocals = s1.i_2.d;
            h0.d_2.O(composer, rowLocals, setLocals);
            s1.h_2 setCompositeKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), rowKeyHash)) {
                a0.e_2.r(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
            }
            s1.h_2 setModifier = s1.i_2.c;
            h0.d_2.O(composer, rowMaterialized, setModifier);
            t0.q_2 columnModifier = m0_2.a(m0_2.a);
            r.r_2 columnPolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
            // The column is a nested node inside the row, built the same way with the same
            // constructor and setters.
            int columnKeyHash = composer.P;
            k1_2 columnLocals = composer.m();
            t0.q_2 columnMaterialized = t0.a_2.c(composer, columnModifier);
            composer.V();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, columnPolicy, setMeasurePolicy);
            h0.d_2.O(composer, columnLocals, setLocals);
            if (composer.O || !a6.l_2.a(composer.I(), columnKeyHash)) {
                a0.e_2.r(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash);
            }
            h0.d_2.O(composer, columnMaterialized, setModifier);
            String city = location.city;
            l2_2 typographyLocal = c6_2.a;
            b2.k0_2 cityStyle = ((b6_2) composer.k(typographyLocal)).h;
            x5.b(city, null, ((e0.k0_2) composer.k(e0.m0_2.a)).q, 0L, 0L, null, 0L, 0, false, 0, 0, cityStyle, composer, 0, 65530);
            x5.b(ProtectionTextsKt.rememberCountryName(location, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).l, composer, 0, 65534);
            // Closes the column node, so the radio button sits in the row after the text column.
            composer.q(true);
            // Shows isSelected; the row modifier carries the click action.
            e4_2.a(isSelected, null, null, false, null, composer, 48);
            // Closes the row node; this must come last so the radio button stays inside the row.
            composer.q(true);
        }
        return k5.o_2.a;
    }
}
