/*
 * Captures one showLabeledButton call, with its label, click handler, enabled flag and modifier,
 * so the composer can run it again when its scope is invalidated.
 */
package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts ProtectionComposables.showLabeledButton; the defaults bits are passed on unchanged. */
public final class LabeledButtonLambda implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;
    /**
     * Bitmask of the optional parameters the caller omitted, needed so the re-run resolves the
     * same defaults.
     */
    public final int defaults;

    public LabeledButtonLambda(String label, Function0 onClick, boolean enabled, Modifier modifier, int changed, int defaults) {
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // changed gets bit 0 set to force the call; changedArg goes unused.
        ProtectionComposables.showLabeledButton(label, onClick, enabled, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
