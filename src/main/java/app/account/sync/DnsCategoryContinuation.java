/*
 * Suspension frame for DnsFilterManager.requestProfile. Its L and J fields keep a String, the
 * filter categories, a Long, the resolver and two long values alive across a suspension point.
 */
package app.account.sync;

import com.velnovel.sornvpn.domain.DnsFilterCategories;
import com.velnovel.sornvpn.network.VpnDnsResolver;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DnsCategoryContinuation extends ContinuationImpl {
   public String L$0;
   public DnsFilterCategories L$1;
   public Long L$2;
   public VpnDnsResolver L$3;
   public long J$0;
   public long J$1;
   public Object result;
   public int label;
   public final DnsFilterManager this$0;

   public DnsCategoryContinuation(DnsFilterManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label lets requestProfile resume at the stored step, restoring those locals
      // from this frame rather than from its parameters.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestProfile(null, null, null, this);
   }
}
