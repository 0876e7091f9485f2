/*
 * One function class with two behaviours, chosen by which constructor built it. Kind 0 reacts to
 * native tunnel events for a ServiceConfig: it updates the connected flag, completes the deferred
 * with the outcome and triggers loss handling. Kind 1 records each connection step in a shared
 * reference and applies it to the global TunnelController under its lock, refreshing the service
 * notification when the state changed. Both carry the generation they were created for.
 */
package app.vpn;

import kotlin.Pair;
import app.dns.filter.ConnectionStep;
import com.velnovel.sornvpn.vpn.SornVpnService;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class VpnEventHandler implements Function1 {
    public final int kind;
    public final Object target;
    public final long generation;
    public final Object callback;

    /**
     * Kind 0: target is the ServiceConfig, and callback is the deferred that receives the connect
     * outcome.
     */
    public VpnEventHandler(ServiceConfig target, long generation, CompletableDeferred callback) {
        this.kind = 0;
        this.target = target;
        this.generation = generation;
        this.callback = callback;
    }

    public VpnEventHandler(Ref.ObjectRef target, SornVpnService callback, long generation) {
        this.kind = 1;
        this.target = target;
        this.callback = callback;
        this.generation = generation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                ServiceConfig thisService = (ServiceConfig) target;
                long expectedEpoch = generation;
                CompletableDeferred cont = (CompletableDeferred) callback;
                NativeEvent event = (NativeEvent) obj;
                Intrinsics.checkNotNullParameter(event, "event");
                // Events from an older connection generation are ignored.
                if (thisService.generation == expectedEpoch) {
                    String tag = event.name();
                    MapsKt.mapOf(new Pair("event", tag));
                    // The first constant is ignored. The second sets connected and completes with
                    // true, and every later constant is treated as a drop.
                    switch (event.ordinal()) {
                        case 0: {
                            break;
                        }
                        case 1: {
                            thisService.connected = true;
                            // complete takes effect only the first time, so a drop after success
                            // leaves the deferred at true.
                            cont.complete(true);
                            break;
                        }
                        default: {
                            thisService.connected = false;
                            cont.complete(false);
                            // Loss handling runs only from HEALTHY or CONNECTING, so a drop
                            // reported while UNAVAILABLE or UNHEALTHY does not trigger it.
                            if (thisService.phase == VpnPhase.HEALTHY || thisService.phase == VpnPhase.CONNECTING) {
                                thisService.onConnectionLost();
                            }
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Ref.ObjectRef ref = (Ref.ObjectRef) target;
                SornVpnService service = (SornVpnService) callback;
                long epoch = generation;
                ConnectionStep step = (ConnectionStep) obj;
                ref.element = step;
                TunnelController stateHolder = VpnStateHolder.state;
                boolean changed;
                // applyUpdate runs while holding the controller's monitor, so concurrent step
                // updates apply one at a time.
                synchronized (stateHolder) {
                    Intrinsics.checkNotNullParameter(step, "step");
                    changed = stateHolder.applyUpdate(epoch, new ProfileStateMapper(1, step));
                }
                if (changed) service.updateNotification();
                return Unit.INSTANCE;
            }
        }
    }
}
