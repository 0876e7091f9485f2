package app.ui.protection;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.sheet.x5;
import theme.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two uses of ProtectionComposables.showCaption: built with (color, text) it is the content of the
 * caption chip, the text in its colour; built with (text, color, changed) it restarts showCaption.
 */
public final class CaptionLambda implements Function2 {
    public final boolean restart;
    public final String text;
    public final long color;
    public final int changed;

    public CaptionLambda(long color, String text) {
        this.restart = false;
        this.color = color;
        this.text = text;
        this.changed = 0;
    }

    public CaptionLambda(String text, long color, int changed) {
        this.restart = true;
        this.text = text;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (restart) {
            ProtectionComposables.showCaption(text, color, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Chip text: small label style, padded inside the tinted surface.
        Modifier padded = androidx.compose.foundation.layout.b_2.g(Modifier.Companion, Dimens.SpacingSmall, 4.0f, 0);
        x5.b(text, padded, color, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium(), composer, 0, 65528);
        return Unit.INSTANCE;
    }
}
