/*
 * Callback that cancels the stored Android CancellationSignal every time it is called and returns
 * Unit, whatever its mode.
 */
package app.vpn;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelOnCompletion implements Function1 {

    public final int mode;

    public final CancellationSignal signal;

    public CancelOnCompletion(CancellationSignal signal, int mode) {
        this.mode = mode;
        this.signal = signal;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        // All three branches are the same: the argument is cast to Throwable, where null passes
        // and any other type throws ClassCastException, then the signal is cancelled.
        switch (i) {
            case 0:
                Throwable throwable = (Throwable) obj;
                this.signal.cancel();
                return Unit.INSTANCE;
            case 1:
                Throwable throwable2 = (Throwable) obj;
                this.signal.cancel();
                return Unit.INSTANCE;
            default:
                Throwable throwable3 = (Throwable) obj;
                this.signal.cancel();
                return Unit.INSTANCE;
        }
    }
}
