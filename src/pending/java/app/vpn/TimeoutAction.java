/*
 * Timeout callback for ConnectionMonitor. When its token still matches the monitor's timeoutToken,
 * it clears timeoutPending before calling refresh.
 */
package app.vpn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimeoutAction implements Function0 {
    public final ConnectionMonitor monitor;
    public final long token;

    public TimeoutAction(final ConnectionMonitor monitor, final long token) {
        this.monitor = monitor;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        // only acts if no newer timeout has been scheduled since
        if (this.monitor.timeoutToken == this.token) {
            this.monitor.timeoutPending = false;
            this.monitor.refresh();
        }
        return Unit.INSTANCE;
    }
}
