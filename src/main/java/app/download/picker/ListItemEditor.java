/*
 * Callback that replaces one entry of a list held in Compose state with a given id string, then
 * clears an editing flag. The list is copied, changed and written back as a new object, so the
 * state gets a new value instead of an in-place edit.
 */
package app.download.picker;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemEditor implements Function1 {
    public final int index;
    public final MutableState listState;
    public final MutableState editing;

    public ListItemEditor(MutableState mutableState, int i, MutableState mutableState2) {
        this.listState = mutableState;
        this.index = i;
        this.editing = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "id");
        MutableState mutableState = this.listState;
        // A copy is written back because changing the stored list in place would leave the state
        // holding the same object. The set call throws IndexOutOfBoundsException when index is
        // outside the current list size.
        ArrayList mutableList = (ArrayList) CollectionsKt.toMutableList((List) mutableState.getValue());
        mutableList.set(this.index, str);
        mutableState.setValue(mutableList);
        // The editing flag is cleared only after the new list has been stored.
        this.editing.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
