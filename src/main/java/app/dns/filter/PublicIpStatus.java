/*
 * Pairs a LoadState with an optional text value and rejects any pairing where the value's presence
 * disagrees with AVAILABLE. The shared IDLE, LOADING and UNAVAILABLE constants come from the mask
 * constructor, which always supplies a null value.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

public final class PublicIpStatus {
    public static final PublicIpStatus IDLE;
    public static final PublicIpStatus LOADING;
    public static final PublicIpStatus UNAVAILABLE;
    public final LoadState state;
    public final String value;

    static {
        int defstate = 3;
        // Mask 3 has bit 1 set, so the null state is replaced by LoadState.IDLE; LOADING and
        // UNAVAILABLE pass mask 2, whose bit 1 is clear, so their given state is kept.
        IDLE = new PublicIpStatus(null, defstate);
        LOADING = new PublicIpStatus(LoadState.LOADING, 2);
        UNAVAILABLE = new PublicIpStatus(LoadState.UNAVAILABLE, 2);
    }
    public PublicIpStatus(LoadState state, String value) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
        this.value = value;
        LoadState available = LoadState.AVAILABLE;
        // A value is present exactly when the state is AVAILABLE.
        if ((((state == available) ^ (value != null)) ? 1 : 0) != 0) {
            // Example: AVAILABLE with null and LOADING with a text value both throw here;
            // AVAILABLE with a text value and IDLE with null pass.
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public PublicIpStatus(LoadState loadState, int defstate) {
        // Because the value is always null, passing AVAILABLE with bit 1 clear fails the check in
        // the main constructor.
        this((defstate & 1) != 0 ? LoadState.IDLE : loadState, null);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PublicIpStatus)) {
            return false;
        }
        PublicIpStatus publicIpStatus = (PublicIpStatus) other;
        return this.state == publicIpStatus.state && Intrinsics.areEqual(this.value, publicIpStatus.value);
    }

    public final int hashCode() {
        int result = this.state.hashCode() * 31;
        String value = this.value;
        return result + (value == null ? 0 : value.hashCode());
    }

    public final String toString() {
        return "PublicIpStatus(state=" + this.state + ", value=" + this.value + ")";
    }
}
