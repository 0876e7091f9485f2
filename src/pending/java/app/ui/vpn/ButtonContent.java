package app.ui.vpn;

import b2.k0_2;

import com.velnovel.sornvpn.R;

import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.x5;

import h0.k1_2;

import q1.f0_2;

import app.ui.layout.m0_2;

import theme.AppColors;
import theme.Dimens;

/** Composable lambda bodies, selected by {@link #classId}. */
public final class ButtonContent implements z5.f_2 {
    /**
     * Picks the body run by e. Ids 0 to 28 each have a case. Any other value, negative ones
     * included, reaches the default branch and shows the save-for-reconnect label.
     */
    public final int classId;

    /**
     * The id is not range-checked. Id 25 must be paired with a lazy item scope receiver and every
     * other id with a row scope, or the cast in e throws ClassCastException.
     */
    public ButtonContent(int classId) {
        this.classId = classId;
    }

    /**
     * changedValue must be a non-null Integer, because unboxing null throws NullPointerException.
     * The receiver type depends on classId, as the casts in each case show.
     */
    @Override
    public final Object e(Object receiver, Object composerValue, Object changedValue) {
        // Assigned only in case 25, the single branch that leaves the switch by break instead of
        // return.
        h0.p_2 itemComposer;
        // Case labels mix decimal and hex (0x1A = 26, 0x1B = 27). The ids run without gaps from 0
        // to 28.
        switch(this.classId) {
            case 0: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$Button");
                // The early exit needs bit 0x10 set, bit 0x01 clear and composer.z() returning
                // true. composer.N() is then called and no text is emitted. Example: changed 16
                // gives 16 & 17 = 16 and may skip. Changed 17 gives 17, so the text is always
                // emitted.
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                // 131070 is 0x1FFFE, with bits 1 through 16 set. Cases that pass a color or a text
                // style use a smaller mask, so change the mask together with those arguments.
                x5.b(h4.b_2.y(R.string.ui_retry, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 1: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.ui_sign_in_instead, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            // Several labels repeat under different ids: 2 and 10, 3 and 27, 4 and 11, 14 and 17,
            // 15 and 21, 20 and 24. Each id is its own lambda, so editing one leaves its twin
            // unchanged.
            case 2: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.ui_open_android_vpn_settings, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 3: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.network_diagnostics, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 4: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.protection_use_standard, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 5: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.protection_keep_maximum, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 6: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.protection_enable_maximum, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 7: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                // The style is read through composer.k on each run rather than passed in.
                k0_2 textStyle = ((b6_2) composer.k(c6_2.a)).d;
                // This is a literal angle-quote glyph, not a string resource, so it has no
                // translation. 65530 is 131070 minus 65540, which clears bits 2 and 16. This case
                // passes both a color and a text style.
                x5.b("\u2039", null, AppColors.accent, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 390, 65530);
                return k5.o_2.a;
            }
            case 8: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.ui_vpn_settings, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 9: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                // 131066 is 131070 minus 4. Bit 2 is cleared exactly where the third argument is a
                // color rather than 0L, here and in case 25.
                x5.b(h4.b_2.y(R.string.ui_settings, composer), null, AppColors.mutedText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                return k5.o_2.a;
            }
            case 10: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.ui_open_android_vpn_settings, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 11: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.protection_use_standard, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 12: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.ui_cancel_setup, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 13: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                // Same label as case 0, but the receiver is checked under the TextButton name
                // rather than Button.
                x5.b(h4.b_2.y(R.string.ui_retry, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 14: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.download_cancel, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 15: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.download_connect, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 16: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.download_start, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 17: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.download_cancel, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 18: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.location_picker_close, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 19: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.protection_cancel, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 20: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.fastest_hide_results, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 21: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.download_connect, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 22: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                // This is the only case checked under the OutlinedButton receiver name.
                a6.l_2.e(rowScope, "$this$OutlinedButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.ui_find_fastest, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 23: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.download_retest, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 24: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.fastest_hide_results, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 25: {
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(itemScope, "$this$item");
                // This check differs from the row cases. When neither the 2 nor the 4 bit of
                // changed is set, composer.f(itemScope) supplies 4 or 2 before the 0x13 mask is
                // tested. Example: changed 16 with f false gives 18, and 18 & 19 = 18, which may
                // skip. With f true it gives 20, and 20 & 19 = 16, so the box is always built.
                if((((changed & 6) == 0 ? changed | (composer.f(itemScope) ? 4 : 2) : changed) & 0x13) == 18 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                // Box holding the "no locations found" text
                t0.q_2 modifier = androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.lazy.a_2.a(itemScope), Dimens.contentPadding);
                f0_2 measurePolicy = r.n_2.e(t0.b_2.h, false);
                // The key hash is read before composer.V() is called and is compared against
                // composer.I() further down.
                int compositeKeyHash = composer.P;
                k1_2 localMap = composer.m();
                t0.q_2 materializedModifier = t0.a_2.c(composer, modifier);
                s1.j_2.c.getClass();
                s1.n_2 nodeFactory = s1.i_2.b;
                composer.V();
                // composer.O chooses between l(nodeFactory) and e0(). The same flag also forces
                // the key hash to be written below.
                if(composer.O) {
                    composer.l(nodeFactory);
                }
                else {
                    composer.e0();
                }
                h0.d_2.O(composer, measurePolicy, s1.i_2.e);
                h0.d_2.O(composer, localMap, s1.i_2.d);
                s1.h_2 setCompositeKeyHash = s1.i_2.f;
                // The setter runs when composer.O is true or the stored value differs from
                // compositeKeyHash. An unchanged hash skips it.
                if(composer.O || !a6.l_2.a(composer.I(), compositeKeyHash)) {
                    a0.e_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                }
                h0.d_2.O(composer, materializedModifier, s1.i_2.c);
                x5.b(h4.b_2.y(R.string.ui_no_locations_found, composer), null, AppColors.mutedText, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                itemComposer = composer;
                // This uses break, not return, so control falls through to itemComposer.q(true).
                // No other case reaches that call.
                break;
            }
            case 0x1A: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.ui_get_sorn_vpn, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 0x1B: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.network_diagnostics, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            case 28: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.ui_privacy_policy, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
            // This catches every id with no case above, so a mistyped id shows this label instead
            // of failing.
            default: {
                m0_2 rowScope = (m0_2) receiver;
                h0.p_2 composer = (h0.p_2) composerValue;
                int changed = (Integer) changedValue;
                a6.l_2.e(rowScope, "$this$TextButton");
                if((changed & 0x11) == 16 && composer.z()) {
                    composer.N();
                    return k5.o_2.a;
                }
                x5.b(h4.b_2.y(R.string.ui_save_for_reconnect, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                return k5.o_2.a;
            }
        }
        // Runs only for case 25, after its text has been emitted inside the box.
        itemComposer.q(true);
        return k5.o_2.a;
    }
}
