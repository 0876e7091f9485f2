package app.vpn;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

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
import commands.KeyCommandRunner;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import focus.FocusInterop;
import androidx.compose.ui.focus.FocusInteropUtils_androidKt;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import kotlin.collections.CollectionsKt;
import keyinput.CloseHelper;
import androidx.compose.ui.platform.AndroidComposeView;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;
import androidx.compose.foundation.text.selection.TextPreparedSelectionState;
import shared.InstanceHolder;
import shared.SharedInstance;
import kotlin.text.StringsKt;
import androidx.compose.foundation.text.DeadKeyCombiner;
import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.UndoManager;
import androidx.compose.ui.text.input.CommitTextCommand;
import textinput.DnsProfileRequest;
import androidx.compose.ui.text.AnnotatedString;
import textmodel.TextOffsets;
import vectors.ListenerVector;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Bound reference whose variant picks the receiver member that invoke forwards to; receiver and
 * argument are cast to the types each variant expects.
 */
public final class DispatchLambda extends FunctionReferenceImpl implements Function1 {

    public final int variant;

    public DispatchLambda(int i8, Object obj, Class cls, String str, String str2, int i9, int i10, int i11) {
        super(i8, obj, cls, str, str2, i9);
        this.variant = i11;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj and receiver to its own types, so a variant paired with a receiver
        // of the wrong type fails with ClassCastException.
        int kind = this.variant;
        LocationAvailability locationAvailability = LocationAvailability.UNAVAILABLE;
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (kind) {
            case 0: {
                // Variants 0 and 1 do the same thing: hand the plan to the service and return its
                // prepared result.
                VpnConnectionPlan vpnConnectionPlan = (VpnConnectionPlan) obj;
                SornVpnService sornVpnService = (SornVpnService) target;
                int serviceState = SornVpnService.NOTIFICATION_ID;
                return sornVpnService.prepareConnection(vpnConnectionPlan);
            }
            case 1: {
                VpnConnectionPlan vpnConnectionPlan2 = (VpnConnectionPlan) obj;
                SornVpnService sornVpnService2 = (SornVpnService) target;
                int serviceState2 = SornVpnService.NOTIFICATION_ID;
                return sornVpnService2.prepareConnection(vpnConnectionPlan2);
            }
            case 2: {
                Throwable throwable = (Throwable) obj;
                ((CompletableDeferred) target).completeExceptionally(throwable);
                return unit;
            }
            case 3: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "p0");
                VpnViewModel vpnViewModel = (VpnViewModel) target;
                MutableStateFlow loginState = vpnViewModel.loginState;
                Job loginJob = vpnViewModel.loginJob;
                // Cancels any earlier sign-in job first so only the newest attempt can write to
                // loginState.
                if (loginJob != null) {
                    loginJob.cancel((java.util.concurrent.CancellationException) null);
                }
                // An empty or whitespace-only key sets an error state and launches nothing.
                if (StringsKt.isBlank(str)) {
                    LoginUiState loginUiState = new LoginUiState(new ConsumerError(LoginError.INVALID_CREDENTIALS, "Unable to sign in", "Enter your SORN VPN Key.", true), 1);
                    loginState.getClass();
                    loginState.setValue(loginUiState);
                } else {
                    LoginUiState loginUiState2 = new LoginUiState(null, 2);
                    loginState.getClass();
                    loginState.setValue(loginUiState2);
                    SharedInstance sharedInstance = InstanceHolder.instance;
                    InstanceHolder.instance.getClass();
                    // Any other key is sent on in a coroutine tied to the view model's scope, so
                    // it is cancelled when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectionCoroutine(vpnViewModel, str, null, 5));
                }
                return unit;
            }
            case 4: {
                VpnLocation vpnLocation = (VpnLocation) obj;
                Intrinsics.checkNotNullParameter(vpnLocation, "p0");
                VpnViewModel vpnViewModel2 = (VpnViewModel) target;
                vpnViewModel2.getClass();
                // Pending connect and auto-reconnect are cancelled before validation, so they stay
                // cancelled even when the choice is rejected.
                vpnViewModel2.cancelPendingConnect();
                vpnViewModel2.cancelAutoReconnect();
                UiState uiState = (UiState) vpnViewModel2.uiState.getValue();
                AppSettings appSettings = uiState.settings;
                // With multi-hop on, the exit must differ from the entry; picking the entry only
                // shows a message.
                if (appSettings.multiHopEnabled && Intrinsics.areEqual(vpnLocation.id, appSettings.multiHopEntryId)) {
                    MutableStateFlow messageState = vpnViewModel2.uiMessage;
                    UiMessage uiMessage = new UiMessage(R.string.ui_choose_an_exit_different_from_your_entry);
                    messageState.getClass();
                    messageState.setValue(uiMessage);
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectSessionJob(vpnViewModel2, uiState, vpnLocation, null));
                }
                return unit;
            }
            case 5: {
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "p0");
                VpnViewModel vpnViewModel3 = (VpnViewModel) target;
                vpnViewModel3.getClass();
                // Does nothing unless fastest-connect is enabled.
                if (vpnViewModel3.dependencies.capabilities.fastestServer) {
                    UiState uiState2 = (UiState) vpnViewModel3.uiState.getValue();
                    ConnectionResult connectionResult = uiState2.fastestServer;
                    List list;
                    // Uses fresh measurements when complete and the cached ones after a failure;
                    // any other result means an empty list and no action.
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
                            fastestServerMeasurement = (FastestServerMeasurement) it.next();
                        } while (!Intrinsics.areEqual(fastestServerMeasurement.locationId, str2) || fastestServerMeasurement.successfulAttempts <= 0 || fastestServerMeasurement.latencyMs == null);
                        // Takes the first location with this id that is not UNAVAILABLE; if there
                        // is none, nothing happens.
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
                        // In multi-hop the exit must not equal the configured entry or the current
                        // connection's entry, and must support WireGuard.
                        if (appSettings2.multiHopEnabled) {
                            if (str2.equals(appSettings2.multiHopEntryId)) {
                                return unit;
                            }
                            VpnLocation vpnLocation4 = uiState2.connection.multiHopEntry;
                            if (str2.equals(vpnLocation4 != null ? vpnLocation4.id : null) || !vpnLocation3.protocols.contains(Protocol.WIREGUARD)) {
                                return unit;
                            }
                        }
                        // Auto-reconnect is cancelled only once every check has passed.
                        vpnViewModel3.cancelAutoReconnect();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestSessionJob(vpnViewModel3, vpnLocation3, str2, null, 1));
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
                MutableStateFlow comparisonState = repositoryGraph.downloadComparison.state;
                if (comparisonState != null) {
                    DownloadComparisonState downloadComparisonState = (DownloadComparisonState) comparisonState.getValue();
                    // Acts only on a finished, non-stale comparison that has a usable sample for
                    // this id.
                    if (downloadComparisonState != null && !downloadComparisonState.running && !downloadComparisonState.stale) {
                        List list2 = downloadComparisonState.samples;
                        if (list2 == null || !list2.isEmpty()) {
                            Iterator it3 = list2.iterator();
                            DownloadSample downloadSample;
                            do {
                                if (!it3.hasNext()) {
                                    return unit;
                                }
                                downloadSample = (DownloadSample) it3.next();
                            } while (!Intrinsics.areEqual(downloadSample.locationId, str3) || !downloadSample.isUsable());
                            // Looks the location up in the repository's list rather than in the UI
                            // state.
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
                // Unavailable locations are ignored without a message.
                if (vpnLocation7.availability != locationAvailability) {
                    Set<String> set = ((UiState) vpnViewModel5.uiState.getValue()).settings.rotationLocations;
                    // An id already in the set always passes, so the cap of 10 only limits new
                    // ids; an 11th new id shows a message instead.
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
                StateFlow uiStateView = vpnViewModel6.uiState;
                // Only enabling is checked: locationIdsWith for the current entry id (null when
                // none) must return at least 2 ids. Turning off is never blocked.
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
                // Stores the flag through variant 3 of StateCopyLambda.
                vpnViewModel6.launchUpdate(new StateCopyLambda(3, enabled));
                return unit;
            }
            case 9: {
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "p0");
                VpnViewModel vpnViewModel7 = (VpnViewModel) target;
                vpnViewModel7.getClass();
                if (vpnViewModel7.dependencies.capabilities.splitTunneling) {
                    // Does nothing unless text settings are enabled.
                    vpnViewModel7.launchUpdate(new ServiceLambda(6, str4, vpnViewModel7));
                }
                return unit;
            }
            case 10: {
                Function0 callback0 = (Function0) obj;
                ListenerVector listeners = ((AndroidComposeView) target).endApplyListeners;
                // Duplicates are ignored, so a listener runs at most once per notification.
                if (!listeners.contains(callback0)) {
                    listeners.add(callback0);
                }
                return unit;
            }
            case 11: {
                int direction = ((FocusDirection) obj).value;
                AndroidComposeView hostView = (AndroidComposeView) target;
                hostView.getClass();
                boolean moved = false;
                Rect rect = null;
                // Directions 7 and 8 (enter/exit) are not moved between Android views.
                if (direction != 7 && direction != 8) {
                    // A direction with no Android equivalent throws instead of returning false.
                    Number androidDirection = FocusInterop.toAndroidDirection(direction);
                    if (androidDirection == null) {
                        throw new IllegalStateException("Invalid focus direction");
                    }
                    int intValue = androidDirection.intValue();
                    androidx.compose.ui.geometry.Rect focusedRect = hostView.focusedRect();
                    if (focusedRect != null) {
                        rect = RectHelper_androidKt.toAndroidRect(focusedRect);
                    }
                    FocusFinder focusFinder = FocusFinder.getInstance();
                    View nextView;
                    // Searches from the focused rect when there is one, otherwise from the view
                    // that holds focus.
                    if (rect == null) {
                        nextView = focusFinder.findNextFocus(hostView, hostView.findFocus(), intValue);
                    } else {
                        nextView = focusFinder.findNextFocusFromRect(hostView, rect, intValue);
                    }
                    if (nextView != null) {
                        moved = FocusInteropUtils_androidKt.requestInteropFocus(nextView, intValue, rect);
                    }
                }
                // True only when a next view was found and accepted focus.
                return Boolean.valueOf(moved);
            }
            default: {
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                TextFieldKeyInput handler = (TextFieldKeyInput) target;
                TextPreparedSelectionState selectionState = handler.preparedSelectionState;
                boolean editable = handler.editable;
                boolean handled = true;
                CommitTextCommand commitText;
                // Only ACTION_DOWN (0) with a non-control character produces text; getUnicodeChar
                // returns 0 for keys with no character, which counts as control.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyCombiner combiner = handler.deadKeyCombiner;
                    combiner.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    // The high bit marks a dead key: remember it and combine it with the next character.
                    if ((0x80000000 & unicodeChar) != 0) {
                        combiner.pendingDeadChar = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        Integer pendingDeadChar = combiner.pendingDeadChar;
                        if (pendingDeadChar != null) {
                            combiner.pendingDeadChar = null;
                            // Combines the stored accent with this character, for example a
                            // pending acute accent and e give é; 0 means they do not combine.
                            int deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar);
                            codePoint = deadChar;
                            if (deadChar == 0) {
                                codePoint = null;
                            }
                            // When the pair does not combine, the plain character is typed and the
                            // accent is dropped.
                            if (codePoint == null) {
                                codePoint = unicodeChar;
                            }
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        int intValue = codePoint;
                        String typed = new StringBuilder().appendCodePoint(intValue).toString();
                        commitText = new CommitTextCommand(typed, 1);
                    } else {
                        commitText = null;
                    }
                } else {
                    commitText = null;
                }
                if (commitText != null) {
                    // Typing into a read-only field returns false so the event can go to other
                    // handlers.
                    if (editable) {
                        handler.applyCommands(CollectionsKt.listOf(commitText));
                        // Clears the remembered horizontal position so the next vertical move
                        // starts from the new caret.
                        selectionState.cachedX = null;
                    } else {
                        handled = false;
                    }
                } else if (CloseHelper.eventType(keyEvent) == 2) {
                    int command = handler.keyMapping.map(keyEvent);
                    // 0 means the key maps to no command and the event is not handled.
                    if (command != 0) {
                        // 0: command only moves or reads the selection, 1: command edits the text.
                        int commandKind;
                        switch (command) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                                commandKind = 0;
                                break;
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                                commandKind = 1;
                                break;
                            // A command value outside the listed ranges throws.
                            default:
                                throw null;
                        }
                        // Selection-only commands run even when read-only; editing commands run
                        // only when editable.
                        if (commandKind == 0 || editable) {
                            Ref.BooleanRef consumed = new Ref.BooleanRef();
                            consumed.element = true;
                            KeyCommandRunner commandRunner = new KeyCommandRunner(command, handler, consumed);
                            DnsProfileRequest currentValue = handler.value;
                            // Commands work on this prepared copy; the field value is only changed
                            // through onValueChange below.
                            TextFieldPreparedSelection preparedSelection = new TextFieldPreparedSelection(currentValue, handler.offsetMapping, handler.textState.layoutResult(), selectionState);
                            commandRunner.invoke(preparedSelection);
                            boolean sameSelection = TextOffsets.equalRanges(preparedSelection.selection, currentValue.selection);
                            AnnotatedString newText = preparedSelection.text;
                            // onValueChange is called only when the text or the selection actually
                            // changed.
                            if (!sameSelection || !Intrinsics.areEqual(newText, currentValue.text)) {
                                handler.onValueChange.invoke(DnsProfileRequest.copyWith(currentValue, newText, preparedSelection.selection, 4));
                            }
                            UndoManager undoTracker = handler.undoTracker;
                            // Set after every command, even one that changed nothing.
                            if (undoTracker != null) {
                                undoTracker.forceNextSnapshot = true;
                            }
                            // The runner may clear consumed, which makes the event unhandled.
                            handled = consumed.element;
                        } else {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return Boolean.valueOf(handled);
            }
        }
    }
}
