package app.download.picker;

import graphics.x_2;

import app.dns.filter.VpnLocation;

import app.ui.protection.ProtectionComposables;

import app.ui.theme.ColorTokens;
import app.ui.theme.Dimens;

import app.sheet.k0_2;
import app.sheet.m0_2;
import app.sheet.p5_2;

import java.util.List;
import java.util.Set;

/** Lazy list item content for the location lists; {@code kind} selects the list variant. */
public final class LocationItems extends a6.m_2 implements z5.g_2 {
    public final int kind;
    public final List items;
    /**
     * A String id for kinds 0 and 1, a Set of ids otherwise; a mismatched type fails with
     * ClassCastException on the cast.
     */
    public final Object selection;
    public final z5.c_2 onClick;

    public LocationItems(List items, Object selection, z5.c_2 onClick, int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.selection = selection;
        this.onClick = onClick;
    }

    /**
     * Fixes kind 1: the card list with a single selected id.
     */
    public LocationItems(List items, z5.c_2 onClick, String selectedId) {
        super(4);
        kind = 1;
        this.items = items;
        this.onClick = onClick;
        selection = selectedId;
    }

    @Override
    public final Object o(Object o1, Object o2, Object o3, Object o5) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) o1;
                    int index = ((Number) o2).intValue();
                    h0.p_2 composer = (h0.p_2) o3;
                    int changed = ((Number) o5).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Skips only when the item scope and index are both reported unchanged and the
                    // composer allows skipping.
                    if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.z()) {
                        composer.N();
                    } else {
                        // index must lie within items, or get throws.
                        VpnLocation location = (VpnLocation) items.get(index);
                        // Opens the group for this item; the q(false) at the end of the branch
                        // closes it.
                        composer.S(1546827846);
                        boolean selected = a6.l_2.a(location.id, (String) this.selection);
                        w.d_2 shape = w.e_2.a(ColorTokens.cardCorner);
                        long background;
                        // Each background branch opens and closes its own group, so a selection
                        // change does not shift the slots that follow.
                        if (selected) {
                            composer.S(742639614);
                            background = x_2.b(0.12F, ((k0_2) composer.k(m0_2.a)).a);
                            composer.q(false);
                        } else {
                            composer.S(742642234);
                            background = ((k0_2) composer.k(m0_2.a)).r;
                            composer.q(false);
                        }
                        // The row content gets the same selected flag that chose the background,
                        // keeping both in step.
                        p5_2.a(null, shape, background, 0L, 0.0F, 0.0F, null, p0.f_2.b(-1477756857, new LocationRow(selected, this.onClick, location), composer),
                                composer, 12582912, 121);
                        composer.q(false);
                    }
                    return k5.o_2.a;
                }
            case 1:
                {
                    androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) o1;
                    int index = ((Number) o2).intValue();
                    h0.p_2 composer = (h0.p_2) o3;
                    int changed = ((Number) o5).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.z()) {
                        composer.N();
                    } else {
                        VpnLocation location = (VpnLocation) items.get(index);
                        composer.S(-1329117789);
                        // The test tag is "location_" + id, so id "fr" gives "location_fr".
                        t0.q_2 modifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a,
                                0.0F, 0.0F, 0.0F, Dimens.itemSpacing, 7), "location_" + location.id);
                        boolean locationChanged = composer.h(location);
                        z5.c_2 onClick = this.onClick;
                        boolean invalid = locationChanged | composer.f(onClick);
                        Object remembered = composer.I();
                        // Rebuilt only when location or onClick changes; this kind 1 task ignores
                        // clicks on UNAVAILABLE locations.
                        if (invalid || remembered == h0.l_2.a) {
                            remembered = new Http2ReaderTask(1, location, onClick);
                            composer.b0(remembered);
                        }
                        ProtectionComposables.showCardSurface(modifier, (z5.a_2) remembered, p0.f_2.b(-596651009, new LocationCardContent(location, (String) this.selection), composer), composer, 384, 0);
                        composer.q(false);
                    }
                    return k5.o_2.a;
                }
            default:
                {
                    androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) o1;
                    int index = ((Number) o2).intValue();
                    h0.p_2 composer = (h0.p_2) o3;
                    int changed = ((Number) o5).intValue();
                    Set selection = (Set) this.selection;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.z()) {
                        composer.N();
                    } else {
                        VpnLocation location = (VpnLocation) items.get(index);
                        composer.S(-156792981);
                        // Computed once so the toggle and the card content see the same
                        // membership.
                        boolean contains = selection.contains(location.id);
                        // The test tag is "rotation_location_" + id, distinct from the card list's
                        // "location_" prefix.
                        t0.q_2 modifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a,
                                0.0F, 0.0F, 0.0F, Dimens.itemSpacing, 7), "rotation_location_" + location.id);
                        // Membership and the selection set are inputs too, so toggling rebuilds
                        // the remembered action with the new state.
                        boolean inputsChanged = composer.h(location) | composer.g(contains) | composer.h(selection);
                        z5.c_2 onClick = this.onClick;
                        boolean invalid = inputsChanged | composer.f(onClick);
                        Object remembered = composer.I();
                        if (invalid || remembered == h0.l_2.a) {
                            remembered = new RotationLocationToggle(selection, location, onClick, contains);
                            composer.b0(remembered);
                        }
                        ProtectionComposables.showCardSurface(modifier, (z5.a_2) remembered, p0.f_2.b(-969396749, new RotatingLocationContent(selection, location, onClick, contains), composer), composer, 384, 0);
                        composer.q(false);
                    }
                    return k5.o_2.a;
                }
        }
    }
}
