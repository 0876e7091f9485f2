/*
 * Singleton that sets a Paint's blend mode from an integer mode code, converting it through
 * ColorConversions.toBlendMode.
 */
package graphics;

import android.graphics.Paint;

public final class BlendModeApplier {
    public static final BlendModeApplier INSTANCE = new BlendModeApplier();

    public final void setBlendMode(Paint paint, int mode) {
        paint.setBlendMode(ColorConversions.toBlendMode(mode));
    }
}
