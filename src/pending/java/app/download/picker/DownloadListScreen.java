package app.download.picker;

import java.util.ArrayList;

import app.dns.filter.ConnectionResult;

/** Recomposition entry point for the location search screen. */
public final class DownloadListScreen implements z5.e_2 {
    /**
     * Holds the arguments of one locationSearch call so it can be invoked again.
     */
    public final ArrayList items;
    public final String title;
    public final z5.c_2 onSelect;
    public final z5.a_2 onBack;
    public final String searchHint;
    public final z5.a_2 onRetry;
    public final ConnectionResult source;
    public final z5.a_2 onAction1;
    public final z5.a_2 onAction2;
    public final z5.a_2 onAction3;
    public final z5.c_2 onQueryChange;
    public final z5.a_2 onCancel;
    public final z5.e_2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public DownloadListScreen(ArrayList items, String title, z5.c_2 onSelect, z5.a_2 onBack, String searchHint, z5.a_2 onRetry, ConnectionResult source, z5.a_2 onAction1, z5.a_2 onAction2, z5.a_2 onAction3,
            z5.c_2 onQueryChange, z5.a_2 onCancel, z5.e_2 content, int extraFlags, int changedFlags, int defaultFlags) {
        this.items = items;
        this.title = title;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.searchHint = searchHint;
        this.onRetry = onRetry;
        this.source = source;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onQueryChange = onQueryChange;
        this.onCancel = onCancel;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object h(Object o1, Object o2) {
        h0.p_2 composer = (h0.p_2) o1;
        ((Integer) o2).getClass();
        // The incoming changed value is only unboxed, and a null throws; the flags are rebuilt
        // from 1 and the stored changedFlags.
        int changed = h0.d_2.S(1);
        int changed1 = h0.d_2.S(changedFlags);
        // Re-invokes locationSearch with every stored argument unchanged and the current composer.
        LocationScreens.locationSearch(items, title, onSelect, onBack, searchHint, this.onRetry, source, onAction1, onAction2, onAction3, onQueryChange, onCancel, content, composer, changed, changed1, defaultFlags);
        return k5.o_2.a;
    }
}
