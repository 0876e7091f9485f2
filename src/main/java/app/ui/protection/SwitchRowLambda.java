/*
 * Captures one showSwitchRow call, with its texts, checked and enabled state and change callback,
 * so the composer can run it again when its scope is invalidated.
 */
package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restarts ProtectionComposables.showSwitchRow; the defaults bits are passed on unchanged. */
public final class SwitchRowLambda implements Function2 {
    public final String title;
    public final String subtitle;
    /**
     * Final, so a re-run by this instance shows the checked value captured at composition, not a
     * newer one.
     */
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final int changed;
    public final int defaults;

    public SwitchRowLambda(String title, String subtitle, boolean checked, boolean enabled, Function1 onCheckedChange, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Bit 0 on changed forces the call to run instead of skipping; changedArg is ignored.
        ProtectionComposables.showSwitchRow(title, subtitle, checked, enabled, onCheckedChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
