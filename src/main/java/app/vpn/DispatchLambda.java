/*
 * Runs one-argument callbacks against a bound receiver, with the action picked by the variant
 * fixed at construction. FunctionReferenceImpl holds the receiver, read here as target, and each
 * case casts both the receiver and the argument to the types it needs. Most cases act on a
 * VpnViewModel: signing in with a key, picking a location, connecting to a measured or
 * download-tested location, toggling rotation locations or rotation itself, and split tunnelling.
 * One case fails a CompletableDeferred instead. A failed check either leaves state alone or posts
 * a UiMessage, and work that passes every check is launched as a coroutine in the view model's
 * scope.
 */
package app.vpn;


import kotlin.jvm.internal.FunctionReferenceImpl;


import androidx.lifecycle.ViewModelKt;

import com.velnovel.sornvpn.R;
import com.velnovel.sornvpn.vpn.SornVpnService;

import app.account.sync.RepositoryGraph;
import app.dns.filter.AppSettings;
import app.dns.filter.Completed;
import app.dns.filter.ConnectionResult;
import app.dns.filter.ConsumerError;
import app.dns.filter.DownloadComparisonState;
import app.dns.filter.DownloadSample;
import app.dns.filter.Failed;
import app.dns.filter.FastestServerMeasurement;
import app.dns.filter.LocationAvailability;
import app.dns.filter.LoginError;
import app.dns.filter.Protocol;
import app.dns.filter.VpnConnectionPlan;
import app.dns.filter.VpnLocation;
import app.ralralin.connection.ConnectionCoroutine;
import app.ui.vpn.ConnectSessionJob;
import app.ui.vpn.LoginUiState;
import app.ui.vpn.RequestSessionJob;
import app.ui.vpn.UiMessage;
import app.ui.vpn.UiState;
import app.ui.vpn.UiStateReducer;
import app.ui.vpn.VpnViewModel;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Behaves as a bound Kotlin function reference of one argument; invoke either returns Unit or
 * throws, in every case.
 */
public final class DispatchLambda extends FunctionReferenceImpl implements Function1 {

    /**
     * Chooses the case in invoke; it is the last constructor argument and is not handed to the
     * superclass.
     */
    public final int variant;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, whose constructor takes
     * arity, bound receiver, owner class, name, signature and flags, in that order.
     */
    public DispatchLambda(int i8, Object obj, Class cls, String str, String str2, int i9, int i10, int i11) {
        super(i8, obj, cls, str, str2, i9);
        this.variant = i11;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.variant;
        // Cases 5 and 6 skip any location whose availability equals this value while searching for
        // a match.
        LocationAvailability locationAvailability = LocationAvailability.UNAVAILABLE;
        Unit unit = Unit.INSTANCE;
        // receiver is the object bound through the constructor, so it is the same instance on
        // every call.
        Object target = this.receiver;
        switch (kind) {
            case 0: {
                VpnConnectionPlan vpnConnectionPlan = (VpnConnectionPlan) obj;
                SornVpnService sornVpnService = (SornVpnService) target;
                int serviceState = SornVpnService.NOTIFICATION_ID;
                // Nothing constructs kind 0, and SornVpnService has no prepareConnection.
                throw new IllegalStateException("kind 0 is not used");
            }
            case 1: {
                VpnConnectionPlan vpnConnectionPlan2 = (VpnConnectionPlan) obj;
                SornVpnService sornVpnService2 = (SornVpnService) target;
                int serviceState2 = SornVpnService.NOTIFICATION_ID;
                // Nothing constructs kind 1, and SornVpnService has no prepareConnection.
                throw new IllegalStateException("kind 1 is not used");
            }
            case 2: {
                // The argument is cast to a Throwable and used to fail the bound deferred, so any
                // coroutine awaiting it resumes with that exception.
                Throwable throwable = (Throwable) obj;
                ((CompletableDeferred) target).completeExceptionally(throwable);
                return unit;
            }
            case 3: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "p0");
                VpnViewModel vpnViewModel = (VpnViewModel) target;
                MutableStateFlow loginState = vpnViewModel.loginState;
                // An earlier sign-in job is cancelled before anything else, so a stale attempt
                // does not keep running next to the new one.
                Job loginJob = vpnViewModel.loginJob;
                if (loginJob != null) {
                    loginJob.cancel((java.util.concurrent.CancellationException) null);
                }
                // A blank key, meaning empty or only whitespace, launches nothing and stores an
                // INVALID_CREDENTIALS error in loginState, which prompts for the key.
                if (StringsKt.isBlank(str)) {
                    LoginUiState loginUiState = new LoginUiState(new ConsumerError(LoginError.INVALID_CREDENTIALS, "Unable to sign in", "Enter your SORN VPN Key.", true), 1);
                    loginState.getClass();
                    loginState.setValue(loginUiState);
                } else {
                    // A non-blank key resets loginState with no error, then starts the sign-in
                    // coroutine and keeps its Job so the next call can cancel it.
                    LoginUiState loginUiState2 = new LoginUiState(null, 2);
                    loginState.getClass();
                    loginState.setValue(loginUiState2);
                    vpnViewModel.loginJob = BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectionCoroutine(vpnViewModel, str, null, 5));
                }
                return unit;
            }
            case 4: {
                VpnLocation vpnLocation = (VpnLocation) obj;
                Intrinsics.checkNotNullParameter(vpnLocation, "p0");
                VpnViewModel vpnViewModel2 = (VpnViewModel) target;
                vpnViewModel2.getClass();
                // Pending connect and auto-reconnect work is cancelled before the current UiState
                // is read and the choice is checked.
                vpnViewModel2.cancelPendingConnect();
                vpnViewModel2.cancelAutoReconnect();
                UiState uiState = (UiState) vpnViewModel2.getUiState().getValue();
                AppSettings appSettings = uiState.settings;
                // With multi-hop on, choosing the entry location as the exit is refused. For
                // example, an entry id "a" picked again as exit only posts
                // ui_choose_an_exit_different_from_your_entry, and no coroutine is launched.
                if (appSettings.multiHopEnabled && Intrinsics.areEqual(vpnLocation.id, appSettings.multiHopEntryId)) {
                    MutableStateFlow messageState = vpnViewModel2.uiMessage;
                    UiMessage uiMessage = new UiMessage(R.string.ui_choose_an_exit_different_from_your_entry);
                    messageState.getClass();
                    messageState.setValue(uiMessage);
                } else {
                    // Mode 1: the picked location becomes the selected one and a running tunnel moves to it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> new ConnectSessionJob(vpnViewModel2, vpnLocation, uiState, 1).invoke((CoroutineScope) scope, (Continuation) cont));
                }
                return unit;
            }
            case 5: {
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "p0");
                VpnViewModel vpnViewModel3 = (VpnViewModel) target;
                vpnViewModel3.getClass();
                // Nothing happens unless the fastestServer capability is on.
                if (vpnViewModel3.dependencies.capabilities.fastestServer) {
                    UiState uiState2 = (UiState) vpnViewModel3.getUiState().getValue();
                    ConnectionResult connectionResult = uiState2.fastestServer;
                    List list;
                    // Measurements come from a Completed result, or from the cached list that a
                    // Failed result keeps. Any other result gives an empty list, which returns at
                    // the next check.
                    if (connectionResult instanceof Completed) {
                        list = ((Completed) connectionResult).measurements;
                    } else if (connectionResult instanceof Failed) {
                        list = ((Failed) connectionResult).cached;
                    } else {
                        list = EmptyList.INSTANCE;
                    }
                    if (list == null || !list.isEmpty()) {
                        // Only connect to a location that has a successful latency measurement.
                        Iterator it = list.iterator();
                        FastestServerMeasurement fastestServerMeasurement;
                        do {
                            if (!it.hasNext()) {
                                return unit;
                            }
                            // The id needs a measurement with at least one successful attempt and
                            // a non-null latency. A location measured only with failed attempts
                            // ends the case here.
                            fastestServerMeasurement = (FastestServerMeasurement) it.next();
                        } while (!Intrinsics.areEqual(fastestServerMeasurement.locationId, str2) || fastestServerMeasurement.successfulAttempts <= 0 || fastestServerMeasurement.latencyMs == null);
                        // The id must also name a location in the current UiState that is not
                        // UNAVAILABLE. The first such location is used, and if none matches the
                        // case returns.
                        Iterator it2 = uiState2.locations.iterator();
                        Object next;
                        VpnLocation vpnLocation2;
                        do {
                            if (!it2.hasNext()) {
                                next = null;
                                break;
                            }
                            next = it2.next();
                            vpnLocation2 = (VpnLocation) next;
                        } while (!Intrinsics.areEqual(vpnLocation2.id, str2) || vpnLocation2.availability == locationAvailability);
                        VpnLocation vpnLocation3 = (VpnLocation) next;
                        if (vpnLocation3 == null) {
                            return unit;
                        }
                        AppSettings appSettings2 = uiState2.settings;
                        // With multi-hop on, the exit may not equal the configured entry id or the
                        // id of the connection's current entry. It must also list
                        // Protocol.WIREGUARD among its protocols, so a location without it is
                        // ignored silently.
                        if (appSettings2.multiHopEnabled) {
                            if (str2.equals(appSettings2.multiHopEntryId)) {
                                return unit;
                            }
                            VpnLocation vpnLocation4 = uiState2.connection.multiHopEntry;
                            if (str2.equals(vpnLocation4 != null ? vpnLocation4.id : null) || !vpnLocation3.protocols.contains(Protocol.WIREGUARD)) {
                                return unit;
                            }
                        }
                        // Auto-reconnect is cancelled first, then RequestSessionJob in mode 1 gets
                        // the found location and its id.
                        vpnViewModel3.cancelAutoReconnect();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> new RequestSessionJob(vpnViewModel3, vpnLocation3, str2, 1).invoke((CoroutineScope) scope, (Continuation) cont));
                        return unit;
                    }
                }
                return unit;
            }
            case 6: {
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "p0");
                VpnViewModel vpnViewModel4 = (VpnViewModel) target;
                vpnViewModel4.getClass();
                RepositoryGraph repositoryGraph = vpnViewModel4.dependencies;
                // A null flow or null value returns without action, and so does a comparison that
                // is still running or marked stale.
                MutableStateFlow comparisonState = repositoryGraph.downloadComparison.state;
                if (comparisonState != null) {
                    DownloadComparisonState downloadComparisonState = (DownloadComparisonState) comparisonState.getValue();
                    if (downloadComparisonState != null && !downloadComparisonState.running && !downloadComparisonState.stale) {
                        List list2 = downloadComparisonState.samples;
                        // The id needs a sample for that location whose isUsable() is true;
                        // without one the case returns.
                        if (list2 == null || !list2.isEmpty()) {
                            Iterator it3 = list2.iterator();
                            DownloadSample downloadSample;
                            do {
                                if (!it3.hasNext()) {
                                    return unit;
                                }
                                downloadSample = (DownloadSample) it3.next();
                            } while (!Intrinsics.areEqual(downloadSample.locationId, str3) || !downloadSample.isUsable());
                            // The location is looked up in the repository's primaryView flow
                            // rather than the UiState list used by case 5. The same UNAVAILABLE
                            // rule applies.
                            Iterator it4 = ((Iterable) ((MutableStateFlow) repositoryGraph.locations.primaryView).getValue()).iterator();
                            Object next2;
                            VpnLocation vpnLocation5;
                            do {
                                if (!it4.hasNext()) {
                                    next2 = null;
                                    break;
                                }
                                next2 = it4.next();
                                vpnLocation5 = (VpnLocation) next2;
                            } while (!Intrinsics.areEqual(vpnLocation5.id, str3) || vpnLocation5.availability == locationAvailability);
                            VpnLocation vpnLocation6 = (VpnLocation) next2;
                            if (vpnLocation6 == null) {
                                return unit;
                            }
                            // Unlike case 5, this path cancels no auto-reconnect and runs no
                            // multi-hop check, and RequestSessionJob runs in mode 0.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> new RequestSessionJob(vpnViewModel4, vpnLocation6, str3, 0).invoke((CoroutineScope) scope, (Continuation) cont));
                            return unit;
                        }
                    }
                }
                return unit;
            }
            case 7: {
                VpnLocation vpnLocation7 = (VpnLocation) obj;
                Intrinsics.checkNotNullParameter(vpnLocation7, "p0");
                VpnViewModel vpnViewModel5 = (VpnViewModel) target;
                vpnViewModel5.getClass();
                // A location that is UNAVAILABLE is ignored without a message.
                if (vpnLocation7.availability != locationAvailability) {
                    Set<String> set = ((UiState) vpnViewModel5.getUiState().getValue()).settings.rotationLocations;
                    // The rotation set may hold at most 10 ids, but an id already in the set
                    // always passes. For example, a set of 10 without this id posts
                    // ui_select_up_to_10_locations, while a set of 9 runs UiStateReducer mode 0.
                    if (set.contains(vpnLocation7.id) || set.size() < 10) {
                        vpnViewModel5.launchUpdate(new UiStateReducer(0, vpnLocation7));
                    } else {
                        MutableStateFlow messageState2 = vpnViewModel5.uiMessage;
                        UiMessage uiMessage2 = new UiMessage(R.string.ui_select_up_to_10_locations);
                        messageState2.getClass();
                        messageState2.setValue(uiMessage2);
                    }
                }
                return unit;
            }
            case 8: {
                boolean enabled = ((Boolean) obj).booleanValue();
                VpnViewModel vpnViewModel6 = (VpnViewModel) target;
                StateFlow uiStateView = vpnViewModel6.getUiState();
                // Turning rotation on needs at least two exits. rotationSelection is given the
                // current multi-hop entry id, or null, and a result of size 0 or 1 posts a message
                // and stops. Turning it off skips this check.
                if (enabled) {
                    AppSettings appSettings3 = ((UiState) uiStateView.getValue()).settings;
                    VpnLocation multiHopEntry = ((UiState) uiStateView.getValue()).connection.multiHopEntry;
                    if (appSettings3.rotationSelection(multiHopEntry != null ? multiHopEntry.id : null).size() < 2) {
                        MutableStateFlow messageState3 = vpnViewModel6.uiMessage;
                        UiMessage uiMessage3 = new UiMessage(R.string.ui_select_at_least_2_exit_locations_for);
                        messageState3.getClass();
                        messageState3.setValue(uiMessage3);
                        return unit;
                    }
                }
                // launchUpdate is handed StateCopyLambda variant 3, which copies an AppSettings
                // with enabled in its tenth argument slot.
                vpnViewModel6.launchUpdate(new StateCopyLambda(3, enabled));
                return unit;
            }
            case 9: {
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "p0");
                VpnViewModel vpnViewModel7 = (VpnViewModel) target;
                vpnViewModel7.getClass();
                // Only runs with the splitTunneling capability on; ServiceLambda mode 6 gets the
                // string argument and the view model.
                if (vpnViewModel7.dependencies.capabilities.splitTunneling) {
                    vpnViewModel7.launchUpdate(new ServiceLambda(6, str4, vpnViewModel7));
                }
                return unit;
            }
            case 10: {
                // copies library internals that nothing constructs; see DispatchLambdaLibraryCopies
                throw new IllegalStateException("kind 10 is not used");
            }
            case 11: {
                // copies library internals that nothing constructs; see DispatchLambdaLibraryCopies
                throw new IllegalStateException("kind 11 is not used");
            }
            default: {
                // copies library internals that nothing constructs; see DispatchLambdaLibraryCopies
                throw new IllegalStateException("kind " + kind + " is not used");
            }
        }
    }
}
