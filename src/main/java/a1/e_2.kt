/*
 * Keeps one shared platform Canvas and unwraps a Compose AndroidCanvas to its platform canvas.
 */
package a1

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas

public object e_2 {
    @JvmField
    public val a: Canvas = Canvas()

    @JvmStatic
    public fun a(canvas: androidx.compose.ui.graphics.Canvas): Canvas = (canvas as AndroidCanvas).internalCanvas
}
