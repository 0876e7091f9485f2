package app.vpn.settings;

import com.velnovel.sornvpn.R;

import app.sheet.x5;

import h0.z0_2;

/**
 * Renders one of two hint texts chosen by variant. Variant 0 asks for a public IPv4 address. Any
 * other value suggests using a different one.
 */
public final class PublicIpHintContent implements z5.e_2 {
    public final int variant;
    public final boolean isValid;
    public final z0_2 showCustomInput;

    public PublicIpHintContent(boolean isValid, z0_2 mutableState, int i) {
        this.variant = i;
        this.isValid = isValid;
        this.showCustomInput = mutableState;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        h0.p_2 composer = (h0.p_2) obj;
        boolean z = false;
        switch (this.variant) {
            case 0:
                // When the low two bits of the int argument equal 2 and composer.z() is true, only
                // N() runs and no text is produced.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // The hint only appears for an invalid address once the input is flagged
                    if (((Boolean) this.showCustomInput.getValue()).booleanValue() && !this.isValid) {
                        z = true;
                    }
                    // Each branch passes its own fixed key to S. The q(false) below follows both
                    // branches, so keep exactly one S call in each.
                    if (z) {
                        composer.S(1508547537);
                        x5.b(h4.b_2.y(R.string.ui_enter_a_public_ipv4_address_such_as, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    } else {
                        composer.S(-483416522);
                    }
                    composer.q(false);
                }
                return k5.o_2.a;
            default:
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    if (((Boolean) this.showCustomInput.getValue()).booleanValue() && !this.isValid) {
                        z = true;
                    }
                    if (z) {
                        composer.S(-2097550211);
                        x5.b(h4.b_2.y(R.string.ui_use_a_different_public_ipv4_address_or, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    } else {
                        composer.S(-603703827);
                    }
                    composer.q(false);
                }
                return k5.o_2.a;
        }
    }
}
