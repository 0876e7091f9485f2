/*
 * Runs one of four suspend bodies picked by caseIndex, with first, second and scope holding that
 * body's captured values. Kind 0 reads a file descriptor in a loop and hands each chunk to a new
 * PacketWriter coroutine. Kind 1 applies a settings transform and writes every field back into a
 * MutablePreferences store. Kind 3 checks an update result and passes a downloaded file to the
 * update manager's verifier. invoke gets a fresh instance with the same captures from create and
 * runs invokeSuspend on it, so one instance can be invoked repeatedly without runs sharing fields.
 */
package app.vpn;

import android.system.Os;

import app.account.sync.PreferenceKeys;
import app.account.sync.SornSettings;
import app.dns.filter.AppSettings;
import app.update.UpdateManager;

import com.velnovel.sornvpn.updates.UpdateResultDto;
import com.velnovel.sornvpn.updates.VerifiedTargetDto;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class ConfigSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body in invoke, create and invokeSuspend. Values 0 to 2 come from the general
     * constructor and 3 from the UpdateManager one; any value other than 0, 1 or 2 takes the
     * default branches.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    /**
     * Receiver of the running body: a CoroutineScope for kind 0 and the MutablePreferences being
     * edited for kind 1. For kind 3 it holds the UpdateManager, set at construction rather than by
     * create.
     */
    public Object scope;

    public ConfigSyncCoroutine(Object first, Object second, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 3 keeps the manager in scope, so create must read it back from this.scope instead of
     * storing the receiver it is given.
     */
    public ConfigSyncCoroutine(UpdateManager manager, File file, UpdateResultDto result, Continuation completion) {
        super(2, completion);
        this.caseIndex = 3;
        this.scope = manager;
        this.first = file;
        this.second = result;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Kinds 0 and 1 drop invokeSuspend's value and return Unit. Kinds 2 and 3 pass it through,
        // so a kind 3 caller gets whatever verifyApk returned.
        switch (caseIndex) {
            case 0:
                {
                    ConfigSyncCoroutine coroutine = (ConfigSyncCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ConfigSyncCoroutine coroutine = (ConfigSyncCoroutine) create((MutablePreferences) scope, (Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                return ((ConfigSyncCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ConfigSyncCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Each branch builds a new instance so that per-run state stays separate between
        // invocations. The casts of first and second throw ClassCastException at once if a kind
        // was built with the wrong captures.
        switch (caseIndex) {
            case 0:
                {
                    ConfigSyncCoroutine coroutine = new ConfigSyncCoroutine((FileDescriptor) first, (PacketProcessor) second, completion, 0);
                    coroutine.scope = scope;
                    return coroutine;
                }
            case 1:
                {
                    ConfigSyncCoroutine coroutine = new ConfigSyncCoroutine((Function1) first, (TunnelController) second, completion, 1);
                    coroutine.scope = scope;
                    return coroutine;
                }
            case 2:
                {
                    ConfigSyncCoroutine coroutine = new ConfigSyncCoroutine((PointerInputScope) first, (Object) second, completion, 2);
                    coroutine.scope = scope;
                    return coroutine;
                }
            // The receiver passed in is ignored here, because kind 3 needs the UpdateManager,
            // which already sits in this.scope.
            default:
                return new ConfigSyncCoroutine((UpdateManager) this.scope, (File) first, (UpdateResultDto) second, completion);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        boolean rotationValid = false;
        Object second = this.second;
        Object first = this.first;
        switch (caseIndex) {
            case 0:
                {
                    FileDescriptor descriptor = (FileDescriptor) first;
                    CoroutineScope scope = (CoroutineScope) this.scope;
                    // Rethrows a failure carried in result before the body starts, as every branch
                    // here does.
                    ResultKt.throwOnFailure(result);
                    // One buffer is reused for every read, and the loop checks for cancellation of
                    // scope before each read.
                    byte[] buffer = new byte[65539];
                    try {
                        while (CoroutineScopeKt.isActive(scope)) {
                            // Os.read blocks this thread until data arrives and throws
                            // ErrnoException on errors. The catch below turns that into a normal
                            // Unit return, which ends the loop.
                            int read = Os.read(descriptor, buffer, 0, 65539);
                            // Reads shorter than 16 bytes, including 0 and end-of-stream results,
                            // are skipped without launching anything.
                            if (read >= 16) {
                                // The copy is needed because the next read overwrites buffer while
                                // the launched writer may still be using its chunk; for example, a
                                // 1500-byte read yields its own 1500-byte array.
                                byte[] chunk = Arrays.copyOf(buffer, read);
                                Intrinsics.checkNotNullExpressionValue(chunk, "copyOf(...)");
                                // Each chunk gets its own child coroutine in scope, so writes run
                                // alongside further reads and are cancelled with the scope.
                                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PacketWriter((PacketProcessor) second, chunk, descriptor, null));
                            }
                        }
                    } catch (Exception e) {
                    }
                    return unit;
                }
            case 1:
                {
                    TunnelController tunnelController = (TunnelController) second;
                    MutablePreferences store = (MutablePreferences) this.scope;
                    ResultKt.throwOnFailure(result);
                    // settings is the stored state before the transform. It is kept so that its
                    // autoConnect value can be compared further down.
                    AppSettings settings = SornSettings.readSettings(store);
                    AppSettings updated = (AppSettings) ((Function1) first).invoke(settings);
                    app.dns.filter.SpeedTestMode mode = updated.protectionPreference;
                    Set rotationIds = updated.rotationLocations;
                    boolean autoConnect = updated.autoConnect;
                    app.dns.filter.DnsPolicyMode dnsMode = updated.dnsMode;
                    boolean standardAcknowledged = updated.standardProtectionAcknowledged;
                    app.dns.filter.CustomDnsConfig customDns = updated.customDns;
                    // Rejects an update that selects Standard protection without the
                    // acknowledgment flag. The check runs before anything is written to store.
                    if (mode == app.dns.filter.SpeedTestMode.Standard && !standardAcknowledged) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    store.set(PreferenceKeys.protectionPreference, mode.name());
                    store.set(PreferenceKeys.standardProtectionAcknowledged, standardAcknowledged);
                    // Custom DNS mode requires a config. This check runs after the two protection
                    // keys have already been set on store.
                    if (dnsMode == app.dns.filter.DnsPolicyMode.Custom && customDns == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // Filter categories are stored as sets of their enum names, built in iteration
                    // order and collapsed with toSet.
                    Iterable desired = (Iterable) updated.desiredDnsFilters;
                    ArrayList desiredNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(desired, 10));
                    for (app.dns.filter.DnsFilterCategory category : (Iterable<app.dns.filter.DnsFilterCategory>) desired) {
                        desiredNames.add(category.name());
                    }
                    Set desiredSet = CollectionsKt.toSet(desiredNames);
                    store.set(PreferenceKeys.dnsFilterDesired, desiredSet);
                    Iterable dirty = (Iterable) updated.dirtyDnsFilters;
                    ArrayList dirtyNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dirty, 10));
                    for (app.dns.filter.DnsFilterCategory category : (Iterable<app.dns.filter.DnsFilterCategory>) dirty) {
                        dirtyNames.add(category.name());
                    }
                    Set dirtySet = CollectionsKt.toSet(dirtyNames);
                    store.set(PreferenceKeys.dnsFilterDirty, dirtySet);
                    store.set(PreferenceKeys.dnsMode, dnsMode.name());
                    // With no custom config, both server fields go to setOrRemoveSetting as null.
                    String primary = customDns != null ? customDns.primaryIpv4 : null;
                    TunnelController.setOrRemoveSetting(tunnelController, store, PreferenceKeys.customDnsPrimary, primary);
                    String secondary = customDns != null ? customDns.secondaryIpv4 : null;
                    TunnelController.setOrRemoveSetting(tunnelController, store, PreferenceKeys.customDnsSecondary, secondary);
                    // autoConnectSuppressed is reset only when this update turns autoConnect from
                    // off to on. A change from true to true, or any change to false, leaves that
                    // key untouched.
                    if (!settings.autoConnect && autoConnect) {
                        store.set(PreferenceKeys.autoConnectSuppressed, Boolean.FALSE);
                    }
                    Boolean multihopEnabled = updated.multiHopEnabled;
                    store.set(PreferenceKeys.multihopEnabled, multihopEnabled);
                    TunnelController.setOrRemoveSetting(tunnelController, store, PreferenceKeys.multihopEntryId, updated.multiHopEntryId);
                    store.set(PreferenceKeys.autoConnect, autoConnect);
                    Boolean autoReconnect = updated.autoReconnect;
                    store.set(PreferenceKeys.autoReconnect, autoReconnect);
                    Boolean notifications = updated.notifications;
                    store.set(PreferenceKeys.notifications, notifications);
                    app.dns.filter.Protocol protocol = updated.protocol;
                    String protocolName;
                    // A null protocol is stored as "AUTOMATIC".
                    if (protocol == null || (protocolName = protocol.name()) == null) {
                        protocolName = "AUTOMATIC";
                    }
                    store.set(PreferenceKeys.protocol, protocolName);
                    TunnelController.setOrRemoveSetting(tunnelController, store, PreferenceKeys.portOpaqueId, updated.portOpaqueId);
                    TunnelController.setOrRemoveSetting(tunnelController, store, PreferenceKeys.preferredLocationId, updated.preferredLocationId);
                    Boolean killSwitch = updated.killSwitch;
                    store.set(PreferenceKeys.killSwitch, killSwitch);
                    Boolean splitTunneling = updated.splitTunneling;
                    store.set(PreferenceKeys.splitTunneling, splitTunneling);
                    // Packages are sorted first so the same contents always give the same string;
                    // for example, {"b.app", "a.app"} becomes "a.app|b.app" and an empty
                    // collection gives "".
                    String excluded = CollectionsKt.joinToString(CollectionsKt.sorted((Iterable) updated.excludedPackages), "|", "", "", -1, "...", null);
                    store.set(PreferenceKeys.excludedPackages, excluded);
                    // Rotation is stored as enabled only if it was requested and 2 to 10 location
                    // ids are present. The ids are counted before blank ones are dropped below, so
                    // 3 ids keep it on while 1 or 11 turn it off.
                    if (updated.rotationEnabled) {
                        int size = rotationIds.size();
                        if (2 <= size && size < 11) {
                            rotationValid = true;
                        }
                    }
                    Boolean rotationEnabled = rotationValid;
                    store.set(PreferenceKeys.rotationEnabled, rotationEnabled);
                    int rotationInterval = updated.rotationIntervalMinutes;
                    Integer intervalBoxed = new Integer(rotationInterval);
                    Set allowed = app.dns.filter.PlanDayOptions.PLAN_DAYS;
                    int intValue = intervalBoxed.intValue();
                    // An interval not contained in PLAN_DAYS falls back to 30; for example, if 45
                    // is not in that set, 30 is stored.
                    if (!app.dns.filter.PlanDayOptions.PLAN_DAYS.contains(intValue)) {
                        intervalBoxed = null;
                    }
                    int interval = intervalBoxed != null ? intervalBoxed.intValue() : 30;
                    Integer intervalResult = new Integer(interval);
                    store.set(PreferenceKeys.rotationIntervalMinutes, intervalResult);
                    Iterable iterable = (Iterable) rotationIds;
                    ArrayList list2 = new ArrayList<>();
                    // Blank ids are dropped and at most the first 10 that remain, in iteration
                    // order, are stored. So a requested rotation with 11 ids stores
                    // rotationEnabled false but still keeps 10 ids.
                    for (Object item : iterable) {
                        Object candidate;
                        Object kept = candidate = item;
                        if (!StringsKt.isBlank((String) candidate)) {
                            list2.add(kept);
                        }
                    }
                    Set set2 = CollectionsKt.toSet(CollectionsKt.take(list2, 10));
                    store.set(PreferenceKeys.rotationLocationIds, set2);
                    return unit;
                }
            case 2:
                {
                    ResultKt.throwOnFailure(result);
                    // Kind 2 copies the internals of a shrunk Compose gesture class that nothing constructs; it stood for:
                    // Both children start UNDISPATCHED, so each runs on the caller's thread until
                    // its first suspension, the first child before the second. The body returns
                    // the second launch's result.
                    throw new IllegalStateException("kind 2 is not used");
                }
            default:
                {
                    ResultKt.throwOnFailure(result);
                    // The verifier is the manager's installer. A null file fails checkNotNull, and
                    // a missing verified target or latest version throws IllegalArgumentException
                    // before verifyApk runs.
                    ApkUpdateVerifier verifier = ((UpdateManager) this.scope).installer;
                    File file = (File) first;
                    Intrinsics.checkNotNull(file);
                    UpdateResultDto dto = (UpdateResultDto) second;
                    VerifiedTargetDto verifiedTarget = dto.getVerifiedTarget();
                    if (verifiedTarget == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    String latestVersion = dto.getLatestVersion();
                    if (latestVersion == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    return verifier.verifyApk(file, verifiedTarget, latestVersion);
                }
        }
    }
}
