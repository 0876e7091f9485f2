package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for SuspendSource.fallback. On resume it stores the result in state, then
 * re-enters fallback with a zero key and itself.
 */
public final class ContinuationA0 extends ContinuationImpl {
    public SuspendSource savedSource;
    public long savedValue;
    public Object state;
    public int severity;
    public final SuspendSource this$0;

    public ContinuationA0(SuspendSource suspendSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = suspendSource;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.state = $result;
        // The high bit marks a resumed call.
        this.severity |= Integer.MIN_VALUE;
        return this.this$0.fallback(0L, this);
    }
}
