package app.input.pointer;


import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine;

/**
 * Keeps withTimeout's state between suspensions. label records where to resume and result holds
 * the value it resumes with.
 */
public final class PointerInputContinuation extends ContinuationImpl {
    public Job job;
    public int label;
    public Object result;
    public final PointerEventHandlerCoroutine owner;

    public PointerInputContinuation(PointerEventHandlerCoroutine owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.withTimeout(0L, null, this);
    }
}
