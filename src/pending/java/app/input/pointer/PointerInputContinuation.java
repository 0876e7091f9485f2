package app.input.pointer;


import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;

/**
 * Keeps processEvent's state between suspensions. label records where to resume and result holds
 * the value it resumes with.
 */
public final class PointerInputContinuation extends ContinuationImpl {
    public Job job;
    public int label;
    public Object result;
    public final ProbeResult owner;

    public PointerInputContinuation(ProbeResult owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.processEvent(0L, null, this);
    }
}
