/*
 * Captures one IntervalPicker call so the composer can run it again with the same value, callback
 * and flags.
 */
package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vpn.settings.SettingsScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restarts SettingsScreensKt.IntervalPicker with the arguments it was composed with. */
public final class IntervalPickerRestart implements Function2 {
    /**
     * Final, so every re-run by this instance passes the same value.
     */
    public final int selectedValue;
    public final Function1 onSelect;
    public final int changed;

    public IntervalPickerRestart(int selectedValue, Function1 onSelect, int changed) {
        this.selectedValue = selectedValue;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Bit 0 on changed forces the re-run; the composer's changedArg is ignored.
        SettingsScreensKt.IntervalPicker(this.selectedValue, this.onSelect, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
