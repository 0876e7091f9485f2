package app.account.sync;

import app.vpn.TunnelController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for TunnelController.fetchProtocolPreference; only result and label survive
 * suspension.
 */
public final class ActivationContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TunnelController this$0;

   public ActivationContinuation(TunnelController owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resume; the low bits keep the step.
      this.label |= Integer.MIN_VALUE;
      // TunnelController is Kotlin now and keeps its own frames; nothing constructs this one.
      throw new IllegalStateException("frame is not used");
   }
}
