package app.download.picker;

import app.dns.filter.VpnLocation;

/** Passes the location's id to the click callback. */
public final class LocationClickAction implements z5.a_2 {
    public final int kind;
    public final z5.c_2 onClick;
    public final VpnLocation location;

    public LocationClickAction(z5.c_2 onClick, VpnLocation location, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.location = location;
    }

    @Override
    public final Object a() {
        // kind does not change behaviour: every value passes location.id to onClick.
        switch (kind) {
            case 0:
                {
                    String id = location.id;
                    onClick.k(id);
                    break;
                }
            default:
                {
                    String id = location.id;
                    onClick.k(id);
                    break;
                }
        }
        return k5.o_2.a;
    }
}
