/*
 * Keeps the probe state for the current network in a MutableStateFlow that starts at ProbeIdle,
 * and every state change made here happens under one lock object. A generation counter ties
 * results to a probe run. cancelProbe increments it, and emitResult publishes only while its
 * caller's generation still matches, so output from a cancelled run is dropped. checkNetwork lets
 * a probe abort with InvalidReasonException when the network is blocked, missing, or no longer the
 * one it started on. refreshState recomputes the staleness flag of a finished state and leaves its
 * other data unchanged.
 */
package app.account.sync;

import kotlinx.coroutines.flow.StateFlowKt;

import app.dns.filter.BlockReason;
import app.dns.filter.Completed;
import app.dns.filter.ConnectionResult;
import app.dns.filter.Failed;
import app.dns.filter.FastestScanAccess;
import app.dns.filter.ProbeCancelled;
import app.dns.filter.ProbeIdle;
import app.dns.filter.ServerSelector;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Tracks the probe state for the current network and publishes it through a state flow. */
public final class NetworkStateMonitor {
  public final CoroutineScope scope;
  public final Function0 networkSource;
  public final Function2 measurer;
  public final Function0 clock;
  public final Function0 timeSource;
  public final Object lock;
  public final MutableStateFlow stateFlow;
  /**
   * publicState and stateFlow are one instance, so any value set on stateFlow is what readers of
   * publicState see.
   */
  public final MutableStateFlow publicState;
  public Job probeJob;
  public Long lastStartedAt;
  /**
   * Compared with the generation passed to emitResult; in the code here, only cancelProbe
   * increments it.
   */
  public long generation;
  /**
   * Starts empty. The stale flag is computed from these measurements together with networkId.
   */
  public List cachedMeasurements;
  public Long networkId;

  public NetworkStateMonitor(
      CoroutineScope scope, Function0 networkSource, Function2 measurer) {
    CurrentTimeMillisFunction clock = CurrentTimeMillisFunction.INSTANCE;
    DefaultValueSupplier timeSource = new DefaultValueSupplier(1);
    Intrinsics.checkNotNullParameter(scope, "scope");
    this.scope = scope;
    this.networkSource = networkSource;
    this.measurer = measurer;
    this.clock = clock;
    this.timeSource = timeSource;
    this.lock = new Object();
    MutableStateFlow MutableStateFlow = StateFlowKt.MutableStateFlow(ProbeIdle.INSTANCE);
    this.stateFlow = MutableStateFlow;
    this.publicState = MutableStateFlow;
    this.cachedMeasurements = EmptyList.INSTANCE;
  }

  public static final void checkNetwork(
      NetworkStateMonitor connectivityManager, FastestScanAccess expectedNetworkId) {
    // The checks run in this order: a block reason wins over everything, a missing identity maps
    // to NO_NETWORK, and only after that is the identity compared with the expected snapshot.
    FastestScanAccess access = (FastestScanAccess) connectivityManager.networkSource.invoke();
    BlockReason vPeers = access.blocked;
    if (vPeers != null) {
      throw new InvalidReasonException(vPeers);
    } else {
      Long polledId = access.networkIdentity;
      if (polledId == null) {
        throw new InvalidReasonException(BlockReason.NO_NETWORK);
      } else if (!Intrinsics.areEqual(polledId, expectedNetworkId.networkIdentity)) {
        throw new InvalidReasonException(BlockReason.NETWORK_CHANGED);
      }
    }
  }

  public static final void emitResult(
      NetworkStateMonitor connectivityManager, long probeGeneration, BlockReason reason) {
    synchronized (connectivityManager.lock) {
      // A result from a superseded probe generation is dropped.
      if (connectivityManager.generation == probeGeneration) {
        // The stale flag follows the same rule as refreshState: it is true if networkId differs
        // from the current identity or any cached measurement falls outside the window at the
        // clock's time. For example, networkId 5 against a current 7 is stale even when the
        // measurements are fresh.
        FastestScanAccess current =
            (FastestScanAccess) connectivityManager.networkSource.invoke();
        Failed skipped =
            new Failed(
                reason,
                connectivityManager.cachedMeasurements,
                !Intrinsics.areEqual(connectivityManager.networkId, current.networkIdentity)
                    || !ServerSelector.allWithinWindow(
                        connectivityManager.cachedMeasurements,
                        ((Number) connectivityManager.clock.invoke()).longValue()),
                8,
                0);
        connectivityManager.stateFlow.setValue(skipped);
      }
    }
  }

  public final void cancelProbe() {
    synchronized (this.lock) {
      Job job = this.probeJob;
      // When no job exists or the job has already finished, nothing changes: the generation and
      // the published state stay as they are.
      if (job != null && job.isActive()) {
        // Invalidate any in-flight probe so its late results are dropped.
        this.generation++;
        Job current = this.probeJob;
        if (current != null) {
          current.cancel((java.util.concurrent.CancellationException) null);
        }
        this.stateFlow.setValue(ProbeCancelled.INSTANCE);
      }
    }
  }

  public final void refreshState() {
    synchronized (this.lock) {
      FastestScanAccess current = (FastestScanAccess) this.networkSource.invoke();
      // The cache is stale if the network identity changed or the cached measurements aged out.
      boolean stale =
          !Intrinsics.areEqual(this.networkId, current.networkIdentity)
              || !ServerSelector.allWithinWindow(
                  this.cachedMeasurements, ((Number) this.clock.invoke()).longValue());
      // Only Completed and Failed are rebuilt; ProbeIdle, ProbeCancelled and any other state are
      // left untouched.
      ConnectionResult previousState = (ConnectionResult) this.stateFlow.getValue();
      if (previousState instanceof Completed) {
        this.stateFlow.setValue(
            new Completed(
                ((Completed) previousState).measurements,
                ((Completed) previousState).cached,
                stale));
      }
      if (previousState instanceof Failed) {
        this.stateFlow.setValue(
            new Failed(
                ((Failed) previousState).reason,
                ((Failed) previousState).cached,
                stale,
                ((Failed) previousState).retryAfterSeconds));
      }
    }
  }
}
