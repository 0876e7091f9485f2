package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.sheet.x5;
import com.velnovel.sornvpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Small composable bodies that show one text. Kinds 0 and 1 are button labels (showTextButton,
 * showLabeledButton); kind 2 is the "Automatic" action of the location search (text is the selected
 * id there and is not shown); kinds 3 and 4 are the group headers of the location lists.
 */
public final class HeaderLambda implements Function3 {
    public final int kind;
    public final String text;

    public HeaderLambda(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Integer) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
            case 1:
                x5.b(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                break;
            case 2:
                x5.b(StringResources_androidKt.stringResource(R.string.ui_automatic, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                break;
            default:
                ProtectionComposables.showUppercaseLabel(text, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
