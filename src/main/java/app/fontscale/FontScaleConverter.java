/*
 * Maps between sp and dp through two parallel lookup arrays by delegating each conversion to
 * Compose's FontScaleConverterTable. Equality, hashing and text form compare array contents rather
 * than array identity.
 */
package app.fontscale;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterTable;

public final class FontScaleConverter implements androidx.compose.ui.unit.fontscaling.FontScaleConverter {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(float[] fontScales, float[] dpValues) {
        // Both arrays must have the same nonzero length; a mismatch or empty input throws
        // IllegalArgumentException before anything is stored.
        if (fontScales.length != dpValues.length || fontScales.length == 0) {
            throw new IllegalArgumentException("Array lengths must match and be nonzero");
        }
        // The arrays are kept by reference, so writing to them afterwards changes conversions,
        // equality and hash.
        this.fromSpValues = fontScales;
        this.toDpValues = dpValues;
    }

    @Override
    public final float convertDpToSp(float dp) {
        // A new table is built on each call from the current arrays, so every conversion reflects
        // their present contents.
        return new FontScaleConverterTable(this.fromSpValues, this.toDpValues).convertDpToSp(dp);
    }

    @Override
    public final float convertSpToDp(float sp) {
        return new FontScaleConverterTable(this.fromSpValues, this.toDpValues).convertSpToDp(sp);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof FontScaleConverter)) {
            return false;
        }
        FontScaleConverter converter = (FontScaleConverter) other;
        // Arrays.equals compares element by element, so two converters built from separate arrays
        // with the same values are equal.
        return Arrays.equals(this.fromSpValues, converter.fromSpValues) && Arrays.equals(this.toDpValues, converter.toDpValues);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.toDpValues) + (Arrays.hashCode(this.fromSpValues) * 31);
    }

    public final String toString() {
        String fromSpText = Arrays.toString(this.fromSpValues);
        Intrinsics.checkNotNullExpressionValue(fromSpText, "toString(this)");
        String toDpText = Arrays.toString(this.toDpValues);
        Intrinsics.checkNotNullExpressionValue(toDpText, "toString(this)");
        StringBuilder builder = new StringBuilder();
        builder.append("FontScaleConverter{fromSpValues=");
        builder.append(fromSpText);
        builder.append(", toDpValues=");
        builder.append(toDpText);
        builder.append('}');
        return builder.toString();
    }
}
