/*
 * Suspension frame for TunnelController.awaitValue. L$0 keeps an ObjectRef box alive across
 * suspension, so a value written into it before suspending is still readable afterward.
 */
package app.account.sync;

import app.vpn.TunnelController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ProfileStoreContinuation extends ContinuationImpl {
   public Ref.ObjectRef L$0;
   public Object result;
   public int label;
   public final TunnelController this$0;

   public ProfileStoreContinuation(TunnelController owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label makes awaitValue continue from its stored step with the same box.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.awaitValue(this);
   }
}
