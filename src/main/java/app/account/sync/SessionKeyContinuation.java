/*
 * Suspension frame for DnsFilterManager.fetchProfile. It keeps a String and an int across
 * suspension so the request can continue where it left off.
 */
package app.account.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionKeyContinuation extends ContinuationImpl {
   public String L$0;
   public int I$0;
   public Object result;
   public int label;
   public final DnsFilterManager this$0;

   public SessionKeyContinuation(DnsFilterManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label lets fetchProfile restore those locals and jump to the saved step.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchProfile(null, this);
   }
}
