package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for SuspendSource.collect. On resume it stores the result in state, then re-enters
 * collect with zero arguments and itself, so the saved fields carry the inputs.
 */
public final class ContinuationV extends ContinuationImpl {
    public SuspendSource savedSource;
    public long savedFirst;
    public long savedSecond;
    public Object state;
    public int severity;
    public final SuspendSource this$0;

    public ContinuationV(SuspendSource suspendSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = suspendSource;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.state = $result;
        // The high bit marks a resumed call.
        this.severity |= Integer.MIN_VALUE;
        return this.this$0.collect(0L, 0L, this);
    }
}
