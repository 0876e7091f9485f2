package textstyle;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import java.util.Objects;

import androidx.compose.ui.graphics.AndroidPathEffect_androidKt;
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Stroke;

public final class StrokeStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final DrawStyle style;

    public StrokeStyleSpan(DrawStyle style) {
        this.style = style;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // A null paint is left alone and nothing changes.
        if (paint != null) {
            DrawStyle style = this.style;
            // Fill returns early, so width, miter, join, cap and path effect keep whatever values
            // the paint already had.
            if (Objects.equals(style, Fill.INSTANCE)) {
                paint.setStyle(Paint.Style.FILL);
                return;
            }
            // A style that is neither fill nor a Stroke leaves the paint exactly as it was.
            if (style instanceof Stroke) {
                Stroke stroke = (Stroke) style;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke.getWidth());
                paint.setStrokeMiter(stroke.getMiter());
                // Unknown join and cap codes fall back to MITER and BUTT.
                int join = StrokeValues.join(stroke);
                paint.setStrokeJoin(join == 0 ? Paint.Join.MITER
                        : join == 1 ? Paint.Join.ROUND : join == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
                int cap = StrokeValues.cap(stroke);
                paint.setStrokeCap(cap == 0 ? Paint.Cap.BUTT
                        : cap == 1 ? Paint.Cap.ROUND : cap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                // Applies the stroke's path effect, or clears any already set on the paint.
                PathEffect effect = stroke.getPathEffect();
                paint.setPathEffect(effect == null ? null : AndroidPathEffect_androidKt.asAndroidPathEffect(effect));
            }
        }
    }
}
