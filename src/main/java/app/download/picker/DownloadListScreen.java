/*
 * Restart lambda for the location search screen. Each time Compose reruns this scope, it calls
 * LocationScreens.locationSearch again with the captured arguments and the current composer. The
 * integer Compose passes in is only checked for null. The changed masks are rebuilt from 1 and
 * from the stored changedFlags, and defaultFlags goes through unchanged.
 */
package app.download.picker;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import app.dns.filter.ConnectionResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition entry point for the location search screen. */
public final class DownloadListScreen implements Function2 {
    public final ArrayList items;
    public final String title;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final String searchHint;
    public final Function0 onRetry;
    public final ConnectionResult source;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function1 onQueryChange;
    public final Function0 onCancel;
    public final Function2 content;
    /**
     * Second changed mask from the first call; it is passed through updateChangedFlags again on
     * every restart.
     */
    public final int changedFlags;
    /**
     * Marks which optional parameters of locationSearch took their defaults; it is forwarded as
     * stored.
     */
    public final int defaultFlags;

    public DownloadListScreen(ArrayList items, String title, Function1 onSelect, Function0 onBack, String searchHint, Function0 onRetry, ConnectionResult source, Function0 onAction1, Function0 onAction2, Function0 onAction3,
            Function1 onQueryChange, Function0 onCancel, Function2 content, int extraFlags, int changedFlags, int defaultFlags) {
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
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // Bit 0 is Compose's force flag, so the first mask tells locationSearch to recompose
        // instead of skipping.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
        LocationScreens.locationSearch(items, title, onSelect, onBack, searchHint, this.onRetry, source, onAction1, onAction2, onAction3, onQueryChange, onCancel, content, composer, changed, changed1, defaultFlags);
        return Unit.INSTANCE;
    }
}
