/*
 * Holds the last result for a suspended call to ApkUpdateVerifier.classifyIpv6Risk. When resumed,
 * it stores the value, marks itself as resumed and re-enters that method with itself.
 */
package app.vpn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class NetworkContinuation extends ContinuationImpl {
    public Object result;
    public int savedIndex;
    public final ApkUpdateVerifier owner;

    public NetworkContinuation(ApkUpdateVerifier apkUpdateVerifier, ContinuationImpl continuation) {
        super(continuation);
        this.owner = apkUpdateVerifier;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells classifyIpv6Risk that this is a resumption, not a fresh call.
        this.savedIndex |= Integer.MIN_VALUE;
        // Re-entry passes false as the first argument; this frame stores no copy of the original
        // one.
        return this.owner.classifyIpv6Risk(false, this);
    }
}
