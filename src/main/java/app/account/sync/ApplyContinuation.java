/*
 * Suspension frame for TunnelController.buildWireGuardConfig. It holds the owner and the value the
 * coroutine resumes with, then re-enters that method when the coroutine continues.
 */
package app.account.sync;

import app.vpn.TunnelController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TunnelController this$0;

   public ApplyContinuation(TunnelController owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this frame as being resumed, so buildWireGuardConfig picks up
      // from the saved label instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.buildWireGuardConfig(null, this);
   }
}
