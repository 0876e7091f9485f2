/*
 * Wraps a click callback in a TextButton whose content is a fixed shared lambda, with variant
 * choosing that content. Variants 0 and 1 give showConfirmDialog's confirm and dismiss buttons.
 * Any other value gives a close button tagged download_location_close.
 */
package app.ui.protection;

import app.download.picker.LocationScreens;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.platform.TestTagKt;


public final class ProtectionDialogLambda implements Function2 {
    public final Function0 onClick;
    public final int variant;

    /**
     * The constructor takes the callback first and the variant second.
     */
    public ProtectionDialogLambda(Function0 onClick, int variant) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The body is skipped only when bit 0 is clear, bit 1 shows no change and the
                // composer allows skipping.
                if ((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Mask 510 defaults every argument except onClick, and 805306368 marks the
                    // content slot static.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, ProtectionComposables.cardContentLambda, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composerArg;
                if ((((Integer) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, ProtectionComposables.buttonLabelLambda, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) composerArg;
                if ((((Integer) changedArg).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    Modifier closeModifier = TestTagKt.testTag(Modifier.Companion, "download_location_close");
                    Function3 contentSlot = LocationScreens.cachedComposable7;
                    // The explicit test-tagged modifier clears bit 1 from the default mask (508),
                    // and the added 48 marks that modifier static.
                    ButtonKt.TextButton(this.onClick, closeModifier, false, null, null, null, null, null, null, contentSlot, composer3, 805306416, 508);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
