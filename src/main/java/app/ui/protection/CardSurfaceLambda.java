/*
 * Captures one showCardSurface call so the composer can run it again, with the same modifier,
 * click handler and content, when that call's scope is invalidated.
 */
package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts ProtectionComposables.showCardSurface; the defaults bits are passed on unchanged. */
public final class CardSurfaceLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final ComposableLambda content;
    public final int changed;
    /**
     * Kept so the re-run treats the same optional parameters as omitted as the first run did.
     */
    public final int defaults;

    public CardSurfaceLambda(Modifier modifier, Function0 onClick, ComposableLambda content, int changed, int defaults) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Setting bit 0 of changed forces the re-run instead of letting it skip; changedArg from
        // the composer is not used.
        ProtectionComposables.showCardSurface(modifier, onClick, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
