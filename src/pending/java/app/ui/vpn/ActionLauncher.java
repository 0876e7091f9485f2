package app.ui.vpn;

import androidx.lifecycle.m0_2;

/**
 * Runs the action picked by kind. The kind-to-DrawStyle argument mapping is not the identity: 0→4,
 * 1→0, 2→2, 3→3, 4→5, anything else→1.
 */
public final class ActionLauncher extends a6.a_2 implements z5.a_2 {
    public final int kind;

    public ActionLauncher(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // The receiver must be a VpnViewModel or the cast throws. getClass() makes a null
                // receiver fail with NullPointerException before anything is launched.
                VpnViewModel vm = (VpnViewModel) this.d;
                vm.getClass();
                k6.z_2.t(m0_2.h(vm), null, null, new DrawStyle(vm, null, 4), 3);
                return k5.o_2.a;
            case 1:
                VpnViewModel vm2 = (VpnViewModel) this.d;
                vm2.getClass();
                k6.z_2.t(m0_2.h(vm2), null, null, new DrawStyle(vm2, null, 0), 3);
                return k5.o_2.a;
            case 2:
                VpnViewModel vm3 = (VpnViewModel) this.d;
                vm3.getClass();
                k6.z_2.t(m0_2.h(vm3), null, null, new DrawStyle(vm3, null, 2), 3);
                return k5.o_2.a;
            case 3:
                VpnViewModel vm4 = (VpnViewModel) this.d;
                vm4.getClass();
                k6.z_2.t(m0_2.h(vm4), null, null, new DrawStyle(vm4, null, 3), 3);
                return k5.o_2.a;
            case 4:
                VpnViewModel vm5 = (VpnViewModel) this.d;
                vm5.getClass();
                k6.z_2.t(m0_2.h(vm5), null, null, new DrawStyle(vm5, null, 5), 3);
                return k5.o_2.a;
            default:
                VpnViewModel vm6 = (VpnViewModel) this.d;
                vm6.getClass();
                k6.z_2.t(m0_2.h(vm6), null, null, new DrawStyle(vm6, null, 1), 3);
                return k5.o_2.a;
        }
    }
}
