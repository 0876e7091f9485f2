/*
 * Completion callback, shaped as a Function1 from Throwable to Unit, bound to the service and to
 * one generation number. When the cause is a cancellation it reads the shared runtime state from
 * VpnStateHolder and builds a map that puts its own generation beside the current one, along with
 * the physical-network flag, the connection phase name and whether the service scope is still
 * active.
 */
package app.vpn;

import com.velnovel.sornvpn.vpn.SornVpnService;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class GenerationStateLogger implements Function1<Throwable, Unit> {
    public final SornVpnService service;
    /**
     * Captured at construction, so after a restart it can differ from the current generation read
     * from the shared state.
     */
    public final long generation;

    public GenerationStateLogger(SornVpnService sornVpnService, long j) {
        this.service = sornVpnService;
        this.generation = j;
    }

    /**
     * Only a CancellationException leads to the snapshot pairs being built. Null or any other
     * Throwable is ignored, and Unit.INSTANCE is returned either way.
     */
    @Override
    public final Unit invoke(Throwable obj) {
        Throwable th = (Throwable) obj;
        int i = SornVpnService.NOTIFICATION_ID;
        if (th instanceof CancellationException) {
            VpnRuntimeState value = (VpnRuntimeState) ((MutableStateFlow) VpnStateHolder.state.scope).getValue();
            MapsKt.mapOf(new Pair[] {
                    new Pair("generation", Long.valueOf(this.generation)),
                    new Pair("current_generation", value.generation),
                    new Pair("physical_available", value.physicalNetworkAvailable),
                    new Pair("phase", value.connection.phase.name()),
                    new Pair("service_scope_active", Boolean.valueOf(CoroutineScopeKt.isActive(this.service.scope)))
            });
        }
        return Unit.INSTANCE;
    }
}
