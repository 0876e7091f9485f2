package app.input.pointer;

import geometry.PointerMath;
import geometry.SizeMath;
import androidx.compose.ui.input.pointer.AndroidPointerIconType;
import androidx.compose.ui.input.pointer.PointerInputChange;

/**
 * Utility functions for checking pressed state of the [PointerInputChange]
 */
public abstract class PointerUtils {

    /**
     * True when the pointer went down with this change, whether or not the change was consumed.
     */
    public static final boolean isPointerPressed(PointerInputChange pointerInputChange) {
        // A pointer held down across both events gives false; only the up-to-down transition
        // counts.
        return !pointerInputChange.getPreviousPressed() && pointerInputChange.getPressed();
    }

    /**
     * True when the pointer went up with this change and the change was not consumed.
     */
    public static final boolean isPointerConsumedDown(PointerInputChange change) {
        if (!change.isConsumed() && change.getPreviousPressed() && !change.getPressed())
            return true;
        else
            return false;
    }

    /**
     * True when the pointer went up with this change, whether or not the change was consumed.
     */
    public static final boolean isPointerReleased(PointerInputChange change) {
        if (change.getPreviousPressed() && !change.getPressed())
            return true;
        else
            return false;
    }

    public static final AndroidPointerIconType defaultPointerId = new AndroidPointerIconType(1000);

    static {
        new AndroidPointerIconType(1007);
        new AndroidPointerIconType(1008);
        new AndroidPointerIconType(1002);
    }

    /**
     * The size packs the width into the high 32 bits and the height into the low 32 bits.
     */
    public static final boolean isOutOfBounds(PointerInputChange change, long size) {
        long position = change.position;
        float x = PointerMath.getX(position);
        float y = PointerMath.getY(position);
        // Edges are inclusive: for width 100 and height 50, x of 100 is inside and x of 100.5 is
        // outside. Any negative coordinate is outside.
        return x < 0.0f || x > (int) (size >> 32) || y < 0.0f || y > (int) (size & 0xffffffffL);
    }

    /**
     * Touch pointers (type 1) get the slop added around the container; other types use the plain bounds.
     */
    public static final boolean isOutOfBoundsWithSlop(
            PointerInputChange change, long containerSize, long testTouchSlop
    ) {
        if (change.type == 1) {
            long position = change.position;
            float x = PointerMath.getX(position);
            float y = PointerMath.getY(position);
            // With a 100x50 container and an 8x8 slop, a touch counts as inside for x in [-8, 108]
            // and y in [-8, 58].
            float minX = -SizeMath.getWidth(testTouchSlop);
            float maxX = SizeMath.getWidth(testTouchSlop) + (int) (containerSize >> 32);
            float minY = -SizeMath.getHeight(testTouchSlop);
            float maxY = SizeMath.getHeight(testTouchSlop) + (int) (containerSize & 0xffffffffL);
            return x < minX || x > maxX || y < minY || y > maxY;
        } else
            return PointerUtils.isOutOfBounds(change, containerSize);
    }

    /**
     * Get the delta between the pointer's current position and its previous position,
     * or zero for a consumed change unless consumption is ignored.
     */
    public static final long getScrollDelta(PointerInputChange previousPosition, boolean isOutOfBounds) {
        long lastPosition = previousPosition.previousPosition;
        long delta = PointerMath.subtract(previousPosition.position, lastPosition);

        // When isOutOfBounds is true the delta comes back even for a consumed change. Example:
        // position (10, 5) after (4, 5) gives (6, 0).
        if (!isOutOfBounds && previousPosition.isConsumed()) {
            return 0L;
        }
        return delta;
    }
}
