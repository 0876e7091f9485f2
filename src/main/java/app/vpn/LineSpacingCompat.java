/*
 * Static helper that sets whether a StaticLayout.Builder uses line spacing taken from fallback
 * fonts.
 */
package app.vpn;

import android.text.StaticLayout;

public abstract class LineSpacingCompat {
    public static void applyLineSpacingFallback(StaticLayout.Builder builder, boolean enabled) {
        builder.setUseLineSpacingFromFallbacks(enabled);
    }
}
