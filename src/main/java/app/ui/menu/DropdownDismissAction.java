package app.ui.menu;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click on the leading entry of the port menu (ExposedDropdownContent kind 0), the one with no port
 * of its own: reports null (no fixed port, so the protocol's default) to onSelect, then closes the
 * menu. kind is kept as the caller passes it (1).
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
        onSelect.invoke(null);
        expanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
