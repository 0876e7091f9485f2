/*
 * Suspension frame for DnsFilterManager.syncProfile. It holds the app settings, profile, a Set and
 * an ObjectRef box across suspension; the box lets the resumed code keep changing a shared value.
 */
package app.account.sync;

import app.dns.filter.AppSettings;
import com.velnovel.sornvpn.domain.DnsFilterProfile;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;
import kotlin.jvm.internal.Ref;

public final class DnsProfileContinuation extends ContinuationImpl {
   public AppSettings L$0;
   public DnsFilterProfile L$1;
   public Set L$2;
   public Ref.ObjectRef L$3;
   public Object result;
   public int label;
   public final DnsFilterManager this$0;

   public DnsProfileContinuation(DnsFilterManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) throws DnsPolicyUnavailableException {
      this.result = result;
      // The flagged label tells syncProfile to resume. A DnsPolicyUnavailableException raised
      // there propagates out of this resume call.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncProfile(this);
   }
}
