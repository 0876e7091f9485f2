/*
 * A progress callback bound to one run of a ConnectionGuard. Given a status, a detail and an
 * optional DownloadSample, it merges them into the guard's state flow and appends the sample to
 * the collected list.
 */
package app.account.sync;

import app.dns.filter.DownloadComparisonState;
import app.dns.filter.DownloadSample;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SessionUpdater implements Function3 {
   public final ConnectionGuard this$0;
   /**
    * The guard's generation captured when the run started. It is compared against the guard's
    * current generation and is not a time interval.
    */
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
      synchronized(guard.lock) {
         // only the run that is still current may publish its progress
         if (interval == guard.generation) {
            MutableStateFlow stateFlow = guard._state;
            // A null sample leaves the list as is; otherwise plus builds a new list with the
            // sample appended. Reading and writing under the lock stops a concurrent cancel from
            // interleaving.
            DownloadComparisonState updated = DownloadComparisonState.copy$default((DownloadComparisonState)stateFlow.getValue(), statusText, detailText, newSample != null ? CollectionsKt.plus(((DownloadComparisonState)guard._state.getValue()).samples, newSample) : ((DownloadComparisonState)guard._state.getValue()).samples, null, 49);
            stateFlow.setValue(updated);
         }
      }

      // Returns Unit whether or not the state was updated, so callers cannot tell that a stale
      // update was dropped.
      return Unit.INSTANCE;
   }
}
