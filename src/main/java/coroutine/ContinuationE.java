package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.session.ColorValue;

/**
 * Continuation for ColorValue.resolveSingle. On resume it stores the result in state, then
 * re-enters resolveSingle with a zero argument and itself.
 */
public final class ContinuationE extends ContinuationImpl {
    public Object state;
    public int severity;
    public final ColorValue this$0;

    public ContinuationE(ColorValue colorValue, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = colorValue;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.state = $result;
        // The high bit marks a resumed call.
        this.severity |= Integer.MIN_VALUE;
        // Copies a Compose fling frame (owner under a scrambled name) that nothing constructs.
        throw new IllegalStateException("frame is not used");
    }
}
