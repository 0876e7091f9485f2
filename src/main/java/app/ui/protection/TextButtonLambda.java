/*
 * Captures one showTextButton call so the composer can run it again with the same label, click
 * handler and modifier when that call's scope is invalidated.
 */
package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts ProtectionComposables.showTextButton with the arguments it was composed with. */
public final class TextButtonLambda implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Holds the flags of the first call, not those of the re-run.
     */
    public final int changed;
    public final int variant;

    public TextButtonLambda(String label, Function0 onClick, Modifier modifier, int changed, int variant) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Bit 0 on changed forces the re-run; the composer's changedArg is not consulted.
        ProtectionComposables.showTextButton(label, onClick, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
