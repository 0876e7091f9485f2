package app.interceptor;

import p5.h_2;

/**
 * Same as NullCheckedSuspension, but keeps the given coroutine context. Anything thrown by
 * h4.a_2.d0 propagates out of r.
 */
public final class NullCheckedContinuation extends r5.c_2 {
    public NullCheckedContinuation(p5.c_2 continuation, h_2 coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object r(Object obj) {
        h4.a_2.d0(obj);
        return obj;
    }
}
