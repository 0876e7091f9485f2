/*
 * Captures one showTitledSection call, with its title and back action, for the composer to run
 * again when that scope is invalidated.
 */
package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts ProtectionComposables.showTitledSection (the screen top bar with its back button). */
public final class TitledSectionLambda implements Function2 {
    /**
     * Flags of the original call, reused for every re-run.
     */
    public final int changed;
    public final int variant;
    public final Function0 onAction;
    public final String title;

    public TitledSectionLambda(int changed, int variant, Function0 onAction, String title) {
        this.changed = changed;
        this.variant = variant;
        this.onAction = onAction;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // changed gets bit 0 set so the re-run is not skipped; changedArg is ignored.
        ProtectionComposables.showTitledSection(title, onAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
