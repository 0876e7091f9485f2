package app.ui.menu;

import androidx.compose.runtime.MutableState;

import app.vpn.MappingLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Merged click actions over a shown-state and a callback, by kind:
 * 1, the leading entry of the port menu (ExposedDropdownContent), the one with no port of its own:
 * reports null (no fixed port, so the protocol's default) to the callback, then closes the menu;
 * 2, the confirm button of the settings screen's "use standard protection?" dialog: closes the
 * dialog and saves Standard protection as acknowledged (MappingLambda 12);
 * 3, the confirm button of the disable dialog (VpnScreenLambda): closes it and reports false.
 */
public final class DropdownDismissAction implements Function0 {
    public final int kind;
    public final MutableState expanded;
    public final Function1 onSelect;

    public DropdownDismissAction(int kind, MutableState expanded, Function1 onSelect) {
        this.kind = kind;
        this.expanded = expanded;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            onSelect.invoke(null);
            expanded.setValue(Boolean.FALSE);
        } else if (kind == 2) {
            expanded.setValue(Boolean.FALSE);
            onSelect.invoke(new MappingLambda(12));
        } else {
            expanded.setValue(Boolean.FALSE);
            onSelect.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
