/*
 * One Function1 type serves many unrelated callbacks: kind picks a branch in invoke, and first and
 * second are the values that branch captured, cast to its own types. Branches handle native
 * connection events, build a VpnController for a plan, rebind DNS filter sessions, mark runtime
 * state connected, and cancel handler tasks. Others edit app settings for exclusions, mode checks
 * or DNS choices, and forward UI values. Kinds 1 and 2 work together: kind 1 creates a kind-2
 * instance that shares a session reference with a ResourceLoader.
 */
package app.vpn;

import androidx.compose.runtime.MutableState;

import com.velnovel.sornvpn.R;
import com.velnovel.sornvpn.vpn.SornVpnService;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Set;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.SetsKt;
import android.os.Handler;

public final class ServiceLambda implements Function1 {
    public final Object first;
    public final Object second;
    /**
     * Fixed at construction. Each branch casts first and second to its own types, so a mismatched
     * pair fails with ClassCastException only when invoked.
     */
    public final int kind;

    public ServiceLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Kinds with no case label, including 10 and above, reach the default branch even though
        // it is written before case 9, because switch matching does not depend on the order of the
        // labels.
        switch (kind) {
            case 0: {
                CompletableDeferred deferred = (CompletableDeferred) this.first;
                VpnConnectionManager vpnConnectionManager = (VpnConnectionManager) this.second;
                NativeEvent event = (NativeEvent) obj;
                Intrinsics.checkNotNullParameter(event, "event");
                String name = event.name();
                MapsKt.mapOf(new Pair("event", name));
                // Ordinal 1 only completes the waiter. Ordinal 3 completes it and reports an auth
                // failure, 6 and 7 report a tun error, and the listed others report a transport
                // error. Ordinals 0, 9 and any not listed are ignored.
                switch (event.ordinal()) {
                    case 1:
                        deferred.complete(event);
                        break;
                    case 2:
                        // A disconnect is reported only while the connection is HEALTHY, and it
                        // leaves the deferred pending.
                        if (vpnConnectionManager.status == VpnPhase.HEALTHY) {
                            vpnConnectionManager.stateChannel.tryEmit(FailureKind.UNEXPECTED_DISCONNECT);
                            break;
                        }
                        break;
                    case 3:
                        deferred.complete(event);
                        vpnConnectionManager.stateChannel.tryEmit(FailureKind.AUTH_FAILED);
                        break;
                    case 4:
                    case 5:
                    case 8:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        deferred.complete(event);
                        vpnConnectionManager.stateChannel.tryEmit(FailureKind.TRANSPORT_ERROR);
                        break;
                    case 6:
                    case 7:
                        deferred.complete(event);
                        vpnConnectionManager.stateChannel.tryEmit(FailureKind.TUN_ERROR);
                        break;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                app.account.sync.RepositoryGraph repositoryGraph = (app.account.sync.RepositoryGraph) this.first;
                SornVpnService sornVpnService = (SornVpnService) this.second;
                app.dns.filter.VpnConnectionPlan plan = (app.dns.filter.VpnConnectionPlan) obj;
                Intrinsics.checkNotNullParameter(plan, "plan");
                app.dns.filter.DnsPolicy dnsPolicy = plan.dnsPolicy;
                // DNS filtering is wired in only when the plan has a DNS policy with filtering on;
                // otherwise the controller gets a null filter callback.
                app.account.sync.DnsFilterManager dnsFiltering = dnsPolicy != null && dnsPolicy.filtering ? repositoryGraph.dnsFiltering : null;
                // The same reference goes to the kind-2 callback and to the ResourceLoader, so
                // both work on whichever session was bound last.
                Ref.ObjectRef sessionRef = new Ref.ObjectRef();
                return new VpnController(sornVpnService, new VpnServiceProvider(sornVpnService, 8), new VpnServiceProvider(sornVpnService, 9), plan.splitTunnelPolicy, config.ResolverLookup.resolverFor(plan), dnsFiltering != null ? new ServiceLambda(2, sessionRef, dnsFiltering) : null, new ResourceLoader(0, sessionRef));
            }
            case 2: {
                Ref.ObjectRef sessionRef = (Ref.ObjectRef) this.first;
                app.account.sync.DnsFilterManager dnsFilterManager = (app.account.sync.DnsFilterManager) this.second;
                int value = ((Number) obj).intValue();
                // Close the previous session before replacing it
                DnsFilterSession previous = (DnsFilterSession) sessionRef.element;
                if (previous != null) {
                    previous.close();
                }
                DnsFilterSession session = new DnsFilterSession(dnsFilterManager);
                sessionRef.element = session;
                // The new session stays in sessionRef until the next call closes and replaces it.
                // The caller receives the value returned by bind.
                return session.bind(value);
            }
            case 3: {
                BackendVerification backendVerification = (BackendVerification) this.first;
                app.dns.filter.ShouldBeConnected shouldBeConnected = (app.dns.filter.ShouldBeConnected) this.second;
                VpnRuntimeState vpnRuntimeState = (VpnRuntimeState) obj;
                Intrinsics.checkNotNullParameter(vpnRuntimeState, "current");
                app.dns.filter.AndroidProtectionStatus androidProtection = vpnRuntimeState.androidProtection;
                app.dns.filter.ConnectionSnapshot net = vpnRuntimeState.connection;
                // The tunnel's ipv6Policy picks the third protection check: LOCKDOWN_BLOCKED maps
                // to BLOCKED_BY_ANDROID_LOCKDOWN, BLOCKED_SAFELY to BLOCKED_SAFELY, and anything
                // else to PROTECTED.
                BlockState blockState = backendVerification.tun.ipv6Policy;
                // Moves the snapshot to CONNECTED, with the current time, the verified protocol,
                // public IP, entry, DNS and split-tunnel policy. It keeps the Android protection
                // values from the current state.
                return VpnRuntimeState.copy(vpnRuntimeState,
                    app.dns.filter.ConnectionSnapshot.copy$default(net, app.dns.filter.ConnectionPhase.CONNECTED, null, null, null, backendVerification.protocol, Instant.now(), null, app.dns.filter.LoadState.IDLE, backendVerification.vpnPublicIp, new app.dns.filter.ProtectionStatus2(app.dns.filter.ProtectionCheckState.PROTECTED, app.dns.filter.ProtectionCheckState.PROTECTED, blockState == BlockState.LOCKDOWN_BLOCKED ? app.dns.filter.ProtectionCheckState.BLOCKED_BY_ANDROID_LOCKDOWN : blockState == BlockState.BLOCKED_SAFELY ? app.dns.filter.ProtectionCheckState.BLOCKED_SAFELY : app.dns.filter.ProtectionCheckState.PROTECTED, app.dns.filter.ProtectionCheckState.PROTECTED, app.dns.filter.ProtectionCheckState.ACTIVE, app.dns.filter.ProtectionCheckState.ACTIVE, app.dns.filter.ProtectionCheckState.PROTECTED, androidProtection.isEnabled(), androidProtection.getStatus()), backendVerification.multiHopEntry, false, backendVerification.tun.splitTunnelPolicy, null, backendVerification.dns, shouldBeConnected.protectionPreference, 12),
                    null, 0L, false, null, 62);
            }
            case 4: {
                final Handler dispatcher = (Handler) this.first;
                final Runnable task = (Runnable) this.second;
                Throwable cause = (Throwable) obj;
                // Used as a completion handler: whatever the cause, including null, the pending
                // task is removed from the handler queue.
                dispatcher.removeCallbacks(task);
                return Unit.INSTANCE;
            }
            case 5: {
                Function3 callback = (Function3) this.first;
                app.dns.filter.VpnLocation vpnLocation = (app.dns.filter.VpnLocation) this.second;
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(value, "it");
                // Passes the received string and this location's id, with null as the third
                // argument.
                callback.invoke(value, vpnLocation.id, null);
                return Unit.INSTANCE;
            }
            case 6: {
                final String packageName = (String) this.first;
                final app.ui.vpn.VpnViewModel viewModel = (app.ui.vpn.VpnViewModel) this.second;
                app.dns.filter.AppSettings appSettings = (app.dns.filter.AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings, "current");
                Iterable apps = ((app.ui.vpn.UiState) viewModel.getUiState().getValue()).apps;
                Set excluded = appSettings.excludedPackages;
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                Intrinsics.checkNotNullParameter(apps, "apps");
                Object match = null;
                for (Object candidate : apps) {
                    if (Intrinsics.areEqual(((app.dns.filter.InstalledApp) candidate).packageName, packageName)) {
                        match = candidate;
                        break;
                    }
                }
                final app.dns.filter.InstalledApp installedApp = (app.dns.filter.InstalledApp) match;
                // A package no longer in the app list is removed from the exclusions, so stale
                // entries clear on the next toggle.
                if (installedApp == null) {
                    return app.dns.filter.AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, false, SetsKt.minus(excluded, packageName), false, 0, null, false, null, null, null, null, null, null, 1048319);
                }
                final Integer routingUid = installedApp.routingUid;
                // An unavailable app can only be taken out of the exclusions. If it is not already
                // excluded, the settings are returned unchanged.
                if (!installedApp.available && !excluded.contains(packageName)) {
                    return appSettings;
                }
                Set affectedPackages;
                // Example: toggling pkg.a whose routingUid is 1010, shared with pkg.b, affects
                // {pkg.a, pkg.b}. With no routingUid, only pkg.a is affected.
                if (routingUid == null) {
                    affectedPackages = SetsKt.setOf(packageName);
                } else {
                    // Apps sharing a routing UID are toggled together
                    ArrayList sameUid = new ArrayList<>();
                    for (Object candidate : apps) {
                        Integer uid = ((app.dns.filter.InstalledApp) candidate).routingUid;
                        int expected = routingUid;
                        if (uid == null || uid.intValue() != expected) {
                            continue;
                        }
                        sameUid.add(candidate);
                    }
                    ArrayList packageNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sameUid, 10));
                    int size = sameUid.size();
                    int index = 0;
                    while (index < size) {
                        Object candidate = sameUid.get(index);
                        index++;
                        packageNames.add(((app.dns.filter.InstalledApp) candidate).packageName);
                    }
                    affectedPackages = CollectionsKt.toSet(packageNames);
                }
                // The toggle direction follows the clicked package alone. If it was excluded,
                // every affected package is removed; otherwise all are added, even ones already
                // present.
                return app.dns.filter.AppSettings.copy$default(appSettings, false, false, false, null, null, null, false, false, excluded.contains(packageName) ? SetsKt.minus(excluded, affectedPackages) : SetsKt.plus(excluded, affectedPackages), false, 0, null, false, null, null, null, null, null, null, 1048319);
            }
            case 7: {
                Function1 update = (Function1) this.first;
                final app.ui.vpn.VpnViewModel viewModel2 = (app.ui.vpn.VpnViewModel) this.second;
                final app.dns.filter.AppSettings previousSettings = (app.dns.filter.AppSettings) obj;
                app.dns.filter.AppSettings updatedSettings = (app.dns.filter.AppSettings) update.invoke(previousSettings);
                boolean multiHop = updatedSettings.multiHopEnabled;
                boolean splitTunneling = updatedSettings.splitTunneling;
                // Multi-hop with split tunneling is refused: a message is shown and the previous
                // settings are kept.
                if (multiHop && splitTunneling) {
                    viewModel2.uiMessage.setValue(new app.ui.vpn.UiMessage(R.string.ui_turn_off_app_exceptions_to_use_multi_2));
                } else {
                    final app.account.sync.RepositoryGraph vpnUiDependencies = viewModel2.dependencies;
                    // Split tunneling is accepted only if the dependencies report the capability.
                    // Settings that turn it off always pass this check.
                    if (!splitTunneling || vpnUiDependencies.capabilities.splitTunneling) {
                        // Switching split tunneling from off to on also sets the speed test mode
                        // to Standard. Keeping it on leaves the update as is.
                        if (splitTunneling && !previousSettings.splitTunneling) {
                            return app.dns.filter.AppSettings.copy$default(updatedSettings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, app.dns.filter.SpeedTestMode.Standard, 262143);
                        }
                        return updatedSettings;
                    }
                }
                // A rejected change keeps the previous settings
                return previousSettings;
            }
            case 8: {
                Function1 update2 = (Function1) this.first;
                final app.dns.filter.DnsFilterCategory dnsFilterCategory = (app.dns.filter.DnsFilterCategory) this.second;
                // The caller's update function receives a kind-9 ProfileStateMapper wrapping this
                // category.
                update2.invoke(new ProfileStateMapper(9, dnsFilterCategory));
                return Unit.INSTANCE;
            }
            default: {
                Function1 callback2 = (Function1) this.first;
                final MutableState mutableState = (MutableState) this.second;
                // A true value only sets the state. A false value only notifies the callback and
                // leaves the state untouched.
                if (((Boolean) obj).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                } else {
                    callback2.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                app.dns.filter.DnsPolicyMode dnsPolicyMode = (app.dns.filter.DnsPolicyMode) this.first;
                app.dns.filter.CustomDnsConfig customDnsConfig = (app.dns.filter.CustomDnsConfig) this.second;
                app.dns.filter.AppSettings appSettings4 = (app.dns.filter.AppSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings4, "it");
                // Replaces the DNS policy mode and the custom DNS configuration and keeps every
                // other setting.
                return app.dns.filter.AppSettings.copy$default(appSettings4, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, dnsPolicyMode, customDnsConfig, null, null, null, 999423);
            }
        }
    }
}
