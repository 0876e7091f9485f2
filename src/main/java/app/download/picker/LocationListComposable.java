/*
 * Wraps fixed arguments into a two-argument composable lambda. When called with a composer, the
 * lambda passes its stored kind, list, label and both callbacks to LocationScreens.locationPicker.
 */
package app.download.picker;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationListComposable implements Function2 {
    public final int kind;
    public final String label;
    public final ArrayList items;
    public final Function0 onClick;
    public final Function1 onSelect;

    /**
     * The constructor takes the list before the label, which is the reverse of the field order.
     */
    public LocationListComposable(int i, ArrayList arrayList, String str, Function0 callback0, Function1 callback1, int i2) {
        this.kind = i;
        this.items = arrayList;
        this.label = str;
        this.onClick = callback0;
        this.onSelect = callback1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // A constant 3073 passed through updateChangedFlags is used in place of the incoming
        // flags, so the callee's skip decision does not depend on what the caller reported.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
        LocationScreens.locationPicker(this.kind, this.items, this.label, this.onClick, this.onSelect, (Composer) obj, changedFlags);
        return Unit.INSTANCE;
    }
}
