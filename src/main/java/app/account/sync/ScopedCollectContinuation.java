/*
 * Suspension frame for StepCollector.collect. It keeps the resumption value and label so a scoped
 * collection can continue after suspending.
 */
package app.account.sync;

import app.dispatch.StepCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopedCollectContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final StepCollector this$0;

   public ScopedCollectContinuation(StepCollector owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so collect restores its position instead of handling the call
      // as new.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.collect(null, this);
   }
}
