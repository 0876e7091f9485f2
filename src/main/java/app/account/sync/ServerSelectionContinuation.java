/*
 * Lets SessionRepository continue its refresh-aware call after a suspension. result holds the
 * value the coroutine resumes with, and label records the step reached.
 */
package app.account.sync;

import com.velnovel.sornvpn.network.MainApiService;
import com.velnovel.sornvpn.network.SessionApiService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * Resume frame for SessionRepository.callWithRefresh; both API services, L$2 and the String in L$3 survive
 * suspension.
 */
public final class ServerSelectionContinuation extends ContinuationImpl {
   public MainApiService L$0;
   public SessionApiService L$1;
   public Function2 L$2;
   public String L$3;
   public Object result;
   public int label;
   public final SessionRepository this$0;

   public ServerSelectionContinuation(SessionRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells callWithRefresh this is a resume, so the saved services, function and
      // String come back from this frame.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.callWithRefresh(null, null, null, this);
   }
}
