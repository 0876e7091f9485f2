/*
 * A layout modifier that pads its child by a set of window insets while cooperating with the
 * consumed-insets modifier local. onModifierLocalsUpdated reads the insets already consumed above
 * it, stores the part of its own padding not yet consumed for measure to apply, and stores the
 * union of both for getValue to provide to modifiers further down. measure then shrinks the
 * child's constraints by that padding, adds it back to the reported size and offsets the child by
 * the left and top amounts.
 */
package app.ui.layout;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;

import androidx.compose.runtime.MutableState;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.modifier.ModifierLocalConsumer;
import androidx.compose.ui.modifier.ModifierLocalProvider;
import androidx.compose.ui.modifier.ModifierLocalReadScope;
import androidx.compose.ui.modifier.ProvidableModifierLocal;
import androidx.compose.foundation.layout.ExcludeInsets;
import androidx.compose.foundation.layout.UnionInsets;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;

/**
 * Two state holders both start at padding. onModifierLocalsUpdated later replaces them with different combinations of
 * padding and the value read from the key.
 */
public final class PaddingModifier implements LayoutModifier, ModifierLocalConsumer, ModifierLocalProvider {
    /**
     * The insets this modifier was built with, kept unchanged so later updates always start from
     * the same base.
     */
    public final WindowInsets padding;
    /**
     * Insets measure applies; after an update, the own padding minus what ancestors consumed.
     */
    public final MutableState paddingMeasure;
    /**
     * Insets provided downstream under the consumed-insets key; after an update, ancestors'
     * consumed insets combined with this padding.
     */
    public final MutableState paddingValue;

    public PaddingModifier(WindowInsets paddingValues) {
        this.padding = paddingValues;
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.paddingMeasure = SnapshotStateKt.mutableStateOf(paddingValues, policy);
        this.paddingValue = SnapshotStateKt.mutableStateOf(paddingValues, policy);
    }

    /**
     * Equality and hashCode use only padding, not the two mutable holders. Modifiers with equal
     * padding compare equal whatever onModifierLocalsUpdated stored.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaddingModifier)) {
            return false;
        }
        return Intrinsics.areEqual(((PaddingModifier) other).padding, this.padding);
    }

    @Override
    public final MeasureResult measure(MeasureScope $this$measure, Measurable measurable, long constraints) {
        MutableState b = this.paddingMeasure;
        // Each of the four reads of paddingMeasure is a snapshot state read, so a later update to
        // that holder makes Compose run measure again; whether left and right follow layout
        // direction depends on the WindowInsets in it.
        int left = ((WindowInsets) b.getValue()).getLeft($this$measure, $this$measure.getLayoutDirection());
        int top = ((WindowInsets) b.getValue()).getTop($this$measure);
        int right = ((WindowInsets) b.getValue()).getRight($this$measure, $this$measure.getLayoutDirection());
        int bottom = ((WindowInsets) b.getValue()).getBottom($this$measure);
        // Example: left 10, right 20, top 5, bottom 15 give horizontal 30 and vertical 20; the
        // child is measured with constraints derived from -30 and -20, and its reported size grows
        // by those amounts.
        int horizontal = right + left;
        int vertical = bottom + top;
        Placeable placeable = measurable.measure(k1.c_2.I(-horizontal, -vertical, constraints));
        int width = k1.c_2.t(constraints, placeable.getWidth() + horizontal);
        int height = placeable.getHeight();
        // The placement block receives the placeable and the left and top amounts, 10 and 5 in the
        // example above.
        return $this$measure.layout(width, k1.c_2.s(constraints, height + vertical), MapsKt.emptyMap(), new androidx.compose.foundation.layout.InsetsPaddingModifier$measure$1(placeable, left, top, 1));
    }

    @Override
    public ProvidableModifierLocal getKey() {
        // The same key is both read in onModifierLocalsUpdated and provided here, so nested
        // instances chain: each sees what all its ancestors consumed and passes on a larger total.
        return WindowInsetsPaddingKt.getModifierLocalConsumedWindowInsets();
    }

    @Override
    public Object getValue() {
        // Before onModifierLocalsUpdated first runs, this is the own padding.
        return (WindowInsets) this.paddingValue.getValue();
    }

    public int hashCode() {
        return this.padding.hashCode();
    }

    @Override
    public void onModifierLocalsUpdated(ModifierLocalReadScope $this$provideLocals) {
        // Example: own top 24 with ancestors having consumed top 24 leaves 0 for measure, so the
        // same inset is not padded twice, while the provided union stays at 24.
        WindowInsets p = (WindowInsets) $this$provideLocals.getCurrent(WindowInsetsPaddingKt.getModifierLocalConsumedWindowInsets());
        WindowInsets t3 = new ExcludeInsets(this.padding, p);
        this.paddingMeasure.setValue(t3);
        // New insets objects are built on each update, and the structural equality policy compares
        // them through their equals method.
        WindowInsets t32 = new UnionInsets(p, this.padding);
        this.paddingValue.setValue(t32);
    }
}
