/*
 * Decodes packed 64-bit colours and converts them between colour spaces. When the low 6 bits are
 * 0, the channels are 8-bit: alpha in bits 56 to 63, red in 48 to 55, green in 40 to 47 and blue
 * in 32 to 39. Otherwise red, green and blue are half-precision floats at bits 48, 32 and 16, and
 * alpha is a 10-bit value at bits 6 to 15. convert caches colour-space connectors by id pair, and
 * withAlpha rebuilds a colour from its decoded channels.
 */
package graphics;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.Connector;
import androidx.compose.ui.graphics.colorspace.ConnectorKt;
import colorspace.ColorTransformFactory;
import kotlin.UnsignedKt;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Packed 64-bit colour. The low 6 bits index ColorSpaces.ColorSpacesArray and decide how the other
 * bits are laid out.
 */
public final class Color {
    public static final int HASH_SEED;
    public static final long Black;
    public static final long White;
    public static final long Red;
    public static final long Blue;
    public static final long Transparent;
    public static final long Unspecified;
    /**
     * The packed colour; its layout is chosen by its low 6 bits.
     */
    public final long value;
    // Compose's Float16 constant (private there): 2^-1, the float whose bits are the denormal magic.
    private static final float FP32_DENORMAL_FLOAT = Float.intBitsToFloat(1056964608);

    static {
        HASH_SEED = 0;
        Black = ColorKt.Color(4278190080L);
        ColorKt.Color(4282664004L);
        ColorKt.Color(4287137928L);
        ColorKt.Color(4291611852L);
        White = ColorKt.Color(4294967295L);
        Red = ColorKt.Color(4294901760L);
        ColorKt.Color(4278255360L);
        Blue = ColorKt.Color(4278190335L);
        ColorKt.Color(4294967040L);
        ColorKt.Color(4278255615L);
        ColorKt.Color(4294902015L);
        Transparent = ColorKt.Color(0);
        // Has the same zero components as Transparent but names a different colour space, so
        // packedEquals tells the two apart.
        Unspecified = ColorKt.Color(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.INSTANCE.getUnspecified$ui_graphics_release());
    }

    public Color(long value) {
        this.value = value;
    }

    /**
     * Finds the source space from the colour's own low bits, gets a Connector to the target, and
     * applies it to the packed value.
     */
    public static final long convert(long color, ColorSpace colorSpace) {
        ColorSpace source = getColorSpace(color);
        int sourceId = source.getId$ui_graphics_release();
        int targetId = colorSpace.getId$ui_graphics_release();
        Connector transform;
        // OR-ing the ids is negative if either id is negative. Such spaces get a new connector on
        // every call and are never cached.
        if ((sourceId | targetId) < 0) {
            transform = ColorTransformFactory.create(source, colorSpace);
        } else {
            // transforms between spaces with known ids are cached by their packed id pair
            MutableIntObjectMap cache = ConnectorKt.getConnectors();
            // Both ids fit in 6 bits, so the pair packs without collision, e.g. source 3 and
            // target 5 give 3 | 320 = 323.
            int key = sourceId | targetId << 6;
            Object cached = cache.get(key);
            if (cached == null) {
                cached = ColorTransformFactory.create(source, colorSpace);
                cache.set(key, cached);
            }
            transform = (Connector) cached;
        }
        return ColorTransformFactory.apply(transform, color);
    }

    public static long withAlpha(float alpha, long color) {
        // Decodes red, green and blue as floats and repacks them in the same space with the new
        // alpha.
        return ColorKt.Color(getRed(color), getGreen(color), getBlue(color), alpha, getColorSpace(color));
    }

    public static final boolean packedEquals(long first, long second) {
        // Compares raw bits, so the same visible colour held in two different spaces counts as
        // unequal.
        return first == second;
    }

    public static final float getAlpha(long color) {
        float component;
        float max;
        // An example of the 8-bit case: an alpha byte of 128 gives 128/255 ≈ 0.502. In the 10-bit
        // case, 1023 gives 1.0.
        if ((color & 63) == 0) {
            component = (float) UnsignedKt.ulongToDouble((color >>> 56) & 255);
            max = 255.0f;
        } else {
            component = (float) UnsignedKt.ulongToDouble((color >>> 6) & 1023);
            max = 1023.0f;
        }
        return component / max;
    }

    public static final float getBlue(long color) {
        // In the 8-bit case the blue byte is read from bits 32 to 39, e.g. 255 gives 1.0.
        if ((color & 63) == 0) {
            return ((float) UnsignedKt.ulongToDouble((color >>> 32) & 255)) / 255.0f;
        }
        // half-precision float in bits 16..31
        short half = (short) (int) (color >>> 16 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        // A subnormal half has value mantissa * 2^-24. Adding the mantissa to the bits of 0.5f
        // gives 0.5 + mantissa * 2^-24, and subtracting 0.5 leaves exactly that value.
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - FP32_DENORMAL_FLOAT;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            // A zero exponent with a zero mantissa gives signed zero, with the sign restored in
            // the final OR.
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            // Exponent 31 means infinity or NaN. It becomes the float exponent 255, and a NaN
            // keeps its quiet bit set.
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                // Rebiases from half (15) to float (127), e.g. half 0x3C00 has exponent 15 and
                // gives 127, which is 1.0f.
                exponent += 112;
            }
        }
        // The sign moves from bit 15 to bit 31, and the mantissa has already moved up 13 bits to
        // float width.
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static final ColorSpace getColorSpace(long color) {
        ColorSpaces colorSpaces = ColorSpaces.INSTANCE;
        // The low 6 bits index the array, so at most 64 spaces can be named.
        return colorSpaces.getColorSpacesArray$ui_graphics_release()[(int) (color & 63)];
    }

    public static final float getGreen(long color) {
        // In the 8-bit case green is read from bits 40 to 47; otherwise a half float from bits 32
        // to 47 is decoded as in getBlue.
        if ((color & 63) == 0) {
            return ((float) UnsignedKt.ulongToDouble((color >>> 40) & 255)) / 255.0f;
        }
        // half-precision float in bits 32..47
        short half = (short) (int) (color >>> 32 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - FP32_DENORMAL_FLOAT;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static final float getRed(long color) {
        // In the 8-bit case red is read from bits 48 to 55; otherwise a half float from bits 48 to
        // 63 is decoded as in getBlue.
        if ((color & 63) == 0) {
            return ((float) UnsignedKt.ulongToDouble((color >>> 48) & 255)) / 255.0f;
        }
        // half-precision float in bits 48..63
        short half = (short) (int) (color >>> 48 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - FP32_DENORMAL_FLOAT;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static String formatColor(long color) {
        return "Color(" + getRed(color) + ", " + getGreen(color) + ", " + getBlue(color) + ", " + getAlpha(color) + ", "
                + getColorSpace(color).getName() + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by packed bits only, in line with packedEquals.
        if ((obj instanceof Color) && this.value == ((Color) obj).value) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return formatColor(this.value);
    }
}
