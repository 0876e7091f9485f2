package app.ui.protection;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.ui.layout.g_2;
import theme.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Inside of the card surface (ProtectionComposables.showCardSurface): a padded column with spaced
 * children, in which the card's content runs with its ColumnScope.
 */
public final class SurfaceContentLambda implements Function2 {
    public final ComposableLambda content;

    public SurfaceContentLambda(ComposableLambda content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Modifier padded = androidx.compose.foundation.layout.b_2.e(Modifier.Companion, Dimens.Padding);
        // 3072 marks the content slot static: the same lambda object is passed on every pass.
        ColumnKt.Column(padded, new g_2(Dimens.Spacing), Alignment.Companion.getStart(), (Function3) content, composer, 3072, 0);
        return Unit.INSTANCE;
    }
}
