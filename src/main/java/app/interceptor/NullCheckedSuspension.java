package app.interceptor;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

/**
 * Resumes by handing the value to ResultKt.throwOnFailure. Anything thrown there leaves r before the value is
 * returned.
 */
public final class NullCheckedSuspension extends RestrictedContinuationImpl {
    public NullCheckedSuspension(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
