/*
 * Captures one showUppercaseLabel call so the composer can run it again with the same text.
 */
package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts ProtectionComposables.showUppercaseLabel (a section header). */
public final class UppercaseLabelLambda implements Function2 {
    public final int changed;
    public final String text;

    public UppercaseLabelLambda(int changed, String text) {
        this.changed = changed;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Bit 0 on changed forces the re-run rather than a skip; changedArg is ignored.
        ProtectionComposables.showUppercaseLabel(text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
