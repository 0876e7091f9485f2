package app.download.picker;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import app.ui.vpn2.ActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Confirm button of the speed test start dialog (LocationScreens.locationList): closes the dialog
 * and starts the test with the ids of the two chosen locations (ActionLambda kind 1). kind is kept
 * as the caller passes it (2).
 */
public final class SpeedTestStartButton implements Function2 {
    public final Function2 onStart;
    public final ArrayList locations;
    public final MutableState dialogVisible;
    public final int kind;

    public SpeedTestStartButton(Function2 onStart, ArrayList locations, MutableState dialogVisible, int kind) {
        this.onStart = onStart;
        this.locations = locations;
        this.dialogVisible = dialogVisible;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Rebuilt when the callback or the chosen locations change.
        boolean changed = composer.changedInstance(onStart) | composer.changedInstance(locations) | composer.changed(dialogVisible);
        Object action = composer.rememberedValue();
        if (changed || action == Composer.Companion.getEmpty()) {
            action = new ActionLambda(onStart, locations, dialogVisible, 1);
            composer.updateRememberedValue(action);
        }
        ButtonKt.TextButton((Function0) action, null, false, null, null, null, null, null, null, LocationScreens.cachedComposable3, composer, 805306368, 510);
        return Unit.INSTANCE;
    }
}
