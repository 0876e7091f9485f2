package app.extras;

import kotlin.jvm.internal.Intrinsics;

public final class ExtrasCopy extends ConnectContinuation {
    public ExtrasCopy(ConnectContinuation initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies initialExtras' entries into this instance's extras map at construction.
        this.extras.putAll(initialExtras.extras);
    }
}
