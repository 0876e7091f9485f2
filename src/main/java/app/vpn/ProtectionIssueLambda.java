/*
 * Turns a runtime state into a new one whose connection is in PROTECTION_ISSUE. The new connection
 * carries the recoverable flag and error given at construction, plus a fresh ProtectionStatus2.
 * The state passed in is not changed; the result is built through the copy helpers.
 */
package app.vpn;

import app.dns.filter.ConnectionPhase;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.ConsumerError;
import app.dns.filter.ProtectionStatus2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProtectionIssueLambda implements Function1 {
    public final boolean recoverable;
    public final ConsumerError error;

    public ProtectionIssueLambda(final boolean recoverable, final ConsumerError error) {
        this.recoverable = recoverable;
        this.error = error;
    }

    @Override
    public final Object invoke(final Object o) {
        final VpnRuntimeState state = (VpnRuntimeState)o;
        Intrinsics.checkNotNullParameter(state, "it");
        final ConnectionSnapshot connection = state.connection;
        final ProtectionStatus2 a = new ProtectionStatus2();
        // The recoverable flag fills the same boolean argument slot that MappingLambda kinds 4 and
        // 5 set to false.
        final VpnRuntimeState instance = VpnRuntimeState.copy(state, ConnectionSnapshot.copy$default(connection, ConnectionPhase.PROTECTION_ISSUE, null, null, null, null, null, null, null, null, a, null, this.recoverable, null, this.error, null, null, 38140), null, 0L, false, null, 62);
        return instance;
    }
}
