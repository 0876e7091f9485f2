/*
 * Suspension frame for DataSource.watch. It holds the owner, the resumed value and the position
 * reached in that method.
 */
package app.account.sync;

import a7.DataSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MonitorContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DataSource this$0;

   public MonitorContinuation(DataSource owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label lets watch continue at its saved step instead of restarting.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.watch(this);
   }
}
