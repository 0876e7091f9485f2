/*
 * Suspension frame for Dispatcher.fetchPublicIp. It keeps a Mutex, an ObjectRef box and six ints
 * alive across suspension, so a locked section can resume with its counters intact.
 */
package app.account.sync;

import app.dispatch.Dispatcher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.sync.Mutex;

public final class ServerRankingContinuation extends ContinuationImpl {
   public Mutex L$0;
   public Ref.ObjectRef L$1;
   public int I$0;
   public int I$1;
   public int I$2;
   public int I$3;
   public int I$4;
   public int I$5;
   public Object result;
   public int label;
   public final Dispatcher this$0;

   public ServerRankingContinuation(Dispatcher owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label makes fetchPublicIp restore the mutex and counters from this frame and
      // continue.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchPublicIp(this);
   }
}
