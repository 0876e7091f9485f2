package app.vpn;

import android.os.CancellationSignal;

import k5.o_2;
import z5.c_2;

public final class CancelOnCompletion implements c_2 {

    public final int mode;

    public final CancellationSignal signal;

    public CancelOnCompletion(CancellationSignal signal, int mode) {
        this.mode = mode;
        this.signal = signal;
    }

    @Override
    public final Object k(Object obj) {
        int i = this.mode;
        switch (i) {
            case 0:
                Throwable throwable = (Throwable) obj;
                this.signal.cancel();
                return o_2.a;
            case 1:
                Throwable throwable2 = (Throwable) obj;
                this.signal.cancel();
                return o_2.a;
            default:
                Throwable throwable3 = (Throwable) obj;
                this.signal.cancel();
                return o_2.a;
        }
    }
}
