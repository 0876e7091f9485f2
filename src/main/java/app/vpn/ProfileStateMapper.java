/*
 * Bundles twelve small one-argument functions, chosen by kind, each closing over one captured
 * object. They include AppSettings transforms, a VpnRuntimeState transform, a location-to-rank
 * lookup, self-safe string helpers for collections and maps, and callbacks that unlock a mutex,
 * run a keyboard action or launch a view-model update. Each invoke casts captured and input to the
 * types its kind expects and returns a new value or Unit. A kind given the wrong types throws
 * ClassCastException.
 */
package app.vpn;

import com.velnovel.sornvpn.domain.DnsFilterProfile;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.sync.Mutex;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.text.MatchGroupCollection;
import androidx.compose.foundation.text.KeyboardActionScope;

public final class ProfileStateMapper implements Function1 {
    /**
     * Any value above 10 falls through to the protocol setter.
     */
    public final int kind;
    public final Object captured;

    public ProfileStateMapper(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Always builds kind 7 and ignores its second argument.
     */
    public ProfileStateMapper(Mutex mutex, Object unused) {
        kind = 7;
        this.captured = mutex;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                {
                    Map map = (Map) this.captured;
                    app.dns.filter.VpnLocation location = (app.dns.filter.VpnLocation) input;
                    Intrinsics.checkNotNullParameter(location, "it");
                    Long mapped = (Long) map.get(location.id);
                    // Ids with no entry rank as Long.MAX_VALUE, which places them after every
                    // stored value in an ascending sort.
                    return mapped == null ? Long.valueOf(Long.MAX_VALUE) : mapped;
                }
            case 1:
                {
                    app.dns.filter.ConnectionStep step = (app.dns.filter.ConnectionStep) this.captured;
                    app.vpn.VpnRuntimeState state = (app.vpn.VpnRuntimeState) input;
                    Intrinsics.checkNotNullParameter(state, "it");
                    // The captured step is written into the connection snapshot only when the
                    // state should be connected and is in neither PROTECTION_ISSUE nor
                    // WAITING_FOR_NETWORK. Any other state is returned as the same object.
                    return state.intent instanceof app.dns.filter.ShouldBeConnected && !ArraysKt.toSet(new app.dns.filter.ConnectionPhase[]{app.dns.filter.ConnectionPhase.PROTECTION_ISSUE, app.dns.filter.ConnectionPhase.WAITING_FOR_NETWORK}).contains(state.connection.phase)
                            ? app.vpn.VpnRuntimeState.copy(state, app.dns.filter.ConnectionSnapshot.copy$default(state.connection, null, step, null, null, null, null, null, null, null, null, null, false, null, null, null, null, 65533), null, 0L, false, null, 62)
                            : state;
                }
            case 2:
                return ((MatchGroupCollection) this.captured).get((Integer) input);
            case 3:
                // Printing a marker in place of the collection itself prevents endless recursion
                // when a collection contains itself.
                return input == (AbstractCollection) this.captured ? "(this Collection)" : String.valueOf(input);
            case 4:
                {
                    AbstractMap map = (AbstractMap) this.captured;
                    Map.Entry entry = (Map.Entry) input;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    StringBuilder builder = new StringBuilder();
                    Object key = entry.getKey();
                    // A key or value that is the map itself prints as "(this Map)"; for example,
                    // an entry a -> map prints "a=(this Map)".
                    StringBuilder appended = builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                    Object value = entry.getValue();
                    return appended.append(value != map ? String.valueOf(value) : "(this Map)").toString();
                }
            case 5:
                {
                    DnsFilterProfile profile = (DnsFilterProfile) this.captured;
                    app.dns.filter.AppSettings settings = (app.dns.filter.AppSettings) input;
                    Intrinsics.checkNotNullParameter(settings, "it");
                    // Adopts the profile's enabled categories as the desired filters only while no
                    // filter is marked dirty. If any filter is dirty, the input settings are
                    // returned unchanged.
                    return settings.dirtyDnsFilters.isEmpty() ? app.dns.filter.AppSettings.copy$default(settings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, profile.getCategories().enabled(), null, null, 983039) : settings;
                }
            case 6:
                {
                    app.ui.vpn.VpnViewModel viewModel = (app.ui.vpn.VpnViewModel) this.captured;
                    boolean booleanValue = (Boolean) input;
                    // Forwards the new boolean to the view model wrapped in a kind 2
                    // StateCopyLambda.
                    viewModel.launchUpdate(new StateCopyLambda(2, booleanValue));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Mutex mutex = (Mutex) this.captured;
                    Throwable cause = (Throwable) input;
                    // The mutex is unlocked for any cause, including null.
                    mutex.unlock(null);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Function0 callback = (Function0) this.captured;
                    // The keyboard scope is only null-checked; the captured callback does the
                    // work.
                    Intrinsics.checkNotNullParameter((KeyboardActionScope) input, "$this$KeyboardActions");
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    app.dns.filter.DnsFilterCategory category = (app.dns.filter.DnsFilterCategory) this.captured;
                    app.dns.filter.AppSettings settings = (app.dns.filter.AppSettings) input;
                    Intrinsics.checkNotNullParameter(settings, "current");
                    Set desired = settings.desiredDnsFilters;
                    Set updatedDesired;
                    // Toggles the category: a present one is removed, and a missing one is
                    // appended to an insertion-ordered copy. For example, desired {A} toggled with
                    // A gives {}, and toggled with B gives {A, B}.
                    if (desired.contains(category)) {
                        updatedDesired = SetsKt.minus(desired, category);
                    } else {
                        updatedDesired = new LinkedHashSet<>(MapsKt.mapCapacity(desired.size() + 1));
                        ((LinkedHashSet) updatedDesired).addAll((Collection) desired);
                        updatedDesired.add(category);
                    }
                    // Every toggle marks the category dirty. Toggling A twice leaves desired as it
                    // was, but A stays in the dirty set.
                    Set dirty = settings.dirtyDnsFilters;
                    Intrinsics.checkNotNullParameter(dirty, "<this>");
                    LinkedHashSet updatedDirty = new LinkedHashSet<>(MapsKt.mapCapacity(dirty.size() + 1));
                    updatedDirty.addAll((Collection) dirty);
                    updatedDirty.add(category);
                    return app.dns.filter.AppSettings.copy$default(settings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, null, null, updatedDesired, updatedDirty, null, 851967);
                }
            case 10:
                {
                    app.dns.filter.AppSettings snapshot = (app.dns.filter.AppSettings) this.captured;
                    app.dns.filter.AppSettings settings = (app.dns.filter.AppSettings) input;
                    Intrinsics.checkNotNullParameter(settings, "it");
                    // Passes the snapshot's dnsMode and customDns into a copy of the current
                    // settings.
                    return app.dns.filter.AppSettings.copy$default(settings, false, false, false, null, null, null, false, false, null, false, 0, null, false, null, snapshot.dnsMode, snapshot.customDns, null, null, null, 999423);
                }
            default:
                {
                    app.dns.filter.Protocol protocol = (app.dns.filter.Protocol) this.captured;
                    app.dns.filter.AppSettings settings = (app.dns.filter.AppSettings) input;
                    Intrinsics.checkNotNullParameter(settings, "it");
                    // Passes the captured protocol as the fourth argument of the copy.
                    return app.dns.filter.AppSettings.copy$default(settings, false, false, false, protocol, null, null, false, false, null, false, 0, null, false, null, null, null, null, null, null, 1048551);
                }
        }
    }
}
