/*
 * A brush that paints one packed colour. It resets the paint alpha to 1 and folds the requested
 * alpha into the colour's own alpha. It then sets that colour and clears any shader. equals and
 * hashCode use the packed colour value.
 */
package graphics;

import android.graphics.Shader;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Paint;

public final class SolidColor extends Brush {
    public final long value;

    public SolidColor(long value) {
        this.value = value;
    }

    @Override
    public final void applyTo(float alpha, long size, Paint drawParams) {
        // Alpha is reset first because the final opacity is carried by the colour itself.
        drawParams.setAlpha(1.0f);
        long color = this.value;
        if (alpha != 1.0f) {
            // Alphas multiply, e.g. a colour alpha of 0.8 and a brush alpha of 0.5 give 0.4. When
            // alpha is 1.0 the colour is used unchanged.
            color = Color.withAlpha(Color.getAlpha(color) * alpha, color);
        }
        drawParams.setColor(color);
        // The shader is cleared only when one is set, so a shader from an earlier brush cannot
        // override the solid colour.
        if (((Shader) drawParams.getShader()) != null) {
            drawParams.setShader(null);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolidColor)) {
            return false;
        }
        // Bitwise colour equality, so equal colours held in different spaces are unequal.
        if (Color.packedEquals(this.value, ((SolidColor) obj).value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int seed = Color.HASH_SEED;
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "SolidColor(value=" + Color.formatColor(this.value) + ")";
    }
}
