package app.account.sync;

import app.dns.filter.DownloadComparisonState;
import app.dns.filter.DownloadSample;
import k5.Unit;
import z5.Function3;

/**
 * Publishes status text, detail and an optional sample into the guard's state for one run.
 */
public final class SessionUpdater implements Function3 {
   public final ConnectionGuard this$0;
   public final long $interval;

   public SessionUpdater(ConnectionGuard guard, long interval) {
      this.this$0 = guard;
      this.$interval = interval;
   }

   @Override
   public final Object invoke(Object status, Object detail, Object sample) {
      ConnectionGuard guard = this.this$0;
      long interval = this.$interval;
      String statusText = (String)status;
      String detailText = (String)detail;
      DownloadSample newSample = (DownloadSample)sample;
      // Holding guard.lock makes the check and the write atomic with cancelActive, so a run
      // cancelled after the bump cannot publish.
      synchronized(guard.lock) {
         // only the run that is still current may publish its progress
         if (interval == guard.generation) {
            n6.q0_2 stateFlow = guard._state;
            // A null sample leaves samples as it was.
            DownloadComparisonState updated = DownloadComparisonState.copy$default((DownloadComparisonState)stateFlow.getValue(), statusText, detailText, newSample != null ? l5.k_2.w0(((DownloadComparisonState)guard._state.getValue()).samples, newSample) : ((DownloadComparisonState)guard._state.getValue()).samples, null, 49);
            stateFlow.j(null, updated);
         }
      }

      return Unit.INSTANCE;
   }
}
