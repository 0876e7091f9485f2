/*
 * Serves two jobs, chosen by kind: re-running a settings composable (NavigationRow or
 * DnsServerPicker) with its stored arguments, or emitting a TextButton whose click handler is
 * remembered across passes. The three constructors fill the same first, second and third slots
 * with different types, and invoke casts them back by kind, so each kind must come from its
 * matching constructor. For the button kinds a new handler is made only when a slot object changed
 * or nothing is remembered yet.
 */
package app.ui.protection;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dns.filter.AppSettings;
import app.ui.vpn.ButtonContent;
import app.ui.vpn2.ActionLambda;
import app.vpn.settings.ClearCustomAddressAction;
import app.vpn.settings.ConnectionActionHandler;
import app.vpn.settings.SettingsScreensKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Two-argument composable bodies of the settings screens, chosen by kind:
 * 0, restart of NavigationRow (the four-argument constructor);
 * 3, confirm button of the pending-DNS dialog: applies the held settings;
 * 4, dismiss button of the pending-DNS dialog: drops them and resets the custom-DNS radio;
 * 5, confirm button of the maximum-protection dialog: switches to maximum protection and opens
 *    Android VPN settings;
 * 7, restart of DnsServerPicker.
 */
public final class ComposableCallbacks implements Function2 {
    /**
     * Picks both how the three slots are cast and which branch runs; kinds 1, 2, 6 and any other
     * unlisted value reach the throw unless the group is skipped first.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Read only by the restart kinds 0 and 7; the button constructor leaves it at 0.
     */
    public final int changed;

    /** Dialog buttons (kinds 3, 4 and 5); state is the flag or value the dialog clears. */
    public ComposableCallbacks(Object first, Object second, MutableState state, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = state;
        this.changed = 0;
    }

    public ComposableCallbacks(AppSettings settings, List ports, Function1 onSelect, int changed, int kind) {
        this.kind = kind;
        this.first = settings;
        this.second = ports;
        this.third = onSelect;
        this.changed = changed;
    }

    public ComposableCallbacks(String title, String subtitle, Function0 onClick, int changed) {
        this.kind = 0;
        this.first = title;
        this.second = subtitle;
        this.third = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Restart kinds return before the skip check and remember nothing, so they never touch the
        // remembered slot used by the buttons.
        switch (this.kind) {
            case 0:
                SettingsScreensKt.NavigationRow((String) this.first, (String) this.second, (Function0) this.third, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                SettingsScreensKt.DnsServerPicker((AppSettings) this.first, (List) this.second, (Function1) this.third, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                break;
        }
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        MutableState state = (MutableState) this.third;
        // The non-short-circuit | keeps all three checks running on every pass, since each changed
        // call compares and records against a slot of its own.
        boolean invalid = composer.changedInstance(this.first) | composer.changedInstance(this.second) | composer.changed(state);
        Object onClick = composer.rememberedValue();
        // Example: on the first pass rememberedValue is Empty, so a handler is built and stored; a
        // later pass with the same three objects reuses it.
        boolean build = invalid || onClick == Composer.Companion.getEmpty();
        Function3 label;
        switch (this.kind) {
            case 3:
                if (build) {
                    // Kind 3 reads second as AppSettings and first as the Function1, the reverse
                    // of slot order.
                    onClick = new ConnectionActionHandler(state, (AppSettings) this.second, (Function1) this.first);
                }
                // ButtonContent ids above 28 show "Save for reconnect".
                label = ComposableLambdaKt.rememberComposableLambda(-1284911340, true, new ButtonContent(29), composer, 54);
                break;
            case 4:
                if (build) {
                    onClick = new ClearCustomAddressAction((AppSettings) this.second, state, (MutableState) this.first, 0);
                }
                label = ComposableLambdaKt.rememberComposableLambda(1036575186, true, new ButtonContent(19), composer, 54);
                break;
            case 5:
                if (build) {
                    onClick = new ActionLambda(this.first, this.second, state, 4);
                }
                label = ComposableLambdaKt.rememberComposableLambda(-598113623, true, new ButtonContent(2), composer, 54);
                break;
            default:
                throw new IllegalStateException("kind " + this.kind + " is not used");
        }
        if (build) {
            // Saved only when rebuilt, so TextButton keeps getting the same onClick object while
            // the inputs stay equal.
            composer.updateRememberedValue(onClick);
        }
        ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
        return Unit.INSTANCE;
    }
}
