/*
 * Coroutine body that does no work. invoke creates a new instance tied to the given continuation,
 * runs it once and always returns Unit. invokeSuspend only rethrows a failed resume value. Modes 0
 * and 1 behave the same.
 */
package app.vpn;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class EmptyCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final int mode;

    /**
     * arity is handed to SuspendLambda; invoke always creates copies with arity 1.
     */
    public EmptyCoroutine(int arity, Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Continuation continuation = (Continuation) obj;
        switch (mode) {
            case 0: {
                EmptyCoroutine coroutine = new EmptyCoroutine(1, continuation, 0);
                Unit unit = Unit.INSTANCE;
                // Whatever invokeSuspend returns is ignored; Unit is returned instead.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                EmptyCoroutine coroutine = new EmptyCoroutine(1, continuation, 1);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                return unit;
        }
    }
}
