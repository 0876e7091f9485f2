/*
 * Wraps a packed long holding two float pivot fractions, with x in the upper 32 bits and y in the
 * lower 32. CENTER puts both fractions at 0.5. Equality and hashing use the raw packed bits.
 */
package graphics;

import androidx.compose.ui.graphics.TransformOriginKt;

public final class TransformOrigin {
    public static final int DEFAULT_MODE;
    public static final long CENTER;
    public final long packedValue;

    static {
        DEFAULT_MODE = 0;
        // Both halves hold the float bits of 0.5, so each getter returns 0.5 for it.
        CENTER = TransformOriginKt.TransformOrigin(0.5f, 0.5f);
    }

    public TransformOrigin(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean packedEquals(long first, long second) {
        // A bitwise comparison, so pivots of 0.0 and -0.0 count as different while identical NaN
        // bits count as equal.
        return first == second;
    }

    /** Horizontal pivot fraction, stored in the upper 32 bits. */
    public static final float getPivotFractionX(long packed) {
        // The cast keeps the low 32 bits after the shift, so sign extension from the arithmetic
        // shift does not matter.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    /** Vertical pivot fraction, stored in the lower 32 bits. */
    public static final float getPivotFractionY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    public static String formatPacked(long packed) {
        // Prints the raw long, not the two fractions.
        return "TransformOrigin(packedValue=" + packed + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof TransformOrigin) && this.packedValue == ((TransformOrigin) obj).packedValue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return formatPacked(this.packedValue);
    }
}
