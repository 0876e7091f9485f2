/*
 * Suspension frame for AccountRepository.checkConnectivity. It keeps a Mutex and two ints across
 * suspension, so a check holding the lock can resume with its counters.
 */
package app.account.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SettingsContinuation extends ContinuationImpl {
   public Mutex L$0;
   public int I$0;
   public int I$1;
   public Object result;
   public int label;
   public final AccountRepository this$0;

   public SettingsContinuation(AccountRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label makes checkConnectivity continue from the stored step with the same
      // mutex.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.checkConnectivity(this);
   }
}
