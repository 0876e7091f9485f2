/*
 * Property reference to a VpnLocation's id, shared through ID_GETTER; get reads the id field of
 * the location it is given.
 */
package app.download.picker;

import app.dns.filter.VpnLocation;
import kotlin.jvm.internal.PropertyReference1Impl;

/** Property reference to {@code VpnLocation.id}, used as the lazy list key. */
public final class LocationIdGetter extends PropertyReference1Impl {
    public static final LocationIdGetter ID_GETTER = new LocationIdGetter(VpnLocation.class, "id", "getId()Ljava/lang/String;", 0);

    @Override
    public final Object get(Object o) {
        // A null argument throws a NullPointerException when the field is read.
        return ((VpnLocation) o).id;
    }

    public LocationIdGetter(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
