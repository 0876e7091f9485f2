/*
 * Two-argument callback, taking an Integer and a Long, that updates the shared kill-switch setting
 * in VpnStateHolder.state with the stored timeout and then refreshes the service notification.
 * Mode 0 takes the active flag from the service's blockingGuard session; every other mode asks
 * service.isSwitchable(true).
 */
package app.vpn;

import com.velnovel.sornvpn.vpn.SornVpnService;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReconnectAction implements Function2 {

    public final int mode;

    public final SornVpnService service;

    public final long timeoutMillis;

    public ReconnectAction(SornVpnService service, long timeoutMillis, int mode) {
        this.mode = mode;
        this.service = service;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        long timeoutMillis = this.timeoutMillis;
        SornVpnService service = this.service;
        Integer attempt = (Integer) obj;
        Long delayMillis = (Long) obj2;
        switch (mode) {
            case 0: {
                TunnelController st = VpnStateHolder.state;
                TunnelSession2 tunnelSession2 = service.blockingGuard;
                // blockingGuard is a late-initialised property: while it is null the Kotlin
                // runtime throws UninitializedPropertyAccessException, so neither the kill switch
                // nor the notification is updated.
                if (tunnelSession2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockingGuard");
                    throw null;
                }
                // isActive is true only while the session holds a tunnel descriptor that has not
                // been marked closing.
                st.setKillSwitch(timeoutMillis, tunnelSession2.isActive());
                MapsKt.mapOf(new Pair("attempt", attempt), new Pair("delay_millis", delayMillis));
                service.updateNotification();
                return unit;
            }
            default: {
                VpnStateHolder.state.setKillSwitch(timeoutMillis, service.isSwitchable(true));
                service.updateNotification();
                return unit;
            }
        }
    }
}
