/*
 * Adapts a Boolean change callback: whatever Boolean arrives, it forwards the stored app's
 * packageName to the wrapped function, so turning on and turning off send the same value.
 */
package app.vpn.settings;

import kotlin.Unit;


import app.dns.filter.InstalledApp;
import kotlin.jvm.functions.Function1;

public final class PackageNameForwarder implements Function1 {
    public final Function1 callback;
    public final InstalledApp info;

    public PackageNameForwarder(Function1 callback1, InstalledApp installedApp) {
        this.callback = callback1;
        this.info = installedApp;
    }

    @Override
    public final Object invoke(Object ox) {
        ((Boolean) ox).booleanValue();
        callback.invoke(this.info.packageName);
        return Unit.INSTANCE;
    }
}
