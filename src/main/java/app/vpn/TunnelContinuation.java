/*
 * Continuation frame for a TunnelController operation that keeps one RetryWantedAction step across
 * suspension. Resuming it records the value and sets the top bit of resumeState, then always
 * throws IllegalStateException.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TunnelContinuation extends ContinuationImpl {

    public final TunnelController owner;

    public Object pendingResult;

    public int resumeState;

    public RetryWantedAction step;

    public TunnelContinuation(TunnelController controller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        pendingResult = $result;
        resumeState |= Integer.MIN_VALUE;
        // Frame of a suspend function the Kotlin TunnelController compiles itself; nothing constructs it.
        throw new IllegalStateException("TunnelContinuation is not used");
    }
}
