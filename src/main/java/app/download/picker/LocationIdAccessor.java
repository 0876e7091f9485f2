/*
 * Kotlin property reference to a VpnLocation's id, shared as one static instance whose get reads
 * the field directly.
 */
package app.download.picker;

import app.dns.filter.VpnLocation;
import kotlin.jvm.internal.PropertyReference1Impl;

/** Property reference to {@code VpnLocation.id}. */
public final class LocationIdAccessor extends PropertyReference1Impl {
    public static final LocationIdAccessor ID_ACCESSOR = new LocationIdAccessor(VpnLocation.class, "id", "getId()Ljava/lang/String;", 0);

    @Override
    public final Object get(Object o) {
        // Any argument that is not a VpnLocation fails with a ClassCastException.
        return ((VpnLocation) o).id;
    }

    public LocationIdAccessor(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
