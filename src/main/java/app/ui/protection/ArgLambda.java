/*
 * Resolves a dialog string by kind inside a composable body and passes it, with the composer, to
 * x5.b; the body is skipped when the caller reports no change.
 */
package app.ui.protection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.sheet.x5;
import com.velnovel.sornvpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Texts of the "use standard protection?" dialog (ProtectionComposables.showConfirmDialog): kind 9
 * is the title, any other kind the body.
 */
public final class ArgLambda implements Function2 {
    public final int kind;

    public ArgLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Low two bits equal to 2 mean not forced and unchanged; with a skipping composer the
        // existing group is kept.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Only 9 selects the title, so kind 3 and kind 10 both give the body.
        int text = kind == 9 ? R.string.protection_standard_title : R.string.protection_standard_body;
        x5.b(StringResources_androidKt.stringResource(text, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
        return Unit.INSTANCE;
    }
}
