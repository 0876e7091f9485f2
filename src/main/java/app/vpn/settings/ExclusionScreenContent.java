/*
 * Restart body for the settings screen: it holds all twenty-five argument values for
 * SettingsScreen and, when Compose invokes it with a composer, calls SettingsScreen again with the
 * same values. The incoming changed int is only unboxed. The flags for the new call come from
 * updateChangedFlags applied to a fixed constant, so every restart passes the same flag set
 * whatever the caller sent.
 */
package app.vpn.settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;


import java.util.List;

import app.dns.filter.AccountSummary;
import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.AppCapabilities;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.TransportPolicy;

import app.update.UpdateState;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExclusionScreenContent implements Function2 {
    /**
     * The fields follow SettingsScreen's parameter order; match them by position and type, not by
     * name, when adding or removing a parameter.
     */
    public final AccountSummary header;
    public final AppSettings state;
    public final AppCapabilities options;
    public final List items;
    public final List entries;
    public final ConnectionSnapshot filter;
    public final AndroidProtectionStatus callback;
    public final Function1 onSelect;
    public final Function0 onClear;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function1 onSearch;
    public final Function0 onAdd;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onOpen;
    public final DnsFilteringState systemAppsToggle;
    public final UpdateState packageInfo;
    public final Function0 onShare;
    public final Function0 onCopy;
    public final Function0 onAction;
    public final TransportPolicy extraState;

    public ExclusionScreenContent(AccountSummary header, AppSettings state, AppCapabilities options, List items, List entries, ConnectionSnapshot filter, AndroidProtectionStatus callback, Function1 onSelect, Function0 onClear, Function0 onCancel, Function0 onConfirm, Function0 onBack, Function0 onRefresh, Function0 onRetry, Function1 onSearch, Function0 onAdd, Function0 onEdit, Function0 onDelete, Function0 onOpen, DnsFilteringState systemAppsToggle, UpdateState packageInfo, Function0 onShare, Function0 onCopy, Function0 onAction, TransportPolicy extraState, int i) {
        this.header = header;
        this.state = state;
        this.options = options;
        this.items = items;
        this.entries = entries;
        this.filter = filter;
        this.callback = callback;
        this.onSelect = onSelect;
        this.onClear = onClear;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onSearch = onSearch;
        this.onAdd = onAdd;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onOpen = onOpen;
        this.systemAppsToggle = systemAppsToggle;
        this.packageInfo = packageInfo;
        this.onShare = onShare;
        this.onCopy = onCopy;
        this.onAction = onAction;
        this.extraState = extraState;
    }

    /**
     * The second argument must be a Number, or the cast throws; its value plays no part in the
     * call.
     */
    @Override
    public final Object invoke(Object ox, Object oy) {
        int i;
        Composer composer = (Composer) ox;
        ((Number) oy).intValue();
        // The flag constant is fixed for this call site; changing SettingsScreen's parameters
        // without updating it leaves the flags describing the wrong arguments.
        i = RecomposeScopeImplKt.updateChangedFlags(262217);
        // The argument order must match SettingsScreen exactly. Most callbacks share the type
        // Function0, so swapping two of them still compiles.
        SettingsScreensKt.SettingsScreen(header, state, options, items, entries, filter, callback, onSelect, onClear, onCancel, onConfirm, onBack, onRefresh, onRetry, onSearch, onAdd, onEdit, onDelete, onOpen, systemAppsToggle, packageInfo, onShare, onCopy, onAction, extraState, composer, i);
        // Always returns Unit; the call produces only composition side effects.
        return Unit.INSTANCE;
    }
}
