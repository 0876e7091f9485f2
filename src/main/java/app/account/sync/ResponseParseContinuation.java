/*
 * Coroutine frame for SpeedtestRunner.awaitNativeResult. It keeps the received bytes, the
 * callback, a parsed JSONObject, an error and a state counter between suspensions.
 */
package app.account.sync;

import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ResponseParseContinuation extends ContinuationImpl {
    public int label;
    public int state;
    public byte[] data;
    public Function1 callback;
    public Throwable error;
    public JSONObject json;

    public Object result;
    public final SpeedtestRunner runner;

    public ResponseParseContinuation(SpeedtestRunner runner, ContinuationImpl completion) {
        super(completion);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes awaitNativeResult with null arguments and this frame, so the call continues from
        // the state kept in the fields above.
        return this.runner.awaitNativeResult(null, null, this);
    }
}
