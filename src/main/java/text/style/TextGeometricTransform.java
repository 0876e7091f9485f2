package text.style;

/**
 * The transformation applies to a text in geometry.
 */
public final class TextGeometricTransform {

    /**
     * Scale 1 and skew 0 leave glyphs unchanged. equals compares fields, so a new (1.0f, 0.0f)
     * instance equals this constant.
     */
    public static final TextGeometricTransform Identity = new TextGeometricTransform(1.0f, 0.0f);
    /**
     * The horizontal scale factor.
     */
    public final float scaleX;
    /**
     * The horizontal skew factor.
     */
    public final float skewX;

    /**
     * Construct the transformation from scale x and skew x.
     *
     * @param scaleX the horizontal scale factor
     * @param skewX the horizontal skew factor
     */
    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform otherParams = (TextGeometricTransform) other;
        return this.scaleX == otherParams.scaleX && this.skewX == otherParams.skewX;
    }

    public final int hashCode() {
        // Uses the same two fields as equals, so instances that are equal hash alike.
        return (Float.hashCode(this.scaleX) * 31) + Float.hashCode(this.skewX);
    }

    public final String toString() {
        return "TextGeometricTransform(scaleX=" + this.scaleX + ", skewX=" + this.skewX + ')';
    }
}
