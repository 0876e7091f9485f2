/*
 * A brush that applies one fixed shader to a paint. It keeps the shader together with the size it
 * was last applied for. An unspecified size clears the shader and resets the cached size. Each
 * call also sets the paint colour to black and updates the alpha when needed, writing only values
 * that changed.
 */
package graphics;

import android.graphics.Paint;
import android.graphics.Shader;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.geometry.Size;
import kotlin.jvm.internal.Intrinsics;

public final class ShaderBrush extends Brush {
    /**
     * Null until a specified size is first seen, and again after an unspecified one.
     */
    public Shader cachedShader;
    public long cachedSize;
    public final Shader shader;

    public ShaderBrush(Shader shader) {
        this.shader = shader;
        // packed value of an unspecified size
        this.cachedSize = 9205357640488583168L;
    }

    @Override
    public final void applyTo(float alpha, long size, androidx.compose.ui.graphics.Paint drawParams) {
        Paint paint = (Paint) drawParams.asFrameworkPaint();
        Shader shader = this.cachedShader;
        // Work is redone when nothing is cached or the size differs from the cached one.
        if (shader == null || !Size.packedEquals(this.cachedSize, size)) {
            // With an unspecified size the paint is left with no shader.
            if (Size.isUnspecified(size)) {
                shader = null;
                this.cachedShader = null;
                this.cachedSize = 9205357640488583168L;
            } else {
                shader = this.shader;
                this.cachedShader = shader;
                this.cachedSize = size;
            }
        }
        long paintColor = ColorKt.Color(paint.getColor());
        long black = Color.Black;
        // The colour is written only when the paint's colour is not already black.
        if (!Color.packedEquals(paintColor, black)) {
            drawParams.setColor(black);
        }
        Shader currentShader = (Shader) drawParams.getShader();
        if (!Intrinsics.areEqual(currentShader, shader)) {
            drawParams.setShader(shader);
        }
        // The paint's 0 to 255 alpha is scaled to 0 to 1 for the comparison, e.g. 255 gives 1.0,
        // so a requested alpha of 1.0 skips the call.
        if (paint.getAlpha() / 255.0f != alpha) {
            drawParams.setAlpha(alpha);
        }
    }
}
