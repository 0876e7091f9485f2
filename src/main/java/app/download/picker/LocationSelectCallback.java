package app.download.picker;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Pick in the location picker of one speed test slot: stores the picked id at that slot of the
 * selection (a list of two ids) and closes the picker.
 */
public final class LocationSelectCallback implements Function1 {
    public final MutableState selection;
    public final int slot;
    public final MutableState expanded;

    public LocationSelectCallback(MutableState selection, int slot, MutableState expanded) {
        this.selection = selection;
        this.slot = slot;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object id) {
        // A new list, so the state sees a change.
        ArrayList ids = new ArrayList((List) selection.getValue());
        ids.set(slot, (String) id);
        selection.setValue(ids);
        expanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
