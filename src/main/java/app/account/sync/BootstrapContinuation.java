/*
 * Suspension frame for VpnManager.disconnect. It carries the owner and the value delivered on
 * resumption back into that method.
 */
package app.account.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BootstrapContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final VpnManager this$0;

   public BootstrapContinuation(VpnManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume, so disconnect continues from its stored label rather than
      // beginning a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.disconnect(this);
   }
}
