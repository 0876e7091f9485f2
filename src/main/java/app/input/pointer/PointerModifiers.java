/*
 * Holds shared pointer-input constants, an empty PointerEvent and a zero-length stack trace array,
 * plus a helper that attaches a suspending pointer input block to a Modifier.
 */
package app.input.pointer;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.collections.EmptyList;
import androidx.compose.ui.input.pointer.PointerEvent;

public abstract class PointerModifiers {

    /**
     * Pointer event built from an empty change list.
     */
    public static final PointerEvent emptyPointerState = new PointerEvent(EmptyList.INSTANCE, null);
    public static final StackTraceElement[] EMPTY_STACK_TRACE;

    static {
        EMPTY_STACK_TRACE = new StackTraceElement[0];
    }

    public static final Modifier pointerInput(Modifier modifier, Object key, Function2 block) {
        // The key becomes the element's first key and the other two keys are null; then places the
        // new element after the existing modifier chain.
        return modifier.then(new SuspendPointerInputElement(key, null, null, block));
    }
}
