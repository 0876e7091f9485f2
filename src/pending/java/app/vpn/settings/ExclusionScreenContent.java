package app.vpn.settings;

import core.Unit;

import functions.Callback0;
import functions.Callback1;
import functions.Function2;

import java.util.List;

import app.dns.filter.AccountSummary;
import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.AppCapabilities;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.TransportPolicy;

import app.update.RotationState;

import runtime.ComposeUtils;
import runtime.Composer;

/**
 * Holds every argument of one SettingsScreen call so the composer can repeat that call with a new
 * Composer. The screen's state and callbacks are fixed when this object is built.
 */
public final class ExclusionScreenContent implements Function2 {
    public final AccountSummary header;
    public final AppSettings state;
    public final AppCapabilities options;
    public final List items;
    public final List entries;
    public final ConnectionSnapshot filter;
    public final AndroidProtectionStatus callback;
    public final Callback1 onSelect;
    public final Callback0 onClear;
    public final Callback0 onCancel;
    public final Callback0 onConfirm;
    public final Callback0 onBack;
    public final Callback0 onRefresh;
    public final Callback0 onRetry;
    public final Callback1 onSearch;
    public final Callback0 onAdd;
    public final Callback0 onEdit;
    public final Callback0 onDelete;
    public final Callback0 onOpen;
    public final DnsFilteringState systemAppsToggle;
    public final RotationState packageInfo;
    public final Callback0 onShare;
    public final Callback0 onCopy;
    public final Callback0 onAction;
    public final TransportPolicy extraState;

    /**
     * The trailing int is accepted but never stored, and render does not use it.
     */
    public ExclusionScreenContent(AccountSummary header, AppSettings state, AppCapabilities options, List items, List entries, ConnectionSnapshot filter, AndroidProtectionStatus callback, Callback1 onSelect, Callback0 onClear, Callback0 onCancel, Callback0 onConfirm, Callback0 onBack, Callback0 onRefresh, Callback0 onRetry, Callback1 onSearch, Callback0 onAdd, Callback0 onEdit, Callback0 onDelete, Callback0 onOpen, DnsFilteringState systemAppsToggle, RotationState packageInfo, Callback0 onShare, Callback0 onCopy, Callback0 onAction, TransportPolicy extraState, int i) {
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

    @Override
    public final Object render(Object ox, Object oy) {
        int i;
        Composer composer = (Composer) ox;
        ((Number) oy).intValue();
        // Flags come from the fixed constant rather than from the caller's value, so every repeat
        // passes the same changed state.
        i = ComposeUtils.updateChangedFlags(262217);
        // The argument order must match SettingsScreen exactly. Most callbacks share the type
        // Callback0, so swapping two of them still compiles.
        SettingsScreensKt.SettingsScreen(header, state, options, items, entries, filter, callback, onSelect, onClear, onCancel, onConfirm, onBack, onRefresh, onRetry, onSearch, onAdd, onEdit, onDelete, onOpen, systemAppsToggle, packageInfo, onShare, onCopy, onAction, extraState, composer, i);
        return Unit.INSTANCE;
    }
}
