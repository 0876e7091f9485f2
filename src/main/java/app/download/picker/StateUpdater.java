/*
 * Callback that writes its single argument into a MutableState, with the kind choosing which type
 * the argument must have. Kinds 0 to 5 and 9 require a non-null String. Kinds 6, 7, 8 and every
 * other value require a Boolean. Each case stores the argument unchanged and returns Unit.
 */
package app.download.picker;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdater implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateUpdater(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every case writes to the same state, so kind changes only the type check. For example,
        // the kind 0 instance used by the location search stores the typed query.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // A non-String argument fails the cast with ClassCastException. A null argument
                // passes the cast but throws here, naming the parameter "it", before the state is
                // written.
                Intrinsics.checkNotNullParameter(str, "it");
                this.state.setValue(str);
                break;
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                this.state.setValue(str2);
                break;
            case 2:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                this.state.setValue(str3);
                break;
            case 3:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "it");
                this.state.setValue(str4);
                break;
            case 4:
                String str5 = (String) obj;
                Intrinsics.checkNotNullParameter(str5, "it");
                this.state.setValue(str5);
                break;
            case 5:
                String str6 = (String) obj;
                Intrinsics.checkNotNullParameter(str6, "it");
                this.state.setValue(str6);
                break;
            case 6:
                ((Boolean) obj).booleanValue();
                this.state.setValue(obj);
                break;
            case 7:
                ((Boolean) obj).booleanValue();
                this.state.setValue(obj);
                break;
            case 8:
                ((Boolean) obj).booleanValue();
                this.state.setValue(obj);
                break;
            case 9:
                String str7 = (String) obj;
                Intrinsics.checkNotNullParameter(str7, "it");
                this.state.setValue(str7);
                break;
            // This case covers kinds above 9 and negative kinds, all handled as Booleans.
            default:
                ((Boolean) obj).booleanValue();
                this.state.setValue(obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
