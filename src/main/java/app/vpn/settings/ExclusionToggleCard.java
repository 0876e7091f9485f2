/*
 * Draws the app-exceptions switch row and builds its change handler, a nested Switch that holds
 * the dialog flag and the callback. On each composition the handler is reused from the composer's
 * remembered slot unless an input changed. The checked state is read from settings at draw time,
 * so a change only shows once the caller passes updated settings.
 */
package app.vpn.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;

import app.dns.filter.AppSettings;
import app.ui.protection.ProtectionComposables;
import com.velnovel.sornvpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Card at the top of the app-exception list (ExclusionListContent mode 2): the switch that turns
 * app exceptions on or off. Turning them on goes straight to onEnabledChange; turning them off
 * opens the confirmation dialog (disableDialogVisible), whose confirm button sends the change.
 */
public final class ExclusionToggleCard implements Function3 {
    public final MutableState disableDialogVisible;
    public final AppSettings settings;
    public final Function1 onEnabledChange;

    public ExclusionToggleCard(MutableState disableDialogVisible, AppSettings settings, Function1 onEnabledChange) {
        this.disableDialogVisible = disableDialogVisible;
        this.settings = settings;
        this.onEnabledChange = onEnabledChange;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips the whole body when no recomposition is forced, the receiver flags report nothing
        // changed and the composer says it may skip.
        if ((((Integer) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The handler is rebuilt only when the dialog state or the callback instance differs, or
        // nothing is remembered yet, so showSwitchRow keeps getting the same Switch across
        // recompositions.
        boolean changed = composer.changed(disableDialogVisible) | composer.changed(onEnabledChange);
        Object onChange = composer.rememberedValue();
        if (changed || onChange == Composer.Companion.getEmpty()) {
            onChange = new Switch(disableDialogVisible, onEnabledChange);
            composer.updateRememberedValue(onChange);
        }
        // The checked state comes from settings.splitTunneling, and the fourth argument is fixed
        // to true, so this switch is always usable.
        ProtectionComposables.showSwitchRow(StringResources_androidKt.stringResource(R.string.ui_app_exceptions, composer, 0),
                StringResources_androidKt.stringResource(R.string.ui_excluded_apps_show_your_real_ip_android, composer, 0),
                settings.splitTunneling, true, (Function1) onChange, composer, 0, 8);
        return Unit.INSTANCE;
    }

    /** The switch's change: on is sent at once, off asks first. */
    public static final class Switch implements Function1 {
        public final MutableState disableDialogVisible;
        public final Function1 onEnabledChange;

        public Switch(MutableState disableDialogVisible, Function1 onEnabledChange) {
            this.disableDialogVisible = disableDialogVisible;
            this.onEnabledChange = onEnabledChange;
        }

        @Override
        public final Object invoke(Object checked) {
            if ((Boolean) checked) {
                onEnabledChange.invoke(Boolean.TRUE);
            } else {
                // Switching off calls no callback here; only the dialog flag is set, so settings
                // stay unchanged until the dialog acts.
                disableDialogVisible.setValue(Boolean.TRUE);
            }
            return Unit.INSTANCE;
        }
    }
}
