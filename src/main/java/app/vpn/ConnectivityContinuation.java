/*
 * Holds the saved locals and the last result for a suspended call to VpnController.awaitInternet.
 * When resumed, it re-enters that method with itself, so awaitInternet can continue from its saved
 * point rather than start fresh.
 */
package app.vpn;

import android.net.ConnectivityManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class ConnectivityContinuation extends ContinuationImpl {
    public ConnectivityManager connectivityManager;
    public int savedCount;
    public int savedAttempt;
    public Object savedResult;
    public int savedIndex;
    public final VpnController owner;

    public ConnectivityContinuation(VpnController vpnStateEngine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = vpnStateEngine;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // Setting the sign bit marks this frame as resumed, following the Kotlin coroutine
        // convention.
        this.savedIndex |= Integer.MIN_VALUE;
        return this.owner.awaitInternet(this);
    }
}
