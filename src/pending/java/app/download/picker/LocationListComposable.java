package app.download.picker;

import runtime.Composer;
import runtime.ComposeUtils;
import core.Unit;
import functions.Callback0;
import functions.Callback1;
import functions.Function2;

import java.util.ArrayList;

public final class LocationListComposable implements Function2 {
    public final int kind;
    public final String label;
    public final ArrayList items;
    public final Callback0 onClick;
    public final Callback1 onSelect;

    public LocationListComposable(int i, ArrayList arrayList, String str, Callback0 callback0, Callback1 callback1, int i2) {
        this.kind = i;
        this.items = arrayList;
        this.label = str;
        this.onClick = callback0;
        this.onSelect = callback1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int changedFlags = ComposeUtils.updateChangedFlags(3073);
        // Fields go through in the order the constructor received them, except that label and
        // items swap places.
        LocationScreens.locationPicker(this.kind, this.items, this.label, this.onClick, this.onSelect, (Composer) obj, changedFlags);
        return Unit.INSTANCE;
    }
}
