package app.account.sync;

import org.json.JSONObject;

import app.coroutine.Continuation;
import app.functions.Callback1;

/**
 * Holds awaitNativeResult's state across suspension: the raw data, the callback, the parsed JSON
 * and any caught error.
 */
public final class ResponseParseContinuation extends Continuation {
    public int label;
    public int state;
    public byte[] data;
    public Callback1 callback;
    public Throwable error;
    public JSONObject json;

    public Object result;
    public final SpeedtestRunner runner;

    public ResponseParseContinuation(SpeedtestRunner runner, Continuation completion) {
        this.runner = runner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.runner.awaitNativeResult(null, null, this);
    }
}
