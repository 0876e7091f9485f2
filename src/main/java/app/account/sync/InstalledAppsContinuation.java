/*
 * Suspension frame for TunnelController.buildTunnelMaterial. L$0 keeps the VpnConnectionPlan alive
 * across suspension, so the plan is still available when building resumes.
 */
package app.account.sync;

import app.dns.filter.VpnConnectionPlan;
import app.vpn.TunnelController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstalledAppsContinuation extends ContinuationImpl {
   public VpnConnectionPlan L$0;
   public Object result;
   public int label;
   public final TunnelController this$0;

   public InstalledAppsContinuation(TunnelController owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flagged label makes buildTunnelMaterial restore the plan from this frame and continue
      // at the saved step.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.buildTunnelMaterial(null, this);
   }
}
