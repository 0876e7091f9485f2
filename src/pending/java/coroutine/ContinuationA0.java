package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for SuspendSource2.fallback. On resume it stores the result in state, then
 * re-enters fallback with a zero key and itself.
 */
public final class ContinuationA0 extends ContinuationImpl {
    public SuspendSource2 savedSource;
    public long savedValue;
    public Object state;
    public int severity;
    public final SuspendSource2 this$0;

    public ContinuationA0(SuspendSource2 suspendSource2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = suspendSource2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.state = $result;
        // The high bit marks a resumed call.
        this.severity |= Integer.MIN_VALUE;
        return this.this$0.fallback(0L, this);
    }
}
