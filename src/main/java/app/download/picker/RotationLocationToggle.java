package app.download.picker;

import java.util.Set;

import app.dns.filter.VpnLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click on a location card of the rotation list: hands the location to onToggle, which adds or
 * removes it, and refuses an eleventh with its message (DispatchLambda kind 7).
 */
public final class RotationLocationToggle implements Function0 {
    public final Set selection;
    public final VpnLocation location;
    public final Function1 onToggle;
    public final boolean selected;

    public RotationLocationToggle(Set selection, VpnLocation location, Function1 onToggle, boolean selected) {
        this.selection = selection;
        this.location = location;
        this.onToggle = onToggle;
        this.selected = selected;
    }

    @Override
    public final Object invoke() {
        onToggle.invoke(location);
        return Unit.INSTANCE;
    }
}
