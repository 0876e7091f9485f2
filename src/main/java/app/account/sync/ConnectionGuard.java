/*
 * Runs one cancellable background job at a time and publishes its progress as a
 * DownloadComparisonState flow. A generation counter, changed under lock, ties each run to its
 * SessionUpdater callbacks. cancelActive bumps the counter, cancels the job and marks the state
 * "cancelled", so callbacks from the abandoned run stop writing. checkSessionUnchanged aborts work
 * when a fresh session snapshot no longer matches the one taken earlier. cancelAndAwait cancels
 * and then suspends until the job has finished.
 */
package app.account.sync;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Unit;
import app.dispatch.ConnectionWatcher;
import app.dns.filter.DownloadAccess;
import app.dns.filter.DownloadComparisonState;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConnectionGuard {
   /**
    * Read and replaced only while holding lock, so cancel and progress updates see a consistent
    * job.
    */
   public Job activeJob;
   /**
    * Identifies the current run; a SessionUpdater created with an older value publishes nothing.
    */
   public long generation;
   public Long startedAt;
   public Long network;
   public final CoroutineScope scope;
   public final Function0 sessionSource;
   public final Function4 networkSource;
   public final Function0 clock;
   /**
    * Guards activeJob, generation and every read-modify-write of _state.
    */
   public final Object lock;
   public final MutableStateFlow _state;
   /**
    * The same flow object as _state, kept under a second name for readers.
    */
   public final MutableStateFlow state;

   public ConnectionGuard(CoroutineScope scope, Function0 sessionSource, Function4 networkSource) {
      DefaultValueSupplier defaultClock = new DefaultValueSupplier(0);
      Intrinsics.checkNotNullParameter(scope, "scope");
      this.scope = scope;
      this.sessionSource = sessionSource;
      this.networkSource = networkSource;
      this.clock = defaultClock;
      this.lock = new Object();
      this._state = StateFlowKt.MutableStateFlow(new DownloadComparisonState(63, null));
      this.state = this._state;
      // The hook is static, so constructing another guard replaces the one that points at this
      // instance.
      TunnelOperator.hook = new ConnectionWatcher(this, null, 1);
   }

   // Fails with an OperationFailure code when the session changed since the given snapshot.
   public static final void checkSessionUnchanged(ConnectionGuard guard, DownloadAccess expected) {
      try {
         // The snapshot is read afresh on each call. The checks run in a fixed order, so the first
         // mismatch sets the code: if both permission and network changed, the code is
         // "permission_changed".
         DownloadAccess current = (DownloadAccess)guard.sessionSource.invoke();
         if (!current.permissionGranted.equals(expected.permissionGranted)) {
            throw new OperationFailure("permission_changed");
         }
         // areEqual tolerates a null network on either side; two nulls count as unchanged.
         if (!Intrinsics.areEqual(current.network, expected.network)) {
            throw new OperationFailure("network_changed");
         }
         String blocked = current.blocked;
         // A non-null blocked reason becomes the failure code itself.
         if (blocked != null) {
            throw new OperationFailure(blocked);
         }
         // Any running TunnelOperator operation counts as a conflict, even when the session
         // matches.
         if (TunnelOperator.activeCount.get() > 0) {
            throw new OperationFailure("operation_active");
         }
      } catch (Throwable thrown) {
         // Lets the checked OperationFailure escape a method that declares no throws; other
         // throwables pass through unchanged.
         throw sneakyThrow(thrown);
      }
   }

   public final void cancelActive() {
      synchronized(this.lock) {
         Job job = this.activeJob;
         // With no job, or one already completed, nothing changes, so a second cancel does not
         // bump generation again.
         if (job != null && !job.isCompleted()) {
            // Bumped under the lock, so a SessionUpdater holding the old value sees the mismatch
            // on its next call and skips its update.
            this.generation += 1L;
            Job runningJob = this.activeJob;
            if (runningJob != null) {
               // A null cause makes the job use its default CancellationException.
               runningJob.cancel((java.util.concurrent.CancellationException) null);
            }

            MutableStateFlow stateFlow = this._state;
            // Keeps the collected data but overwrites the status with "cancelled".
            DownloadComparisonState updated = DownloadComparisonState.copy$default((DownloadComparisonState)stateFlow.getValue(), "cancelled", null, null, null, 28);
            stateFlow.setValue(updated);
         }
      }
   }

   public final Object cancelAndAwait(kotlin.coroutines.Continuation continuation) {
      Job job;
      synchronized(this.lock) {
         // cancelActive locks the same monitor again; Java monitors are reentrant, so this does
         // not deadlock.
         this.cancelActive();
         job = this.activeJob;
      }

      if (job != null) {
         // The join happens after the lock is released, so the finishing job's callbacks can still
         // take the lock while this caller waits.
         Object outcome = job.join(continuation);
         // The suspension marker is returned unchanged so the caller suspends; an immediate
         // completion is reported as Unit.
         if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
         }
         return Unit.INSTANCE;
      }
      return Unit.INSTANCE;
   }

   // Rethrows checked failures without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The generic cast is erased at runtime, so the original throwable is thrown as is; the
      // RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
