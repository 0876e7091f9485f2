/*
 * Runs one of several small actions chosen by kind against the receiver held by
 * FunctionReferenceImpl: it builds a device label, drives VpnViewModel state, sets up content
 * capture on a View, clears focus, or fetches from ApiClientFactory or NetworkStatusProbe. The
 * receiver must have the type the chosen branch casts it to, or invoke throws ClassCastException.
 * Branches that only change state return Unit, and the others return what they compute, which may
 * be null. Any kind without its own case takes the same path as kind 16.
 */
package app.ui.actions;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.account.sync.NetworkStateMonitor;
import app.account.sync.NetworkStatusProbe;
import app.account.sync.UnusedHolder;
import app.compat.ViewCompatApi29;
import androidx.compose.ui.platform.coreshims.ViewCompatShims;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import app.dns.filter.ProbeIdle;
import app.dns.filter.VpnLocation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.ui.vpn.ConnectSessionJob;
import app.ui.vpn.LoginUiState;
import app.ui.vpn.Screen;
import app.ui.vpn.SessionRestoreUiState;
import app.ui.vpn.UiMessage;
import app.ui.vpn.UiState;
import app.ui.vpn.VpnViewModel;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.lifecycle.ViewModelKt;

import com.velnovel.sornvpn.R;
import com.velnovel.sornvpn.network.ApiClientFactory;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

public final class ActionTask extends FunctionReferenceImpl implements Function0 {
	/**
	 * Fixed at construction; it selects the branch in invoke, and values 0 through 17 each have
	 * their own case.
	 */
	public final int kind;

	/**
	 * The first seven arguments go unchanged to FunctionReferenceImpl; only kind decides what run
	 * does.
	 */
	public ActionTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
		super(arity, receiver, owner, name, signature, flags);
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				// copies library internals that nothing constructs; see ActionTaskLibraryCopies
				throw new IllegalStateException("kind 0 is not used");
			case 1:
				// copies library internals that nothing constructs; see ActionTaskLibraryCopies
				throw new IllegalStateException("kind 1 is not used");
			case 2:
				UnusedHolder unusedHolder = (UnusedHolder) this.receiver;
				unusedHolder.getClass();
				// The manufacturer is trimmed and capped at 30 characters, and a null value
				// becomes empty.
				String manufacturer = StringsKt.take(StringsKt.trim(Build.MANUFACTURER != null ? Build.MANUFACTURER : "").toString(), 30);
				String model = Build.MODEL;
				// The model is trimmed and capped at 40 characters, so the combined name stays
				// short before the final 80-character cap.
				Iterable iterable = ArraysKt.asIterable(new String[]{manufacturer, StringsKt.take(StringsKt.trim(model != null ? model : "").toString(), 40)});
				ArrayList parts = new ArrayList();
				for (Object part : iterable) {
					// Blank parts are dropped so no stray separator appears.
					if (!StringsKt.isBlank((String) part)) {
						parts.add(part);
					}
				}
				// distinct collapses a model that repeats the manufacturer, so "Pixel" and "Pixel"
				// give "Pixel"; a limit of -1 means the join itself never truncates.
				String deviceName = CollectionsKt.joinToString(CollectionsKt.distinct(parts), " ", "", "", -1, "...", null);
				// When both parts were blank, the label falls back to a generic name.
				if (StringsKt.isBlank(deviceName)) {
					deviceName = "Device";
				}
				// For example, "Acme" and "X1" give "Android — Acme X1", which is then capped at
				// 80 characters.
				return StringsKt.take("Android — " + deviceName, 80);
			case 3:
				((VpnViewModel) this.receiver).refreshScreen();
				return Unit.INSTANCE;
			case 4:
				((VpnViewModel) this.receiver).cancelAutoReconnect();
				return Unit.INSTANCE;
			case 5:
				NetworkStateMonitor monitor = ((VpnViewModel) this.receiver).services.fastestServer;
				// Cancelling the probe and resetting its state to idle happen under the monitor's
				// lock, so code that synchronizes on the same lock sees both steps together.
				synchronized (monitor.lock) {
					monitor.cancelProbe();
					monitor.stateFlow.setValue(ProbeIdle.INSTANCE);
				}
				return Unit.INSTANCE;
			case 6:
				((VpnViewModel) this.receiver).cancelPendingConnect();
				return Unit.INSTANCE;
			case 7:
				((VpnViewModel) this.receiver).restoreSession();
				return Unit.INSTANCE;
			case 8:
				final VpnViewModel vpnViewModel = (VpnViewModel) this.receiver;
				Job activeConnection = vpnViewModel.connectJob;
				// connectJob is null when no connection was started, and then there is nothing to
				// cancel.
				if (activeConnection != null) {
					activeConnection.cancel((java.util.concurrent.CancellationException) null);
				}
				// After the connect is cancelled, restore and login state are reset and the login
				// screen is shown.
				vpnViewModel.sessionRestoreState.setValue(new SessionRestoreUiState(2));
				vpnViewModel.loginState.setValue(new LoginUiState(null, 3));
				vpnViewModel.screenState.setValue(Screen.LOGIN);
				return Unit.INSTANCE;
			case 9:
				VpnViewModel vpnViewModel2 = (VpnViewModel) this.receiver;
				// Without the vpnService capability, only a message is posted and no connection
				// starts.
				if (!vpnViewModel2.services.capabilities.vpnService) {
					vpnViewModel2.uiMessage.setValue(new UiMessage(R.string.ui_vpn_connection_is_not_available_in_this));
				} else {
					Object currentValue = vpnViewModel2.getUiState().getValue();
					UiState uiState = (UiState) currentValue;
					// Looks for the location whose id equals the preferred id, and falls back to
					// the first location when none matches.
					Iterator iterator = uiState.locations.iterator();
					Object candidate;
					while (true) {
						if (!iterator.hasNext()) {
							candidate = null;
							break;
						}
						candidate = iterator.next();
						if (Intrinsics.areEqual(((VpnLocation) candidate).id, uiState.settings.preferredLocationId)) {
							break;
						}
					}
					VpnLocation location = (VpnLocation) candidate;
					if (location == null) {
						location = (VpnLocation) CollectionsKt.firstOrNull(uiState.locations);
					}
					// An empty location list leaves location null, so nothing is launched.
					if (location != null) {
						ConnectSessionJob connectSessionJob = new ConnectSessionJob(vpnViewModel2, location, uiState, 0);
						// The connect runs in viewModelScope with the state snapshot read above,
						// so clearing the view model cancels it.
						BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> connectSessionJob.invoke((CoroutineScope) scope, (Continuation) cont));
					}
				}
				return Unit.INSTANCE;
			case 10:
				((VpnViewModel) this.receiver).refreshScreen();
				return Unit.INSTANCE;
			case 11:
				final View view = (View) this.receiver;
				// On API 30 and above, the view is marked important for content capture before its
				// session is read.
				if (Build.VERSION.SDK_INT >= 30) {
					ViewCompatShims.setImportantForContentCapture(view, 1);
				}
				// Returns the compat session on API 29 and above when the view has one, and null
				// otherwise.
				if (Build.VERSION.SDK_INT >= 29) {
					final ContentCaptureSession session = ViewCompatApi29.getContentCaptureSession(view);
					if (session != null) {
						return ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view);
					}
				}
				return null;
			case 12:
				View hostView = (View) this.receiver;
				// Focus is cleared only when the view or one of its descendants holds it.
				if (hostView.isFocused() || hostView.hasFocus()) {
					hostView.clearFocus();
				}
				return Unit.INSTANCE;
			case 13:
				// copies library internals that nothing constructs; see ActionTaskLibraryCopies
				throw new IllegalStateException("kind 13 is not used");
			case 14:
				// copies library internals that nothing constructs; see ActionTaskLibraryCopies
				throw new IllegalStateException("kind 14 is not used");
			case 15:
				// copies library internals that nothing constructs; see ActionTaskLibraryCopies
				throw new IllegalStateException("kind 15 is not used");
			case 16:
				return ((ApiClientFactory) this.receiver).freshProtectedConfigurationApis();
			case 17:
				return ((NetworkStatusProbe) this.receiver).currentStatus();
			default:
				// Every kind without its own case, including negative ones, gets the same fresh
				// APIs as kind 16.
				return ((ApiClientFactory) this.receiver).freshProtectedConfigurationApis();
		}
	}
}
