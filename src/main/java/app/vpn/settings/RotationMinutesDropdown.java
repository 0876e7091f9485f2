/*
 * Body of an exposed dropdown box for a minutes setting: a text field anchored to the menu shows a
 * localized label containing the minutes value, and the menu below it is open while selected holds
 * true. The selected state is read as a Boolean and shared by the field's trailing content, the
 * cached dismiss callback and the menu content, which ProtectionContentLambda builds from onPick
 * and selected. The flag checks let the body skip when the scope is unchanged and skipping is
 * allowed.
 */
package app.vpn.settings;

import app.ui.vpn2.StateToggleCallback;

import com.velnovel.sornvpn.R;

import app.download.picker.ContentLambda;

import app.ui.protection.ProtectionContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;



import app.vpn.MappingLambda;

import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.TextFieldKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.SizeKt;

public final class RotationMinutesDropdown implements Function3 {
    public final int minutes;
    public final MutableState selected;

    /**
     * The minutes value is fixed per instance; a new value needs a new instance, which changes the
     * lambda passed in.
     */
    public RotationMinutesDropdown(int i, MutableState mutableState, Function1 callback1) {
        onPick = callback1;
        minutes = i;
        selected = mutableState;
    }
    /**
     * Declared after the constructor but assigned in it like the other fields; the declaration
     * order has no effect.
     */
    public final Function1 onPick;

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Modifier anchorModifier;
        Composer composer;
        String label;
        ExposedDropdownMenuBoxScope scope = (ExposedDropdownMenuBoxScope) scopeArg;
        Composer current = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$ExposedDropdownMenuBox");
        // When the low two bits carry no information about the scope, the composer compares it (by
        // identity when bit 8 is set) and adds 4 if it changed or 2 if not; e.g. 0 with an
        // unchanged scope becomes 2.
        if ((changed & 6) == 0) {
            changed |= ((changed & 8) == 0 ? current.changed(scope) : current.changedInstance(scope)) ? 4 : 2;
        }
        // Skips only when bits 2 and 16 are set and bit 1 is clear under mask 19, and the composer
        // allows skipping; e.g. 18 skips, while 20 composes.
        if ((changed & 19) == 18 && current.getSkipping()) {
            current.skipToGroupEnd();
            composer = current;
        } else {
            current.startReplaceableGroup(29673810);
            // The label sits in its own replaceable group; minutes is the only format argument, so
            // a value of 15 puts 15 into the ui_rotation_minutes text.
            label = StringResources_androidKt.stringResource(R.string.ui_rotation_minutes, new Object[]{minutes}, current, 0);
            current.endReplaceableGroup();
            anchorModifier = scope.menuAnchor(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
            // Built once and cached; the remembered reads must keep this order on every pass,
            // because slots are handed out by position.
            Object onValueChange = current.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (onValueChange == empty) {
                onValueChange = new MappingLambda(23);
                current.updateRememberedValue(onValueChange);
            }
            TextFieldKt.TextField(label, (Function1) onValueChange, anchorModifier, false, true, null, (Function2) SettingsScreensKt.lambda$1952713780, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(644046184, true, new ContentLambda(selected, 6), current, 54), null, null, null, false, null, null, null, false, 0, 0, null, null, null, current, 806903856, 0, 0, 8388008);
            // Reading selected here subscribes the box to it, so changing it recomposes and opens
            // or closes the menu.
            boolean expanded = ((Boolean) selected.getValue()).booleanValue();
            Object onDismiss = current.rememberedValue();
            if (onDismiss == empty) {
                onDismiss = new StateToggleCallback(selected, 23);
                // composer and current are the same object on every path; the second name carries
                // no other state.
                composer = current;
                composer.updateRememberedValue(onDismiss);
            } else {
                composer = current;
            }
            // The menu items get onPick and the same selected state, under a fixed key, so they
            // are kept between passes.
            app.sheet.ExposedDropdownMenus.menu(scope, expanded, (Function0) onDismiss, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(52073345, true, new ProtectionContentLambda(1, onPick, selected), composer, 54), composer, 0, 12);
        }
        return Unit.INSTANCE;
    }
}
