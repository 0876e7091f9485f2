/*
 * Click action that hands the location's id to onClick; both values of kind make the same call.
 */
package app.download.picker;

import app.dns.filter.VpnLocation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the location's id to the click callback. */
public final class LocationClickAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final VpnLocation location;

    public LocationClickAction(Function1 onClick, VpnLocation location, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.location = location;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // location must be non-null, or reading its id throws a NullPointerException.
                    String id = location.id;
                    onClick.invoke(id);
                    break;
                }
            default:
                {
                    String id = location.id;
                    onClick.invoke(id);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
