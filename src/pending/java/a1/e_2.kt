package a1

import android.graphics.Canvas

public object e_2 {
    @JvmField
    public val a: Canvas = Canvas()

    /**
     * Throws ClassCastException for any argument that is not an AndroidCanvas.
     */
    @JvmStatic
    public fun a(canvas: u_2): Canvas = (canvas as AndroidCanvas).a
}
