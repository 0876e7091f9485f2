/*
 * A property reference to InstalledApp's packageName held as one shared instance; get reads the
 * field straight from the object and throws ClassCastException for any other type.
 */
package app.vpn.settings;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.dns.filter.InstalledApp;

public final class PackageNameProperty extends PropertyReference1Impl {
    public static final PackageNameProperty INSTANCE = new PackageNameProperty(InstalledApp.class, "packageName", "getPackageName()Ljava/lang/String;", 0);

    @Override
    public final Object get(Object obj) {
        return ((InstalledApp) obj).packageName;
    }

    public PackageNameProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
