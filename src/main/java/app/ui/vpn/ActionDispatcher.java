/*
 * Adapts one-argument callbacks onto a view model or a vector, and the variant fixed at
 * construction picks the behavior. Variant 0 starts a connection coroutine for a chosen location.
 * Variant 1 forwards a state transform. Any other variant appends the argument to a MutableVector
 * receiver. Each call returns Unit.
 */
package app.ui.vpn;

import androidx.lifecycle.ViewModelKt;

import app.ralralin.connection.ConnectionCoroutine;
import app.dns.filter.VpnLocation;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;
import androidx.compose.runtime.collection.MutableVector;

public final class ActionDispatcher extends AdaptedFunctionReference implements Function1 {
    /**
     * Picks the branch in invoke, so the receiver given to the super constructor must match it: a
     * VpnViewModel for 0 and 1, a MutableVector otherwise, or the casts throw ClassCastException.
     */
    public final int variant;

    public ActionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0: {
                VpnLocation location = (VpnLocation) p1;
                VpnViewModel vpnViewModel = (VpnViewModel) this.receiver;
                BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectionCoroutine(vpnViewModel, location, null, 6));
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 transform = (Function1) p1;
                ((VpnViewModel) this.receiver).launchUpdate(transform);
                return Unit.INSTANCE;
            }
            default: {
                // The element type is a shrunk library class nobody here names; MutableVector takes any Object.
                Object item = p1;
                ((MutableVector) this.receiver).add(item);
                return Unit.INSTANCE;
            }
        }
    }
}
