/*
 * Sizes a child layout to one of the child's own intrinsic widths and leaves its height free. The
 * height intrinsic queries pass straight through to the child. Both width intrinsic queries return
 * the same chosen intrinsic, so parents see a single fixed intrinsic width. measure asks the child
 * for that intrinsic, fixes the child's width to it, and lays this node out at exactly the child's
 * resulting size.
 */
package app.ui.layout;

import androidx.compose.ui.Modifier;
import kotlin.collections.MapsKt;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.InlineClassHelperKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * widthMode 1 selects minIntrinsicWidth for the width queries and for measuring; any other value selects maxIntrinsicWidth.
 */
public final class IntrinsicSizeModifier extends Modifier.Node implements LayoutModifierNode {
    public int widthMode;
    public boolean enforceBounds;

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        // Heights are forwarded with the same size argument, so this node adds no height of its
        // own.
        return measurable.minIntrinsicHeight(size);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        return measurable.maxIntrinsicHeight(size);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        return this.widthMode == 1 ? measurable.minIntrinsicWidth(size) : measurable.maxIntrinsicWidth(size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        // This matches minIntrinsicWidth, so a parent gets the same answer whether it asks for the
        // minimum or the maximum width.
        return this.widthMode == 1 ? measurable.minIntrinsicWidth(size) : measurable.maxIntrinsicWidth(size);
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        // Example: with widthMode 1 and a child whose minimum intrinsic width is 40, width becomes
        // 40, and the child is measured with width 40..40 and height 0..Integer.MAX_VALUE.
        int width = this.widthMode == 1 ? measurable.minIntrinsicWidth(n2.a_2.g(constraints)) : measurable.maxIntrinsicWidth(n2.a_2.g(constraints));
        // A negative child answer is clamped to 0.
        if (width < 0) {
            width = 0;
        }
        if (width < 0) {
            InlineClassHelperKt.throwIllegalArgumentException("width(" + width + ") must be >= 0");
            throw null;
        }
        // The child gets exactly that width and any height from 0 up. With enforceBounds set,
        // these are combined with the incoming constraints instead of replacing them.
        long originalConstraints = ConstraintsKt.Constraints(width, width, 0, Integer.MAX_VALUE);
        final Placeable placeable = measurable.measure(this.enforceBounds ? k1.c_2.r(constraints, originalConstraints) : originalConstraints);
        // The reported size comes from the placeable, not from width, so any adjustment made when
        // enforceBounds is set carries through. placeRelative puts the child at the origin and
        // mirrors its position in right-to-left layouts.
        return scope.layout(placeable.getWidth(), placeable.getHeight(), MapsKt.emptyMap(), (Function1<Placeable.PlacementScope, Unit>) placementScope -> { placementScope.placeRelative(placeable, 0, 0, 0.0f); return Unit.INSTANCE; });
    }
}
