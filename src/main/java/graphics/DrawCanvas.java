package graphics;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.Path;

/**
 * Parameters typed long, such as center, start, end, topLeft and the sizes, hold packed value
 * pairs, not single numbers.
 */
public interface DrawCanvas {
    void clipPath(Path path);

    void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, Paint drawParams);

    void drawCircle(float radius, long center, Paint drawParams);

    void drawImage(ImageBitmap imageBitmap, long topLeft, long srcSize, long dstSize, Paint drawParams);

    void drawImageRect(ImageBitmap imageBitmap, Paint drawParams);

    void drawLayer(float left, float top, float right, float bottom, int mode);

    void drawLine(long start, long end, Paint drawParams);

    void drawPath(Path path, Paint drawParams);

    /**
     * Always passes mode 1. Call drawLayer directly for any other mode.
     */
    static void drawRectangle(DrawCanvas canvas, Rect rect) {
        canvas.drawLayer(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), 1);
    }

    void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint drawParams);

    void drawRectBounds(Rect rect, Paint drawParams);

    void drawRect(float left, float top, float right, float bottom, Paint drawParams);

    void endPaint();

    void flush();

    void reset();

    void restore();

    void save();

    void scale(float scaleX, float scaleY);

    void transform(float[] matrix);

    void translate(float dx, float dy);
}
