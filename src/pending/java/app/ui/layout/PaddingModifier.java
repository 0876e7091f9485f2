package app.ui.layout;

import h0.g1_2;

/**
 * Two state holders both start at padding. j later replaces them with different combinations of
 * padding and the value read from the key.
 */
public final class PaddingModifier implements q1.r_2, r1.c_2, r1.f_2 {
    public final PaddingValues padding;
    public final g1_2 paddingMeasure;
    public final g1_2 paddingValue;

    public PaddingModifier(PaddingValues paddingValues) {
        this.padding = paddingValues;
        h0.t0_2 policy = h0.t0_2.i;
        this.paddingMeasure = h0.d_2.H(paddingValues, policy);
        this.paddingValue = h0.d_2.H(paddingValues, policy);
    }

    /**
     * Equality and hashCode use only padding, not the two mutable holders. Modifiers with equal
     * padding compare equal whatever j stored.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaddingModifier)) {
            return false;
        }
        return a6.l_2.a(((PaddingModifier) other).padding, this.padding);
    }

    @Override
    public final q1.g0_2 g(q1.h0_2 $this$measure, q1.e0_2 measurable, long constraints) {
        g1_2 b = this.paddingMeasure;
        // Left and right are resolved using the layout direction. Top and bottom ignore it.
        int left = ((PaddingValues) b.getValue()).getLeft($this$measure, $this$measure.getLayoutDirection());
        int top = ((PaddingValues) b.getValue()).getTop($this$measure);
        int right = ((PaddingValues) b.getValue()).getRight($this$measure, $this$measure.getLayoutDirection());
        int bottom = ((PaddingValues) b.getValue()).getBottom($this$measure);
        int horizontal = right + left;
        int vertical = bottom + top;
        // The child is measured with the padding sums passed as negatives. The layout is the
        // child's size plus padding, and the child is placed at (left, top). Example: padding 8,
        // 4, 8, 4 gives a layout that is the child's width + 16 and height + 8.
        q1.n0_2 placeable = measurable.a(k1.c_2.I(-horizontal, -vertical, constraints));
        int width = k1.c_2.t(constraints, placeable.d + horizontal);
        int height = placeable.e;
        return $this$measure.J(width, k1.c_2.s(constraints, height + vertical), l5.q_2.d, new e0.f2_2(placeable, left, top, 1));
    }

    @Override
    public r1.h_2 getKey() {
        return PaddingModifierKey.INSTANCE;
    }

    @Override
    public Object getValue() {
        return (PaddingValues) this.paddingValue.getValue();
    }

    public int hashCode() {
        return this.padding.hashCode();
    }

    @Override
    public void j(r1.g_2 $this$provideLocals) {
        PaddingValues p = (PaddingValues) $this$provideLocals.e(PaddingModifierKey.INSTANCE);
        // The argument order differs between the two wrappers: padding comes first for the measure
        // holder and second for the value holder.
        PaddingValues t3 = new PaddingValuesFromLocal(this.padding, p);
        this.paddingMeasure.setValue(t3);
        PaddingValues t32 = new PaddingValuesDefault(p, this.padding);
        this.paddingValue.setValue(t32);
    }
}
