package app.ui.content;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.sheet.x5;
import com.velnovel.sornvpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Fixed composable bodies of the location screens (LocationScreens' shared lambdas): 11 and 12 are
 * the title and text of the speed test start dialog, 13, 15 and 16 the label of a location search
 * field, and 14 the empty default for the extra content slot of the location search.
 */
public final class StaticContent implements Function2 {
    public final int kind;

    public StaticContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        int text;
        switch (kind) {
            case 11:
                text = R.string.download_start;
                break;
            case 12:
                text = R.string.download_explanation;
                break;
            case 14:
                // Nothing is drawn.
                return Unit.INSTANCE;
            default:
                text = R.string.location_search;
                break;
        }
        x5.b(StringResources_androidKt.stringResource(text, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
        return Unit.INSTANCE;
    }
}
