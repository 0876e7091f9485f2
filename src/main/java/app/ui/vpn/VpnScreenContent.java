/*
 * Draws the VPN app's screens from the view model's UI state using Jetpack Compose, and also draws
 * the fastest-server card. One instance is a Compose lambda of shape (Composer, Int) -> Unit, and
 * its kind field picks what invoke does. Kind 0 reads UiState from a State, branches on the
 * ordinal of its screen field and calls one of the login, session-restore, main, location-search,
 * settings, rotation, app-exception or entry-server screens. It passes view-model methods to them
 * as callbacks that the composer remembers. Kind 1 only forwards its stored values to
 * LocationScreens.fastestCard.
 */
package app.ui.vpn;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import app.dns.filter.AccountSummary;
import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.AppCapabilities;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionResult;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.ConsumerError;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.Protocol;
import app.dns.filter.TransportPolicy;
import app.dns.filter.VpnLocation;
import app.download.picker.LocationScreens;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.material3.ButtonKt;
import app.sheet.b4_2;
import app.sheet.x5;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.ui.actions.ActionTask;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import app.ui.login.LoginScreenKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import app.ui.vpn2.ConnectionScreens;
import app.update.UpdateState;
import app.update.UpdateManager;
import app.vpn.DispatchLambda;
import app.vpn.ProfileStateMapper;
import app.vpn.RotationStatus;
import app.vpn.VpnScreenLambda;
import app.vpn.settings.SettingsScreensKt;

import com.velnovel.sornvpn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.NoWhenBranchMatchedException;

/**
 * Holds two lambda bodies in one class, and the constructor that was used decides which one runs.
 * Only the seven-argument constructor sets kind 0, and only the eight-argument one sets kind 1.
 * invoke handles kind 0 on its own and sends every other kind value to the fastest-card branch.
 */
public final class VpnScreenContent implements Function2 {
    /**
     * Picks the branch in invoke: 0 for the screen router, anything else for the fastest-server
     * card.
     */
    public final int kind;
    /**
     * The VpnViewModel for kind 0, or the fastest ConnectionResult for kind 1, cast back to the
     * matching type in invoke.
     */
    public final Object context;
    /**
     * The selected VpnLocation for kind 0 (it may be null, and the location filters handle that),
     * or the ArrayList handed to fastestCard for kind 1.
     */
    public final Object argument;
    /**
     * For kind 0, the first and second callbacks go to LoginScreen and again to SettingsScreen.
     * For kind 1 they are passed straight to fastestCard in the same positions.
     */
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    /**
     * For kind 0, this callback is shared by the session-restore screen's last button, MainContent
     * and SettingsScreen, so a change to it affects all three.
     */
    public final Function0 thirdCallback;
    /**
     * A State holding UiState for kind 0, or the Function1 for connecting to the fastest
     * server for kind 1.
     */
    public final Object stateHolder;
    /**
     * For kind 0, it is used only as an argument to SettingsScreen. For kind 1 it goes to
     * fastestCard.
     */
    public final Function0 fourthCallback;

    /**
     * Builds the kind 1 form. onConnectFastest goes into stateHolder and is cast back to Function1
     * in invoke. flags is not stored.
     */
    public VpnScreenContent(ConnectionResult fastest, ArrayList list, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, Function1 onConnectFastest, Function0 fourthCallback, int flags) {
        // Fixing kind at 1 sends every invoke call to the default branch, which reads context,
        // argument and stateHolder back under the types stored here.
        this.kind = 1;
        this.context = fastest;
        this.argument = list;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.stateHolder = onConnectFastest;
        this.fourthCallback = fourthCallback;
    }

    /**
     * Builds the kind 0 screen router. The callbacks are kept as given and the State is read on
     * every invoke, so the screen shown always follows the state's current value and not a copy
     * taken here.
     */
    public VpnScreenContent(VpnViewModel viewModel, Function0 firstCallback, Function0 secondCallback, VpnLocation selectedLocation, Function0 thirdCallback, Function0 fourthCallback, State state) {
        // Kind 0 makes invoke cast context to VpnViewModel, argument to VpnLocation and
        // stateHolder to State, so these assignments must stay matched with those casts.
        this.kind = 0;
        this.context = viewModel;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.argument = selectedLocation;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.stateHolder = state;
    }

    /**
     * Called by the Compose runtime with the Composer and the changed-flags Integer, and always
     * returns Unit.INSTANCE. In kind 0 it draws one screen per call, or throws when the screen
     * ordinal is not handled.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The fields are copied into locals once so that each branch can cast them to the types
        // its kind stores.
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object stateHolder = this.stateHolder;
        Object argument = this.argument;
        Object context = this.context;
        // Only kind 0 has its own case; any other value, including 1, falls to default.
        switch (kind) {
            case 0: {
                VpnViewModel vpnViewModel = (VpnViewModel) context;
                VpnLocation selectedLocation = (VpnLocation) argument;
                State state = (State) stateHolder;
                Composer composer = (Composer) composerArg;
                // Skip when nothing changed and the composer allows skipping
                if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The screen is chosen by the enum ordinal, so reordering the enum constants
                    // of the screen type would silently route each screen to a different branch.
                    // Reading state.getValue() during composition also ties this lambda to that
                    // State, so a new value recomposes it.
                    int ordinal = ((UiState) state.getValue()).screen.ordinal();
                    // Looked up once here and used by both location filters below, which keep only
                    // WireGuard-capable locations when multi-hop is on.
                    Protocol wireguard = Protocol.WIREGUARD;
                    Function0 firstCallback = this.firstCallback;
                    Function0 secondCallback = this.secondCallback;
                    Function0 thirdCallback = this.thirdCallback;
                    // Starts as null and is only assigned in the session-restore branch, where it
                    // holds either the error text or the fallback string.
                    String message = null;
                    // The composer's empty marker. A remembered slot equal to it has never been
                    // written, which is the case on first composition.
                    Object empty = Composer.Companion.getEmpty();
                    // The ordinals 0 to 7 each get a case, and any other ordinal reaches default
                    // and throws.
                    switch (ordinal) {
                        case 0: {
                            // Each branch runs inside its own replaceable group with a distinct
                            // key, so moving between screens replaces the previous screen's slots
                            // and does not reuse them. Every start call here is matched by an end
                            // call before the break.
                            composer.startReplaceableGroup(1889785873);
                            LoginUiState loginState = ((UiState) state.getValue()).login;
                            // Callback caching, used throughout: the reference is rebuilt only
                            // when the view model instance changed or the slot is still empty.
                            // Otherwise the remembered object is reused, so child screens receive
                            // an equal callback and are not recomposed for that reason. The
                            // changed and rememberedValue calls take slots in order, so adding,
                            // removing or reordering one of these blocks inside a group changes
                            // which slot every later block reads.
                            boolean changedLogin = composer.changed(vpnViewModel);
                            Object loginRef = composer.rememberedValue();
                            if (changedLogin || loginRef == empty) {
                                // A Function1 bound to the view model's login(String). LoginScreen
                                // calls it with a String.
                                loginRef = new DispatchLambda(1, vpnViewModel, VpnViewModel.class, "login", "login(Ljava/lang/String;)V", 0, 0, 3);
                                composer.updateRememberedValue(loginRef);
                            }
                            // The remembered value is typed Object, so it is cast back to
                            // Function1 before being passed on. firstCallback and secondCallback
                            // go in as LoginScreen's extra callbacks.
                            LoginScreenKt.LoginScreen(loginState, (Function1) (FunctionReference) loginRef, firstCallback, secondCallback, composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        }
                        case 1: {
                            // Restoring a previous account session
                            composer.startReplaceableGroup(-1545983477);
                            // This branch inlines a Column by hand. It builds a full-size modifier
                            // here and, next, a measure policy that centres the children
                            // vertically and horizontally.
                            Modifier modifier = androidx.compose.foundation.layout.b_2.e(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), 24);
                            Alignment.Horizontal horizontal = Alignment.Companion.getCenterHorizontally();
                            // The measure policy is recreated on each composition with the same
                            // arrangement and alignment, and it is set on the node below.
                            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), horizontal, composer, 54);
                            // The compound key hash and the current composition locals are read
                            // before the node starts, because the setters below attach them to the
                            // node being created or reused.
                            int compoundKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
                            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                            ComposeUiNode.Companion.getClass();
                            Function0 composeFactory = ComposeUiNode.Companion.getConstructor();
                            // startNode must be paired with endNode, which comes after all of this
                            // branch's content. When the composer is inserting, a new UI node is
                            // created from the factory; otherwise the existing node is reused.
                            composer.startNode();
                            if (composer.getInserting()) {
                                composer.createNode(composeFactory);
                            } else {
                                composer.useNode();
                            }
                            // These setters apply the measure policy and the locals to the node
                            // only when the values differ from what it already holds.
                            ComposeUtils.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            ComposeUtils.set(composer, compositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            Function2 composeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            // The key hash is applied when a node is first inserted, or when it
                            // differs from the remembered value. For example, a remembered 42 with
                            // a current hash of 42 skips the apply, and a current hash of 43
                            // stores and applies 43.
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                                composer.updateRememberedValue(Integer.valueOf(compoundKeyHash)); composer.apply(Integer.valueOf(compoundKeyHash), composeSetter);
                            }
                            ComposeUtils.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                            // The app name is drawn in the theme's headlineMedium style, read from
                            // LocalTypography through composer.consume.
                            String appName = StringResources_androidKt.stringResource(R.string.app_name, composer, 0);
                            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                            x5.b(appName, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getHeadlineMedium(), composer, 0, 65534);
                            float spacing = 16;
                            Modifier.Companion modifierCompanion = Modifier.Companion;
                            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifierCompanion, spacing), composer, 0);
                            // While the restore is loading, only the progress content and the
                            // restoring message appear. The error text and the buttons appear only
                            // once loading is false.
                            if (((UiState) state.getValue()).sessionRestore.loading) {
                                composer.startReplaceableGroup(-67936934);
                                b4_2.a(0.0F, 0, 0, 31, 0L, 0L, composer, null);
                                SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifierCompanion, spacing), composer, 0);
                                x5.b(StringResources_androidKt.stringResource(R.string.ui_restoring_session, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                                composer.endReplaceableGroup();
                            } else {
                                composer.startReplaceableGroup(-67705798);
                                // Both outcomes of the null check open a group, either an empty
                                // one or one around errorMessage, so the slot layout inside this
                                // group has a fixed shape and stays stable across recompositions.
                                ConsumerError consumerError = ((UiState) state.getValue()).sessionRestore.error;
                                if (consumerError == null) {
                                    composer.startReplaceableGroup(-67673931);
                                } else {
                                    composer.startReplaceableGroup(-2080393012);
                                    // errorMessage may return null. The check below then falls
                                    // back to the generic string, as it does when there is no
                                    // error at all.
                                    message = ProtectionTextsKt.errorMessage(consumerError, composer);
                                }
                                composer.endReplaceableGroup();
                                // The fallback string is used when there is no error or when the
                                // error gave no text. Otherwise an empty group keeps the same
                                // group structure.
                                if (message == null) {
                                    composer.startReplaceableGroup(-2080392254); message = StringResources_androidKt.stringResource(R.string.ui_unable_to_refresh_your_account_session_right, composer, 0); composer.endReplaceableGroup();
                                } else {
                                    composer.startReplaceableGroup(-2080393804);
                                    composer.endReplaceableGroup();
                                }
                                x5.b(message, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                                SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifierCompanion, spacing), composer, 0);
                                // The retry button calls retrySessionRestore() on the view model
                                // through a remembered reference, using the same caching rule as
                                // the other callbacks.
                                boolean changedRetry = composer.changed(vpnViewModel);
                                Object retryRef = composer.rememberedValue();
                                if (changedRetry || retryRef == empty) {
                                    retryRef = new ActionTask(0, vpnViewModel, VpnViewModel.class, "retrySessionRestore", "retrySessionRestore()V", 0, 0, 7);
                                    composer.updateRememberedValue(retryRef);
                                }
                                // The button's label comes from a shared content lambda, and the
                                // retry callback is the first argument.
                                ButtonKt.TextButton((Function0) (FunctionReference) retryRef, null, false, null, null, null, null, null, null, (Function3) SettingsScreenKt.contentLambda0, composer, 805306368, 510);
                                SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifierCompanion, 8), composer, 0);
                                // Sign-in-instead is cached in its own slot. It uses the same
                                // ActionTask type as retry but is bound to signInInstead() with a
                                // different final argument.
                                boolean changedSignIn = composer.changed(vpnViewModel);
                                Object signInRef = composer.rememberedValue();
                                if (changedSignIn || signInRef == empty) {
                                    signInRef = new ActionTask(0, vpnViewModel, VpnViewModel.class, "signInInstead", "signInInstead()V", 0, 0, 8);
                                    composer.updateRememberedValue(signInRef);
                                }
                                ButtonKt.OutlinedButton((Function0) (FunctionReference) signInRef, null, false, null, null, null, null, null, null, (Function3) SettingsScreenKt.contentLambda1, composer, 805306368, 510);
                                // This explanatory text sits between the sign-in button and the
                                // last button, and it uses the bodyMedium style from the same
                                // typography local.
                                x5.b(StringResources_androidKt.stringResource(R.string.ui_sign_in_while_your_current_vpn_still, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodyMedium(), composer, 0, 65534);
                                // The last button invokes the constructor's third callback
                                // directly, with no remembered wrapper, because that callback is
                                // already a stable field of this object.
                                ButtonKt.OutlinedButton(thirdCallback, null, false, null, null, null, null, null, null, (Function3) SettingsScreenKt.contentLambda2, composer, 805306368, 510);
                                composer.endReplaceableGroup();
                            }
                            // An empty group after the if/else keeps the group sequence the same
                            // whichever branch ran.
                            composer.startReplaceableGroup(-66816626);
                            composer.endReplaceableGroup();
                            // Closes the node opened by startNode before the branch's own group is
                            // closed. Swapping these two end calls would break the nesting.
                            composer.endNode();
                            composer.endReplaceableGroup();
                            break;
                        }
                        case 2: {
                            composer.startReplaceableGroup(-1544156306);
                            // The main connection screen gets the current ConnectionSnapshot plus
                            // the selected location passed into this object, not one taken from
                            // the state.
                            ConnectionSnapshot connection = ((UiState) state.getValue()).connection;
                            // Connect is bound to connect() with no return value, so ActionTask
                            // serves as the Function0 directly.
                            boolean changedConnect = composer.changed(vpnViewModel);
                            Object connectRef = composer.rememberedValue();
                            if (changedConnect || connectRef == empty) {
                                connectRef = new ActionTask(0, vpnViewModel, VpnViewModel.class, "connect", "connect()V", 0, 0, 9);
                                composer.updateRememberedValue(connectRef);
                            }
                            // Kept as a FunctionReference until it is cast to Function0 just
                            // before the call. The object is the same either way.
                            FunctionReference connectReference = (FunctionReference) connectRef;
                            AppSettings appSettings = ((UiState) state.getValue()).settings;
                            boolean changedRetryRotation = composer.changed(vpnViewModel);
                            Object retryRotationRef = composer.rememberedValue();
                            if (changedRetryRotation || retryRotationRef == empty) {
                                // retryRotation and disconnect return a Job. ActionLauncher adapts
                                // them to the no-argument Function0 that MainContent expects.
                                retryRotationRef = new ActionLauncher(0, vpnViewModel, VpnViewModel.class, "retryRotation", "retryRotation()Lkotlinx/coroutines/Job;", 8, 4);
                                composer.updateRememberedValue(retryRotationRef);
                            }
                            Function0 onRetryRotation = (Function0) retryRotationRef;
                            boolean changedDisconnect = composer.changed(vpnViewModel);
                            Object disconnectRef = composer.rememberedValue();
                            if (changedDisconnect || disconnectRef == empty) {
                                disconnectRef = new ActionLauncher(0, vpnViewModel, VpnViewModel.class, "disconnect", "disconnect()Lkotlinx/coroutines/Job;", 8, 5);
                                composer.updateRememberedValue(disconnectRef);
                            }
                            Function0 onDisconnect = (Function0) disconnectRef;
                            // The vpnService flag from capabilities is passed as a plain boolean,
                            // so MainContent can change its behaviour by capability without seeing
                            // the whole capabilities object.
                            boolean vpnService = ((UiState) state.getValue()).capabilities.vpnService;
                            AndroidProtectionStatus androidProtection = ((UiState) state.getValue()).androidProtection;
                            RotationStatus rotation = ((UiState) state.getValue()).rotation;
                            DnsFilteringState dnsFiltering = ((UiState) state.getValue()).dnsFiltering;
                            Function0 onConnect = (Function0) connectReference;
                            // Each NavigationAction is built from the view model plus an integer
                            // code. Each code has its own remembered slot, so the four instances
                            // here (codes 9, 1, 2 and 3) are cached separately and must not share
                            // one slot.
                            boolean changedNavigation9 = composer.changed(vpnViewModel);
                            Object navigation9 = composer.rememberedValue();
                            if (changedNavigation9 || navigation9 == empty) {
                                navigation9 = new NavigationAction(vpnViewModel, 9);
                                composer.updateRememberedValue(navigation9);
                            }
                            Function0 onNavigation9 = (Function0) navigation9;
                            boolean changedNavigation1 = composer.changed(vpnViewModel);
                            Object navigation1 = composer.rememberedValue();
                            if (changedNavigation1 || navigation1 == empty) {
                                navigation1 = new NavigationAction(vpnViewModel, 1);
                                composer.updateRememberedValue(navigation1);
                            }
                            Function0 onNavigation1 = (Function0) navigation1;
                            boolean changedNavigation2 = composer.changed(vpnViewModel);
                            Object navigation2 = composer.rememberedValue();
                            if (changedNavigation2 || navigation2 == empty) {
                                navigation2 = new NavigationAction(vpnViewModel, 2);
                                composer.updateRememberedValue(navigation2);
                            }
                            Function0 onNavigation2 = (Function0) navigation2;
                            boolean changedNavigation3 = composer.changed(vpnViewModel);
                            Object navigation3 = composer.rememberedValue();
                            if (changedNavigation3 || navigation3 == empty) {
                                navigation3 = new NavigationAction(vpnViewModel, 3);
                                composer.updateRememberedValue(navigation3);
                            }
                            // Argument order must match MainContent's parameter list exactly.
                            // Several neighbouring parameters share the Function0 type, so a swap
                            // would still compile.
                            ConnectionScreens.MainContent(connection, selectedLocation, onConnect, onDisconnect, onNavigation9, onNavigation1, vpnService, androidProtection, rotation, thirdCallback, onRetryRotation, onNavigation2, dnsFiltering, appSettings, (Function0) navigation3, composer, 72);
                            composer.endReplaceableGroup();
                            break;
                        }
                        case 3: {
                            composer.startReplaceableGroup(1889887513);
                            // The location list is rebuilt into a new ArrayList on every
                            // composition of this branch, so the filter always reflects the
                            // current settings and connection.
                            Iterable locations = ((UiState) state.getValue()).locations;
                            ArrayList list = new ArrayList<>();
                            for (Object element : locations) {
                                VpnLocation location = (VpnLocation) element;
                                // With multi-hop on, hide the entry and current hop and keep WireGuard-capable exits
                                if (((UiState) state.getValue()).settings.multiHopEnabled) {
                                    // Entries whose id equals settings.multiHopEntryId are skipped
                                    // first.
                                    if (Intrinsics.areEqual(location.id, ((UiState) state.getValue()).settings.multiHopEntryId)) {
                                        continue;
                                    }
                                    String id = location.id;
                                    // The connection's current multi-hop entry is compared by id.
                                    // When it is null the comparison is against null, which
                                    // removes only locations with a null id.
                                    VpnLocation multiHopEntry = ((UiState) state.getValue()).connection.multiHopEntry;
                                    // Example with multi-hop on, entry id "A", and locations A
                                    // (WireGuard), B (WireGuard) and C (no WireGuard): A is
                                    // skipped as the entry and C for lacking WireGuard, which
                                    // leaves [B]. With multi-hop off, all of A, B and C are kept.
                                    if (Intrinsics.areEqual(id, multiHopEntry != null ? multiHopEntry.id : null) || !location.protocols.contains(wireguard)) {
                                        continue;
                                    }
                                }
                                // The original element is added, not a copy, so list order follows
                                // the state's locations order.
                                list.add(element);
                            }
                            // A null selection is passed as a null id, so locationSearch gets no
                            // selected entry.
                            String selectedId = selectedLocation != null ? selectedLocation.id : null;
                            boolean changedSelect = composer.changed(vpnViewModel);
                            Object selectRef = composer.rememberedValue();
                            if (changedSelect || selectRef == empty) {
                                selectRef = new DispatchLambda(1, vpnViewModel, VpnViewModel.class, "selectLocation", "selectLocation(Lcom/example/app/domain/VpnLocation;)V", 0, 0, 4);
                                composer.updateRememberedValue(selectRef);
                            }
                            Function1 onSelect = (Function1) (FunctionReference) selectRef;
                            boolean changedBack = composer.changed(vpnViewModel);
                            Object backRef = composer.rememberedValue();
                            if (changedBack || backRef == empty) {
                                backRef = new ActionTask(0, vpnViewModel, VpnViewModel.class, "back", "back()V", 0, 0, 3);
                                composer.updateRememberedValue(backRef);
                            }
                            Function0 onBack = (Function0) (FunctionReference) backRef;
                            ConnectionResult fastestServer = ((UiState) state.getValue()).fastestServer;
                            // The fastest-server result reaches locationSearch only when the
                            // capabilities flag allows it. Otherwise null is passed even if a
                            // result exists.
                            ConnectionResult shownFastest = ((UiState) state.getValue()).capabilities.fastestServer ? fastestServer : null;
                            boolean changedNavigation4 = composer.changed(vpnViewModel);
                            Object navigation4 = composer.rememberedValue();
                            if (changedNavigation4 || navigation4 == empty) {
                                navigation4 = new NavigationAction(vpnViewModel, 4);
                                composer.updateRememberedValue(navigation4);
                            }
                            Function0 onNavigation4 = (Function0) navigation4;
                            boolean changedNavigation5 = composer.changed(vpnViewModel);
                            Object navigation5 = composer.rememberedValue();
                            if (changedNavigation5 || navigation5 == empty) {
                                navigation5 = new NavigationAction(vpnViewModel, 5);
                                composer.updateRememberedValue(navigation5);
                            }
                            Function0 onNavigation5 = (Function0) navigation5;
                            boolean changedCancelFastest = composer.changed(vpnViewModel);
                            Object cancelFastestRef = composer.rememberedValue();
                            if (changedCancelFastest || cancelFastestRef == empty) {
                                cancelFastestRef = new ActionTask(0, vpnViewModel, VpnViewModel.class, "cancelFastest", "cancelFastest()V", 0, 0, 4);
                                composer.updateRememberedValue(cancelFastestRef);
                            }
                            Function0 onCancelFastest = (Function0) (FunctionReference) cancelFastestRef;
                            boolean changedConnectFastest = composer.changed(vpnViewModel);
                            Object connectFastestRef = composer.rememberedValue();
                            if (changedConnectFastest || connectFastestRef == empty) {
                                connectFastestRef = new DispatchLambda(1, vpnViewModel, VpnViewModel.class, "connectFastest", "connectFastest(Ljava/lang/String;)V", 0, 0, 5);
                                composer.updateRememberedValue(connectFastestRef);
                            }
                            // connectFastest takes a String, so locationSearch calls this
                            // Function1 with a String argument.
                            Function1 onConnectFastest = (Function1) (FunctionReference) connectFastestRef;
                            boolean changedDismissFastest = composer.changed(vpnViewModel);
                            Object dismissFastestRef = composer.rememberedValue();
                            if (changedDismissFastest || dismissFastestRef == empty) {
                                dismissFastestRef = new ActionTask(0, vpnViewModel, VpnViewModel.class, "dismissFastest", "dismissFastest()V", 0, 0, 5);
                                composer.updateRememberedValue(dismissFastestRef);
                            }
                            // The trailing content slot is a composable lambda remembered under a
                            // fixed key. It wraps a VpnScreenLambda of kind 1 built from the view
                            // model and the same State, so it reads the live state when it
                            // recomposes. The title and one Function0 slot are passed as null
                            // here, and the entry-server picker fills both.
                            LocationScreens.locationSearch(list, selectedId, onSelect, onBack, null, null, shownFastest, onNavigation4, onNavigation5, onCancelFastest, onConnectFastest,
                                    (Function0) (FunctionReference) dismissFastestRef, ComposableLambdaKt.rememberComposableLambda(544960588, true, new VpnScreenLambda(1, vpnViewModel, state), composer, 54), composer, 0,
                                    384, 48);
                            composer.endReplaceableGroup();
                            break;
                        }
                        case 4: {
                            composer.startReplaceableGroup(-1540492695);
                            // Every field the settings screen needs is read from one State value
                            // at a time. These are separate reads, each of which sees the state
                            // current at that moment.
                            TransportPolicy transportPolicy = ((UiState) state.getValue()).transportPolicy;
                            AccountSummary account = ((UiState) state.getValue()).account;
                            AppSettings appSettings = ((UiState) state.getValue()).settings;
                            AppCapabilities capabilities = ((UiState) state.getValue()).capabilities;
                            List locations = ((UiState) state.getValue()).locations;
                            List ports = ((UiState) state.getValue()).ports;
                            ConnectionSnapshot connection = ((UiState) state.getValue()).connection;
                            AndroidProtectionStatus androidProtection = ((UiState) state.getValue()).androidProtection;
                            boolean changedUpdateSettings = composer.changed(vpnViewModel);
                            Object updateSettingsRef = composer.rememberedValue();
                            if (changedUpdateSettings || updateSettingsRef == empty) {
                                // updateSettings takes a function and returns a Job.
                                // ActionDispatcher adapts it to a Function1 for the settings
                                // screen.
                                updateSettingsRef = new ActionDispatcher(1, vpnViewModel, VpnViewModel.class, "updateSettings",
                                        "updateSettings(Lkotlin/jvm/functions/Function1;)Lkotlinx/coroutines/Job;",
                                        8, 1);
                                composer.updateRememberedValue(updateSettingsRef);
                            }
                            Function1 onUpdateSettings = (Function1) updateSettingsRef;
                            boolean changedRotationEnabled = composer.changed(vpnViewModel);
                            Object rotationEnabledRef = composer.rememberedValue();
                            if (changedRotationEnabled || rotationEnabledRef == empty) {
                                // Bound to setRotationEnabled(boolean). It is cast to Function1
                                // below, so the screen passes the new value as a boxed argument.
                                rotationEnabledRef = new DispatchLambda(1, vpnViewModel, VpnViewModel.class, "setRotationEnabled", "setRotationEnabled(Z)V", 0, 0, 8);
                                composer.updateRememberedValue(rotationEnabledRef);
                            }
                            // Stored as a FunctionReference and cast to Function1 only next to the
                            // other SettingsScreen arguments. The boolean reaches
                            // setRotationEnabled through that cast.
                            FunctionReference rotationEnabledReference = (FunctionReference) rotationEnabledRef;
                            boolean changedLogout = composer.changed(vpnViewModel);
                            Object logoutRef = composer.rememberedValue();
                            if (changedLogout || logoutRef == empty) {
                                // logout returns a Job. ActionLauncher adapts it to a Function0.
                                logoutRef = new ActionLauncher(0, vpnViewModel, VpnViewModel.class, "logout", "logout()Lkotlinx/coroutines/Job;", 8, 0);
                                composer.updateRememberedValue(logoutRef);
                            }
                            Function0 onLogout = (Function0) logoutRef;
                            DnsFilteringState dnsFiltering = ((UiState) state.getValue()).dnsFiltering;
                            // The staging update state goes to the screen together with three
                            // Job-returning actions that check for, download and install staging
                            // updates, each adapted by ActionLauncher with a different final code.
                            UpdateState stagingUpdate = ((UiState) state.getValue()).stagingUpdate;
                            UpdateManager updateManager = vpnViewModel.dependencies.stagingUpdates;
                            boolean changedCheck = composer.changed(vpnViewModel);
                            Object checkRef = composer.rememberedValue();
                            if (changedCheck || checkRef == empty) {
                                checkRef = new ActionLauncher(0, vpnViewModel, VpnViewModel.class, "checkStagingUpdates", "checkStagingUpdates()Lkotlinx/coroutines/Job;", 8, 1);
                                composer.updateRememberedValue(checkRef);
                            }
                            Function0 onCheckStagingUpdates = (Function0) checkRef;
                            boolean changedDownload = composer.changed(vpnViewModel);
                            Object downloadRef = composer.rememberedValue();
                            if (changedDownload || downloadRef == empty) {
                                downloadRef = new ActionLauncher(0, vpnViewModel, VpnViewModel.class, "downloadStagingFixture", "downloadStagingFixture()Lkotlinx/coroutines/Job;", 8, 2);
                                composer.updateRememberedValue(downloadRef);
                            }
                            Function0 onDownloadStagingFixture = (Function0) downloadRef;
                            boolean changedInstall = composer.changed(vpnViewModel);
                            Object installRef = composer.rememberedValue();
                            if (changedInstall || installRef == empty) {
                                installRef = new ActionLauncher(0, vpnViewModel, VpnViewModel.class, "installStagingUpdate", "installStagingUpdate()Lkotlinx/coroutines/Job;", 8, 3);
                                composer.updateRememberedValue(installRef);
                            }
                            Function0 onInstallStagingUpdate = (Function0) installRef;
                            boolean changedBack = composer.changed(vpnViewModel);
                            Object backRef = composer.rememberedValue();
                            if (changedBack || backRef == empty) {
                                // This back reference is a separate remembered instance from the
                                // one in the location-search branch, because each branch has its
                                // own group and slots.
                                backRef = new ActionTask(0, vpnViewModel, VpnViewModel.class, "back", "back()V", 0, 0, 10);
                                composer.updateRememberedValue(backRef);
                            }
                            FunctionReference backReference = (FunctionReference) backRef;
                            boolean changedNavigation10 = composer.changed(vpnViewModel);
                            Object navigation10 = composer.rememberedValue();
                            if (changedNavigation10 || navigation10 == empty) {
                                navigation10 = new NavigationAction(vpnViewModel, 10);
                                composer.updateRememberedValue(navigation10);
                            }
                            Function0 onNavigation10 = (Function0) navigation10;
                            boolean changedNavigation11 = composer.changed(vpnViewModel);
                            Object navigation11 = composer.rememberedValue();
                            if (changedNavigation11 || navigation11 == empty) {
                                navigation11 = new NavigationAction(vpnViewModel, 11);
                                composer.updateRememberedValue(navigation11);
                            }
                            Function0 onNavigation11 = (Function0) navigation11;
                            Function0 onBack = (Function0) backReference;
                            boolean changedNavigation12 = composer.changed(vpnViewModel);
                            Object navigation12 = composer.rememberedValue();
                            if (changedNavigation12 || navigation12 == empty) {
                                navigation12 = new NavigationAction(vpnViewModel, 12);
                                composer.updateRememberedValue(navigation12);
                            }
                            Function0 onNavigation12 = (Function0) navigation12;
                            // Cast back to Function1 here, since SettingsScreen expects the
                            // rotation toggle as a one-argument callback.
                            Function1 onRotationEnabled = (Function1) rotationEnabledReference;
                            boolean changedNavigation13 = composer.changed(vpnViewModel);
                            Object navigation13 = composer.rememberedValue();
                            if (changedNavigation13 || navigation13 == empty) {
                                navigation13 = new NavigationAction(vpnViewModel, 13);
                                composer.updateRememberedValue(navigation13);
                            }
                            Function0 onNavigation13 = (Function0) navigation13;
                            // Positional call with 25 value arguments. Neighbouring Function0
                            // parameters can be swapped without a compile error, so the order must
                            // track SettingsScreen's signature.
                            SettingsScreensKt.SettingsScreen(account, appSettings, capabilities, locations, ports, connection, androidProtection, onUpdateSettings, onNavigation10, onNavigation11, onLogout, thirdCallback, onBack, onNavigation12, onRotationEnabled, firstCallback, secondCallback, fourthCallback,
                                    onNavigation13, dnsFiltering, stagingUpdate, onCheckStagingUpdates, onDownloadStagingFixture, onInstallStagingUpdate, transportPolicy, composer, 262216);
                            composer.endReplaceableGroup();
                            break;
                        }
                        case 5: {
                            composer.startReplaceableGroup(1889948219);
                            // The rotation-location list uses a different filter from the
                            // location-search branch: the connection's current multi-hop entry is
                            // always excluded, even with multi-hop off.
                            Iterable locations = ((UiState) state.getValue()).locations;
                            ArrayList list = new ArrayList<>();
                            for (Object element : locations) {
                                VpnLocation location = (VpnLocation) element;
                                String id = location.id;
                                VpnLocation multiHopEntry = ((UiState) state.getValue()).connection.multiHopEntry;
                                // Example with the connection's entry "A", settings entry id "B",
                                // and locations A, B, C (WireGuard) and D (no WireGuard). With
                                // multi-hop on, only C is kept. With multi-hop off, B, C and D are
                                // kept, and only A is removed.
                                if (!Intrinsics.areEqual(id, multiHopEntry != null ? multiHopEntry.id : null) && (!((UiState) state.getValue()).settings.multiHopEnabled
                                        || !Intrinsics.areEqual(location.id, ((UiState) state.getValue()).settings.multiHopEntryId) && location.protocols.contains(wireguard))) {
                                    list.add(element);
                                }
                            }
                            AppSettings appSettings = ((UiState) state.getValue()).settings;
                            VpnLocation multiHopEntry = ((UiState) state.getValue()).connection.multiHopEntry;
                            // The selected rotation set comes from the settings and depends on the
                            // current entry's id, which is null when there is no multi-hop entry.
                            Set rotationSelection = appSettings.rotationSelection(multiHopEntry != null ? multiHopEntry.id : null);
                            boolean changedToggle = composer.changed(vpnViewModel);
                            Object toggleRef = composer.rememberedValue();
                            if (changedToggle || toggleRef == empty) {
                                toggleRef = new DispatchLambda(1, vpnViewModel, VpnViewModel.class, "toggleRotationLocation",
                                        "toggleRotationLocation(Lcom/example/app/domain/VpnLocation;)V", 0,
                                        0, 7);
                                composer.updateRememberedValue(toggleRef);
                            }
                            Function1 onToggle = (Function1) (FunctionReference) toggleRef;
                            boolean changedNavigation8 = composer.changed(vpnViewModel);
                            Object navigation8 = composer.rememberedValue();
                            if (changedNavigation8 || navigation8 == empty) {
                                navigation8 = new NavigationAction(vpnViewModel, 8);
                                composer.updateRememberedValue(navigation8);
                            }
                            // Toggling calls toggleRotationLocation with the tapped VpnLocation,
                            // and the navigation code 8 callback serves as the screen's exit
                            // action.
                            LocationScreens.selectedLocations(list, rotationSelection, onToggle, (Function0) navigation8, composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        }
                        case 6: {
                            composer.startReplaceableGroup(1890024004);
                            AppSettings appSettings = ((UiState) state.getValue()).settings;
                            // The installed-apps list and settings are passed unchanged. The
                            // screen uses settings to show which apps are excluded.
                            List installedApps = ((UiState) state.getValue()).apps;
                            boolean changedDispatch = composer.changed(vpnViewModel);
                            Object dispatchRef = composer.rememberedValue();
                            if (changedDispatch || dispatchRef == empty) {
                                // ProfileStateMapper wraps the view model as a Function1 selected by
                                // its first argument, with its own remembered slot.
                                dispatchRef = new ProfileStateMapper(6, vpnViewModel);
                                composer.updateRememberedValue(dispatchRef);
                            }
                            // ProfileStateMapper is created with the code 6 and the view model,
                            // and it is cached in its own slot like the other callbacks.
                            Function1 onDispatch = (Function1) dispatchRef;
                            boolean changedToggle = composer.changed(vpnViewModel);
                            Object toggleRef = composer.rememberedValue();
                            if (changedToggle || toggleRef == empty) {
                                toggleRef = new DispatchLambda(1, vpnViewModel, VpnViewModel.class, "toggleExcludedApp",
                                        "toggleExcludedApp(Ljava/lang/String;)V", 0, 0, 9);
                                composer.updateRememberedValue(toggleRef);
                            }
                            // toggleExcludedApp takes a String, so the screen calls this with an
                            // app identifier string.
                            Function1 onToggleExcludedApp = (Function1) (FunctionReference) toggleRef;
                            boolean changedNavigation0 = composer.changed(vpnViewModel);
                            Object navigation0 = composer.rememberedValue();
                            if (changedNavigation0 || navigation0 == empty) {
                                navigation0 = new NavigationAction(vpnViewModel, 0);
                                composer.updateRememberedValue(navigation0);
                            }
                            SettingsScreensKt.AppExceptionsScreen(appSettings, installedApps, onDispatch, onToggleExcludedApp, (Function0) navigation0, composer, 8);
                            composer.endReplaceableGroup();
                            break;
                        }
                        case 7: {
                            // Multi-hop entry server picker: OpenVPN UDP locations other than the selected one
                            composer.startReplaceableGroup(1889928457);
                            Iterable locations = ((UiState) state.getValue()).locations;
                            ArrayList list = new ArrayList<>();
                            for (Object element : locations) {
                                VpnLocation location = (VpnLocation) element;
                                // Example: with the selected location "X" and locations X (OpenVPN
                                // UDP), Y (OpenVPN UDP) and Z (WireGuard only), only Y is kept.
                                // With no selection, the id comparison is against null and every
                                // OpenVPN UDP location stays.
                                if (!Intrinsics.areEqual(location.id, selectedLocation != null ? selectedLocation.id : null)
                                        && location.protocols.contains(Protocol.OPENVPN_UDP)) {
                                    list.add(element);
                                }
                            }
                            // The current entry id from settings marks the selected row, so the
                            // picker highlights the stored entry rather than the connection's live
                            // one.
                            String multiHopEntryId = ((UiState) state.getValue()).settings.multiHopEntryId;
                            boolean changedSelectEntry = composer.changed(vpnViewModel);
                            Object selectEntryRef = composer.rememberedValue();
                            if (changedSelectEntry || selectEntryRef == empty) {
                                // selectMultiHopEntry returns a Job. ActionDispatcher adapts it to
                                // the Function1 that locationSearch invokes with the chosen
                                // location.
                                selectEntryRef = new ActionDispatcher(1, vpnViewModel, VpnViewModel.class, "selectMultiHopEntry",
                                        "selectMultiHopEntry(Lcom/example/app/domain/VpnLocation;)Lkotlinx/coroutines/Job;",
                                        8, 0);
                                composer.updateRememberedValue(selectEntryRef);
                            }
                            Function1 onSelectEntry = (Function1) selectEntryRef;
                            boolean changedNavigation6 = composer.changed(vpnViewModel);
                            Object navigation6 = composer.rememberedValue();
                            if (changedNavigation6 || navigation6 == empty) {
                                navigation6 = new NavigationAction(vpnViewModel, 6);
                                composer.updateRememberedValue(navigation6);
                            }
                            Function0 onNavigation6 = (Function0) navigation6;
                            // This branch supplies a title string and a second navigation
                            // callback, code 7, which the plain location-search branch leaves
                            // null. All fastest-server arguments are null here.
                            String title = StringResources_androidKt.stringResource(R.string.ui_choose_entry_server, composer, 0);
                            boolean changedNavigation7 = composer.changed(vpnViewModel);
                            Object navigation7 = composer.rememberedValue();
                            if (changedNavigation7 || navigation7 == empty) {
                                navigation7 = new NavigationAction(vpnViewModel, 7);
                                composer.updateRememberedValue(navigation7);
                            }
                            LocationScreens.locationSearch(list, multiHopEntryId, onSelectEntry, onNavigation6, title, (Function0) navigation7, null, null, null, null, null, null,
                                    null, composer, 0, 0, 8128);
                            composer.endReplaceableGroup();
                            break;
                        }
                        default:
                            // Reached only for an ordinal above 7. The empty group is opened and
                            // closed before the throw, and the exception then aborts this
                            // composition.
                            composer.startReplaceableGroup(1889791828);
                            composer.endReplaceableGroup();
                            throw new NoWhenBranchMatchedException();
                    }
                }
                // Every kind 0 path that does not throw ends here and returns Unit, whether it
                // skipped or drew a screen.
                return unit;
            }
            default: {
                // Kind 1 restores the values from the eight-argument constructor. The casts fail
                // with ClassCastException if this branch is reached with the kind 0 field types.
                ConnectionResult fastest = (ConnectionResult) context;
                ArrayList list = (ArrayList) argument;
                Function1 onConnectFastest = (Function1) stateHolder;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming change flags are replaced with flags derived from the constant 1,
                // so fastestCard never skips because of what the caller reported.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // All seven stored values are forwarded in constructor order, with
                // onConnectFastest taken from stateHolder and placed between the third and fourth
                // callbacks.
                LocationScreens.fastestCard(fastest, list, firstCallback, this.secondCallback, thirdCallback, onConnectFastest, fourthCallback, composer, changedFlags);
                return unit;
            }
        }
    }
}
