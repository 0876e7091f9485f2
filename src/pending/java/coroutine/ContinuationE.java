package coroutine;

import continuationimpl.ResumeStep;

import paintstyle.ColorValue;

/**
 * Continuation for ColorValue.resolveSingle. On resume it stores the result in state, then
 * re-enters resolveSingle with a zero argument and itself.
 */
public final class ContinuationE extends ResumeStep {
    public Object state;
    public int severity;
    public final ColorValue this$0;

    public ContinuationE(ColorValue colorValue, ResumeStep continuation) {
        super(continuation);
        this.this$0 = colorValue;
    }

    @Override
    public final Object invokeStep(Object $result) {
        this.state = $result;
        // The high bit marks a resumed call.
        this.severity |= Integer.MIN_VALUE;
        return this.this$0.resolveSingle(0L, this);
    }
}
