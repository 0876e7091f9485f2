/*
 * Suspension frame for TunnelController.resolveRemoteProfile. It stores the resumption value and
 * label, then re-enters that method to finish the lookup.
 */
package app.account.sync;

import app.vpn.TunnelController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PingContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TunnelController this$0;

   public PingContinuation(TunnelController owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume, so resolveRemoteProfile jumps to its stored step.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.resolveRemoteProfile(this);
   }
}
