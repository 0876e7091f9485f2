package app.ui.protection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Click on a switch row: hands the opposite of the current value to onCheckedChange. */
public final class ToggleCallback implements Function0 {
    public final Function1 onCheckedChange;
    public final boolean checked;

    public ToggleCallback(Function1 onCheckedChange, boolean checked) {
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        onCheckedChange.invoke(!checked);
        return Unit.INSTANCE;
    }
}
