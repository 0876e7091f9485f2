package app.ui.layout;

/**
 * widthMode 1 selects M for the width queries and for measuring; any other value selects S.
 */
public final class IntrinsicSizeModifier extends t0.p_2 implements s1.w_2 {
    public int widthMode;
    public boolean enforceBounds;

    @Override
    public final int a(s1.o0_2 scope, q1.e0_2 measurable, int size) {
        return measurable.X(size);
    }

    @Override
    public final int f(s1.o0_2 scope, q1.e0_2 measurable, int size) {
        return measurable.d(size);
    }

    @Override
    public final int d(s1.o0_2 scope, q1.e0_2 measurable, int size) {
        return this.widthMode == 1 ? measurable.M(size) : measurable.S(size);
    }

    @Override
    public final int h(s1.o0_2 scope, q1.e0_2 measurable, int size) {
        return this.widthMode == 1 ? measurable.M(size) : measurable.S(size);
    }

    @Override
    public final q1.g0_2 g(q1.h0_2 scope, q1.e0_2 measurable, long constraints) {
        int width = this.widthMode == 1 ? measurable.M(n2.a_2.g(constraints)) : measurable.S(n2.a_2.g(constraints));
        // A negative child answer is clamped to 0.
        if (width < 0) {
            width = 0;
        }
        if (width < 0) {
            e7.g_2.H("width(" + width + ") must be >= 0");
            throw null;
        }
        // The child gets exactly that width and any height from 0 up. With enforceBounds set,
        // these are combined with the incoming constraints instead of replacing them.
        long originalConstraints = k1.c_2.w(width, width, 0, Integer.MAX_VALUE);
        final q1.n0_2 placeable = measurable.a(this.enforceBounds ? k1.c_2.r(constraints, originalConstraints) : originalConstraints);
        return scope.J(placeable.d, placeable.e, l5.q_2.d, new a0.i_2(placeable, 8));
    }
}
