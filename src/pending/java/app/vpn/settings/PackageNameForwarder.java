package app.vpn.settings;

import core.Unit;

import functions.Callback1;

import app.dns.filter.InstalledApp;

/**
 * Turns a Boolean change event into the app's package name. Both true and false send the same
 * packageName, and a null Boolean throws while unboxing.
 */
public final class PackageNameForwarder implements Callback1 {
    public final Callback1 callback;
    public final InstalledApp info;

    public PackageNameForwarder(Callback1 callback1, InstalledApp installedApp) {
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
