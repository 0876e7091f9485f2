package app.vpn;

import com.velnovel.sornvpn.vpn.SornVpnService;

import java.util.concurrent.CancellationException;

public final class GenerationStateLogger implements z5.c_2 {
    public final SornVpnService service;
    public final long generation;

    public GenerationStateLogger(SornVpnService sornVpnService, long j) {
        this.service = sornVpnService;
        this.generation = j;
    }

    /**
     * Only a CancellationException leads to the snapshot pairs being built. Null or any other
     * Throwable is ignored, and k5.o_2.a is returned either way.
     */
    @Override
    public final Object k(Object obj) {
        Throwable th = (Throwable) obj;
        int i = SornVpnService.stable;
        if (th instanceof CancellationException) {
            // The snapshot is read at cancellation time, so current_generation may already differ
            // from generation.
            ServiceStateSnapshot value = (ServiceStateSnapshot) ((n6.q0_2) ServiceStateStore.INSTANCE.state).getValue();
            l5.t_2.G(new k5.h_2[] {
                    new k5.h_2("generation", Long.valueOf(this.generation)),
                    new k5.h_2("current_generation", value.currentGeneration),
                    new k5.h_2("physical_available", value.physicalAvailable),
                    new k5.h_2("phase", value.status.phase.name()),
                    new k5.h_2("service_scope_active", Boolean.valueOf(k6.z_2.q(this.service.serviceScope)))
            });
        }
        return k5.o_2.a;
    }
}
