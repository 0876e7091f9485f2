package app.interceptor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.ResultKt;

/**
 * Same as NullCheckedSuspension, but keeps the given coroutine context. Anything thrown by
 * ResultKt.throwOnFailure propagates out of r.
 */
public final class NullCheckedContinuation extends ContinuationImpl {
    public NullCheckedContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
