package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.session.ColorValue;

/**
 * Continuation for ColorValue.resolvePair. On resume it stores the result in state, then re-enters
 * resolvePair with zero arguments and itself.
 */
public final class ContinuationD extends ContinuationImpl {
    public Object state;
    public int severity;
    public final ColorValue this$0;

    public ContinuationD(ColorValue colorValue, ContinuationImpl continuation) {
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
