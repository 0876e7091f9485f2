/*
 * Shows a validation hint for a public IPv4 input. Each variant passes one fixed string resource
 * to x5.b when showCustomInput holds true and isValid is false, and emits nothing otherwise.
 * Variant 0 uses the resource about entering a public IPv4 address, and any other variant uses the
 * one about using a different address. Each branch opens a replace group with its own key before
 * the shared endReplaceGroup closes it.
 */
package app.vpn.settings;

import androidx.compose.runtime.Composer;

import com.velnovel.sornvpn.R;

import app.sheet.x5;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PublicIpHintContent implements Function2 {
    public final int variant;
    /**
     * Fixed at construction, so a new validity needs a new instance. showCustomInput, by contrast,
     * is read fresh on each invocation.
     */
    public final boolean isValid;
    public final MutableState showCustomInput;

    public PublicIpHintContent(boolean isValid, MutableState mutableState, int i) {
        this.variant = i;
        this.isValid = isValid;
        this.showCustomInput = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // showCustomInput must hold a non-null Boolean, since its value is unboxed here.
        boolean z = false;
        switch (this.variant) {
            case 0:
                // When the low two bits of the int argument equal 2 and composer.getSkipping() is true, only
                // N() runs and no text is produced.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The hint only appears for an invalid address once the input is flagged
                    if (((Boolean) this.showCustomInput.getValue()).booleanValue() && !this.isValid) {
                        z = true;
                    }
                    if (z) {
                        // Separate group keys for the shown and hidden cases let the composer swap
                        // one group for the other when the condition flips. The endReplaceGroup
                        // below closes whichever group was started.
                        composer.startReplaceGroup(1508547537);
                        x5.b(StringResources_androidKt.stringResource(R.string.ui_enter_a_public_ipv4_address_such_as, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    } else {
                        composer.startReplaceGroup(-483416522);
                    }
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;
            default:
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (((Boolean) this.showCustomInput.getValue()).booleanValue() && !this.isValid) {
                        z = true;
                    }
                    if (z) {
                        composer.startReplaceGroup(-2097550211);
                        x5.b(StringResources_androidKt.stringResource(R.string.ui_use_a_different_public_ipv4_address_or, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    } else {
                        composer.startReplaceGroup(-603703827);
                    }
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;
        }
    }
}
