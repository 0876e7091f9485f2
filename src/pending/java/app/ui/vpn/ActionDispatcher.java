package app.ui.vpn;

import androidx.lifecycle.m0_2;

import app.ralralin.connection.ConnectionCoroutine;
import app.dns.filter.VpnLocation;

/**
 * Variant 0 launches a connection to the given location in the view model's scope. Variant 1
 * applies a state transform. Other variants forward the item.
 */
public final class ActionDispatcher extends a6.a_2 implements z5.c_2 {
    public final int variant;

    public ActionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        // The super constructor takes flags before owner and receiver, an order different from
        // this constructor's own parameters.
        super(arity, flags, owner, receiver, name, signature);
        this.variant = variant;
    }

    @Override
    public final Object k(Object p1) {
        switch (this.variant) {
            case 0: {
                VpnLocation location = (VpnLocation) p1;
                VpnViewModel vpnViewModel = (VpnViewModel) this.d;
                k6.z_2.t(m0_2.h(vpnViewModel), null, null, new ConnectionCoroutine(vpnViewModel, location, null, 6), 3);
                return k5.o_2.a;
            }
            case 1: {
                z5.c_2 transform = (z5.c_2) p1;
                ((VpnViewModel) this.d).transformState(transform);
                return k5.o_2.a;
            }
            default: {
                y1.h_2 item = (y1.h_2) p1;
                ((j0.d_2) this.d).b(item);
                return k5.o_2.a;
            }
        }
    }
}
