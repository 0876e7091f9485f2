/*
 * Paints text characters with a brush's shader at a given alpha. The shader is a derived state
 * computed by an IndexedLambda that holds this span. On each draw, updateDrawState sets only the
 * alpha and the current shader value on the paint.
 */
package textstyle;

import androidx.compose.runtime.SnapshotStateKt;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import graphics.ShaderBrush;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.geometry.Size;

import lambdas.IndexedLambda;

import androidx.compose.ui.text.platform.AndroidTextPaint_androidKt;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {
    public final ShaderBrush brush;
    public final float alpha;
    public final MutableState size;
    public final State shader;

    public ShaderSpan(ShaderBrush brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        // Both packed float halves start as NaN.
        size = SnapshotStateKt.mutableStateOf(new Size(9205357640488583168L), SnapshotStateKt.structuralEqualityPolicy());
        // The derived state keeps the computed shader and recomputes it only when a snapshot state
        // read inside the lambda changes, not on every draw.
        shader = SnapshotStateKt.derivedStateOf(new IndexedLambda(15, this));
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        AndroidTextPaint_androidKt.setAlpha(paint, alpha);
        paint.setShader((Shader) shader.getValue());
    }
}
