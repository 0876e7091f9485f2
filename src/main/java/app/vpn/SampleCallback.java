package app.vpn;

import app.dns.filter.DownloadSample;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Connect button of a speed test result row: hands the sample's location id to onConnect. kind is
 * kept as the caller passes it (4).
 */
public final class SampleCallback implements Function0 {
    public final int kind;
    public final Function1 onConnect;
    public final DownloadSample sample;

    public SampleCallback(int kind, Function1 onConnect, DownloadSample sample) {
        this.kind = kind;
        this.onConnect = onConnect;
        this.sample = sample;
    }

    @Override
    public final Object invoke() {
        onConnect.invoke(sample.locationId);
        return Unit.INSTANCE;
    }
}
