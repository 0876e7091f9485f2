/*
 * Interface for a tunnel backend. It has suspending handlers that take a connection plan, a run
 * method, a reconnecting flag and access to a socket router. Defaults give no excluded packages,
 * no lockdown and an empty event flow. httpLoggingSession delegates to onSignal.
 */
package app.vpn;

import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dns.filter.VpnConnectionPlan;
import kotlin.collections.EmptySet;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public interface TunnelSession {
    default Set getExcludedPackages() {
        // An immutable empty set; implementers override this to exclude packages.
        return EmptySet.INSTANCE;
    }

    BackendVerification getSocketRouter();

    Object handleState(VpnConnectionPlan vpnConnectionPlan, ContinuationImpl continuation);

    default Object httpLoggingSession(Continuation continuation) {
        // The continuation is cast to ContinuationImpl, so any other Continuation type throws
        // ClassCastException.
        Object result = onSignal((ContinuationImpl) continuation);
        // The suspension marker is passed up unchanged. Otherwise onSignal's result is dropped and
        // Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    default boolean isLockdown(VpnConnectionPlan vpnConnectionPlan) {
        return false;
    }

    boolean isReconnecting();

    Object onEvent(VpnConnectionPlan vpnConnectionPlan, ContinuationImpl continuation);

    Object onSignal(ContinuationImpl continuation);

    Object run(Continuation continuation);

    default Flow events() {
        return FlowKt.emptyFlow();
    }
}
