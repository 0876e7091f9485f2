/*
 * Text foreground style that paints with a shader brush at a given alpha. It reports
 * Color.Unspecified for its intrinsic size and returns the brush as is. It compares and hashes by
 * brush and alpha together.
 */
package text.style;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.style.TextForegroundStyle;
import graphics.Color;
import graphics.ShaderBrush;
import kotlin.jvm.internal.Intrinsics;

/**
 * Style value backed by a brush with an alpha.
 */
public final class BrushStyle implements TextForegroundStyle {

    public final ShaderBrush brush;
    public final float alpha;

    public BrushStyle(ShaderBrush brush, float right) {
        this.brush = brush;
        // The constructor's second argument is stored as the alpha that getAlpha returns.
        this.alpha = right;
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    @Override
    public final long getIntrinsicSize() {
        int code = Color.HASH_SEED;
        // Returns Color.Unspecified for every brush.
        return Color.Unspecified;
    }

    @Override
    public final Brush getBrush() {
        return this.brush;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrushStyle)) {
            return false;
        }
        BrushStyle otherBG = (BrushStyle) other;
        if (!Intrinsics.areEqual(this.brush, otherBG.brush)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.alpha, otherBG.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, brush hash times 31 plus the alpha's hash, so styles
        // that compare equal hash alike.
        return (this.brush.hashCode() * 31) + Float.hashCode(this.alpha);
    }

    @Override
    public final String toString() {
        return "BrushStyle(value=" + this.brush + ", alpha=" + this.alpha + ')';
    }

}
