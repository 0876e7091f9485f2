/*
 * A function object whose mode selects one of many queries or actions on the service, so one class
 * can serve wherever a no-argument callback is needed. Modes read the protection status, the first
 * underlying network or the whole list, whether switching is allowed, or whether the current plan
 * is allowed. Three modes instead mark the service connected and tear down the blocking guard.
 */
package app.vpn;

import kotlin.Unit;
import android.net.Network;
import com.velnovel.sornvpn.vpn.SornVpnService;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class VpnServiceProvider implements Function0 {
    public final int mode;
    public final SornVpnService service;

    public VpnServiceProvider(SornVpnService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        SornVpnService service = this.service;
        switch (this.mode) {
            case 0: {
                return service.protectionStatus().getStatus();
            }
            case 1: {
                // Returns null when the service has no underlying networks.
                return (Network) CollectionsKt.firstOrNull(service.underlyingNetworks);
            }
            case 2: {
                // Modes 2, 5 and 13, and every unlisted mode, return isSwitchable(true).
                return service.isSwitchable(true);
            }
            case 3: {
                return (Network) CollectionsKt.firstOrNull(service.underlyingNetworks);
            }
            case 4: {
                service.setConnectedFlag(true);
                TunnelSession2 guard = service.blockingGuard;
                if (guard == null) {
                    // The guard must be initialised; if it is not, this call throws, so the throw
                    // after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("blockingGuard");
                    throw null;
                }
                // The connected flag is set first, then the guard is closed, and only after that
                // does releaseGuard run.
                guard.close();
                service.releaseGuard();
                return Unit.INSTANCE;
            }
            case 5: {
                return service.isSwitchable(true);
            }
            case 6: {
                // True only when alwaysOn is exactly false; a null value gives false.
                return Intrinsics.areEqual(service.protectionStatus().alwaysOn, Boolean.FALSE);
            }
            case 7: {
                return (Network) CollectionsKt.firstOrNull(service.underlyingNetworks);
            }
            case 8: {
                return service.underlyingNetworks;
            }
            case 9: {
                service.setConnectedFlag(true);
                TunnelSession2 guard = service.blockingGuard;
                if (guard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockingGuard");
                    throw null;
                }
                guard.close();
                service.releaseGuard();
                return Unit.INSTANCE;
            }
            case 10: {
                return service.underlyingNetworks;
            }
            case 11: {
                TunnelController tunnelController = VpnStateHolder.state;
                // Reads the generation from the controller's current state value, asks for the
                // plan only if that generation is still current, and passes the result to
                // modeAllowed.
                return service.modeAllowed(tunnelController.getPlanIfCurrent(
                        ((VpnRuntimeState) ((MutableStateFlow) tunnelController.scope).getValue()).generation));
            }
            case 12: {
                service.setConnectedFlag(true);
                TunnelSession2 guard = service.blockingGuard;
                if (guard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockingGuard");
                    throw null;
                }
                guard.close();
                service.releaseGuard();
                return Unit.INSTANCE;
            }
            case 13: {
                return service.isSwitchable(true);
            }
            default: {
                return service.isSwitchable(true);
            }
        }
    }
}
