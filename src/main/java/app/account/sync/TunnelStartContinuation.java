/*
 * Suspension frame for TunnelOperator.start. It keeps a Function1, a Mutex and an int across
 * suspension, so starting can pause while holding the lock and then continue.
 */
package app.account.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;

public final class TunnelStartContinuation extends ContinuationImpl {
   public Function1 L$0;
   public Mutex L$1;
   public int I$0;
   public Object result;
   public int label;
   public final TunnelOperator this$0;

   public TunnelStartContinuation(TunnelOperator owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label makes start restore the callback and mutex from this frame and resume at
      // the saved step.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.start(null, this);
   }
}
