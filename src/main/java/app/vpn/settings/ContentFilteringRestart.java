/*
 * Holds the arguments and changed flags of one ContentFilteringSettings composition and replays
 * them when the Compose runtime calls invoke with a composer; no state is shared beyond these
 * final fields.
 */
package app.vpn.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dns.filter.AppSettings;
import app.dns.filter.DnsFilteringState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restarts SettingsScreensKt.ContentFilteringSettings with the arguments it was composed with. */
public final class ContentFilteringRestart implements Function2 {
    public final AppSettings settings;
    public final DnsFilteringState filtering;
    public final boolean enabled;
    public final Function1 onUpdate;
    public final int changed;

    public ContentFilteringRestart(AppSettings settings, DnsFilteringState filtering, boolean enabled, Function1 onUpdate, int changed) {
        this.settings = settings;
        this.filtering = filtering;
        this.enabled = enabled;
        this.onUpdate = onUpdate;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // The passed changedArg is ignored; the stored flags get their lowest bit set, which
        // Compose treats as a forced recomposition, so the call redraws instead of skipping.
        SettingsScreensKt.ContentFilteringSettings(this.settings, this.filtering, this.enabled, this.onUpdate, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
