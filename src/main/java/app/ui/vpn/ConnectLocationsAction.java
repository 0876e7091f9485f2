/*
 * Depending on the variant fixed at construction, either starts a download comparison between two
 * VPN locations picked by id or hands a connect call to a NetworkStatusProbe. For the comparison,
 * ids are resolved against the current location list and the shared ConnectionGuard is then
 * consulted under its lock. Either a refusal reason is written to the guard's state flow, or a new
 * generation, start time and network are recorded and a StateUpdater coroutine is launched. A
 * request made while an earlier comparison job is still running changes nothing.
 */
package app.ui.vpn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.account.sync.ConnectionGuard;
import app.account.sync.NetworkStatusProbe;
import app.account.sync.TunnelOperator;
import app.account.sync.StateUpdater;
import app.dns.filter.DownloadAccess;
import app.dns.filter.DownloadComparisonState;
import app.dns.filter.VpnLocation;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.geometry.Rect;
import kotlin.collections.CollectionsKt;

public final class ConnectLocationsAction extends FunctionReferenceImpl implements Function2 {
    public final int variant;

    public ConnectLocationsAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                // Ids with no matching location are dropped, while order and repeats are kept. Ids
                // ["a", "a"] therefore yield two equal entries that fail the distinct check with
                // two_locations_required.
                Iterable ids = (List) p1;
                boolean dataConsent = (Boolean) p2;
                VpnViewModel vpnViewModel = (VpnViewModel) this.receiver;
                // The fastest-server probe is cancelled before the comparison, whether or not the
                // comparison is then allowed.
                vpnViewModel.dependencies.fastestServer.cancelProbe();
                ArrayList selected = new ArrayList<>();
                Iterator iterator = ids.iterator();
                while (iterator.hasNext()) {
                    Object match = null;
                    String id = (String) iterator.next();
                    for (Object candidate : (Iterable) ((MutableStateFlow) vpnViewModel.dependencies.locations.primaryView).getValue()) {
                        if (Intrinsics.areEqual(((VpnLocation) candidate).id, id)) {
                            match = candidate;
                            break;
                        }
                    }
                    VpnLocation location = (VpnLocation) match;
                    if (location != null) {
                        selected.add(location);
                    }
                }
                ConnectionGuard guard = vpnViewModel.dependencies.downloadComparison;
                // The lock makes the running check, the generation bump and the job assignment one
                // step, so two concurrent calls cannot both start a job.
                synchronized (guard.lock) {
                    Job activeJob = guard.activeJob;
                    // Only start a new comparison when no earlier one is still running.
                    if (activeJob == null || activeJob.isCompleted()) {
                        DownloadAccess access = (DownloadAccess) guard.sessionSource.invoke();
                        String reason = access.blocked;
                        // Checks run in a fixed order and the first hit wins: a blocked reason
                        // from the access, an active tunnel operation, no network, metered without
                        // consent, then the two-distinct-locations rule with its cooldown.
                        if (reason == null) {
                            if (TunnelOperator.activeCount.get() > 0) {
                                reason = "operation_active";
                            } else if (access.network == null) {
                                reason = "no_network";
                            } else if (access.metered && !dataConsent) {
                                reason = "data_consent_required";
                            } else if (selected.size() == 2 && CollectionsKt.distinct(selected).size() == 2) {
                                Number lastStart = guard.startedAt;
                                // The cooldown is 300000 ms, which is five minutes. Started at
                                // 1000000 with now at 1200000 gives 200000, so the request is
                                // refused. With no earlier start the cooldown never applies.
                                if (lastStart != null && ((Number) guard.clock.invoke()).longValue() - lastStart.longValue() < 300000L) {
                                    reason = "cooldown";
                                }
                            } else {
                                reason = "two_locations_required";
                            }
                        }
                        if (reason != null) {
                            MutableStateFlow state = guard.state;
                            DownloadComparisonState blockedState = new DownloadComparisonState(47, reason);
                            state.setValue(blockedState);
                        } else {
                            // The incremented generation goes to the StateUpdater together with
                            // the access and the resolved locations.
                            long generation = guard.generation += 1L;
                            guard.startedAt = (Long) guard.clock.invoke();
                            guard.network = access.network;
                            MutableStateFlow state = guard.state;
                            DownloadComparisonState runningState = new DownloadComparisonState(60, null);
                            state.setValue(runningState);
                            // The job is created lazily and started at once, then stored as
                            // activeJob while still inside the lock. activeJob is what the next
                            // call tests.
                            Job job = BuildersKt.launch(guard.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, new StateUpdater(guard, generation, access, selected, null));
                            job.start();
                            guard.activeJob = job;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Copies Compose internals (scrambled t1.s_2, y0.b_2) that nothing constructs with variant 1.
                throw new IllegalStateException("kind 1 is not used");
            }
            default: {
                // Any variant other than 0 and 1 forwards both arguments to connect and returns
                // whatever that suspending call returns.
                return ((NetworkStatusProbe) this.receiver).connect((VpnLocation) p1, (Continuation) p2);
            }
        }
    }
}
