package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vpn.settings.SettingsScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts SettingsScreensKt.DetailRow. The constructor takes value before label, as the caller
 * passes them; kind is kept as given (1, the only one used).
 */
public final class DetailRowRestart implements Function2 {
    public final int changed;
    public final int kind;
    public final String value;
    public final String label;

    public DetailRowRestart(int changed, int kind, String value, String label) {
        this.changed = changed;
        this.kind = kind;
        this.value = value;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        SettingsScreensKt.DetailRow(this.label, this.value, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
