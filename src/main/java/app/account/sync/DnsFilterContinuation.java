/*
 * Suspension frame for DnsFilterManager.verifyApplied. It keeps the profile, an Iterator with the
 * current category, a byte array and a long, so a loop over categories can resume partway through.
 */
package app.account.sync;

import app.dns.filter.DnsFilterCategory;
import com.velnovel.sornvpn.domain.DnsFilterProfile;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class DnsFilterContinuation extends ContinuationImpl {
   public DnsFilterProfile L$0;
   public Iterator L$1;
   public DnsFilterCategory L$2;
   public byte[] L$3;
   public long J$0;
   public Object result;
   public int label;
   public final DnsFilterManager this$0;

   public DnsFilterContinuation(DnsFilterManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Because the iterator is kept in the frame, the resumed call continues from the category it
      // had reached instead of restarting the loop.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.verifyApplied(this);
   }
}
