package app.ui.protection;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click on one option of the rotation interval menu (ProtectionContentLambda): reports the minutes
 * to onSelect, then closes the menu. kind is kept as the caller passes it (1).
 */
public final class SelectOptionLambda implements Function0 {
    public final int minutes;
    public final int kind;
    public final Function1 onSelect;
    public final MutableState expanded;

    public SelectOptionLambda(int minutes, int kind, Function1 onSelect, MutableState expanded) {
        this.minutes = minutes;
        this.kind = kind;
        this.onSelect = onSelect;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(minutes);
        expanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
