/*
 * A no-argument function reference bound to a VpnViewModel receiver. invoke starts a coroutine in
 * the view model's viewModelScope that runs a DrawStyle built from the view model and an int code
 * chosen by kind, then returns Unit at once without waiting for that coroutine. One class
 * therefore serves six different actions, told apart by the kind passed to the constructor.
 */
package app.ui.vpn;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class ActionLauncher extends AdaptedFunctionReference implements Function0 {
    /**
     * Chooses the code passed to DrawStyle: kind 0 gives 4, 1 gives 0, 2 gives 2, 3 gives 3, 4
     * gives 5, and any other value gives 1.
     */
    public final int kind;

    public ActionLauncher(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VpnViewModel vm = (VpnViewModel) this.receiver;
                // getClass() here serves as a null check: a null receiver throws
                // NullPointerException before any coroutine is launched.
                vm.getClass();
                // An empty extra context and default start mean the coroutine runs on the scope's
                // own dispatcher and is scheduled immediately; it is cancelled together with
                // viewModelScope when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawStyle(vm, null, 4));
                return Unit.INSTANCE;
            case 1:
                VpnViewModel vm2 = (VpnViewModel) this.receiver;
                vm2.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawStyle(vm2, null, 0));
                return Unit.INSTANCE;
            case 2:
                VpnViewModel vm3 = (VpnViewModel) this.receiver;
                vm3.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawStyle(vm3, null, 2));
                return Unit.INSTANCE;
            case 3:
                VpnViewModel vm4 = (VpnViewModel) this.receiver;
                vm4.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawStyle(vm4, null, 3));
                return Unit.INSTANCE;
            case 4:
                VpnViewModel vm5 = (VpnViewModel) this.receiver;
                vm5.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawStyle(vm5, null, 5));
                return Unit.INSTANCE;
            // Any kind outside 0 to 4, negative values included, lands here and uses code 1.
            default:
                VpnViewModel vm6 = (VpnViewModel) this.receiver;
                vm6.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm6), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawStyle(vm6, null, 1));
                return Unit.INSTANCE;
        }
    }
}
