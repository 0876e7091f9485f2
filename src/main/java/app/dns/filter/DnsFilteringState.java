/*
 * Immutable value holding a DNS filtering verification phase, the applied profile, whether the
 * path was verified, and an optional message. The mask constructor builds starting states, and
 * copy$default derives a new state from an existing one, field by field. equals, hashCode and
 * toString cover all four fields.
 */
package app.dns.filter;

import com.velnovel.sornvpn.domain.DnsFilterProfile;
import kotlin.jvm.internal.Intrinsics;

public final class DnsFilteringState {
    /**
     * Null when no profile has been applied; the mask constructor also leaves it null whenever bit
     * 2 is set.
     */
    public final DnsFilterProfile applied;
    public final DnsVerificationState phase;
    public final String message;
    public final boolean pathVerified;

    /**
     * Only phase is null-checked; applied and message may be null, and equals and hashCode treat a
     * null there as a normal value.
     */
    public DnsFilteringState(DnsVerificationState phase, DnsFilterProfile applied, boolean pathVerified, String message) {
        Intrinsics.checkNotNullParameter(phase, "phase");
        this.phase = phase;
        this.applied = applied;
        this.pathVerified = pathVerified;
        this.message = message;
    }

    /** No profile yet: Unavailable (Kotlin callers write DnsFilteringState()). */
    public DnsFilteringState() {
        // Mask 3 sets bits 1 and 2 in the mask constructor, so the null profile is discarded and
        // pathVerified and message start as false and null.
        this(null, 3);
    }

    public DnsFilteringState(DnsFilterProfile dnsFilterProfile, int i) {
        // Bit 1 picks Unavailable over Pending, and bit 2 drops the given profile. For example,
        // mask 0 with a profile gives Pending with that profile applied, while pathVerified and
        // message always start false and null.
        this((i & 1) != 0 ? DnsVerificationState.Unavailable : DnsVerificationState.Pending, (i & 2) != 0 ? null : dnsFilterProfile, false, null);
    }

    /**
     * Bits 1, 2, 4 and 8 keep phase, applied, pathVerified and message from the source.
     */
    public static DnsFilteringState copy$default(DnsFilteringState dnsFilteringState, DnsVerificationState dnsVerificationState, DnsFilterProfile dnsFilterProfile, boolean z, String str, int i) {
        if ((i & 1) != 0) {
            dnsVerificationState = dnsFilteringState.phase;
        }
        if ((i & 2) != 0) {
            dnsFilterProfile = dnsFilteringState.applied;
        }
        if ((i & 4) != 0) {
            z = dnsFilteringState.pathVerified;
        }
        if ((i & 8) != 0) {
            str = dnsFilteringState.message;
        }
        dnsFilteringState.getClass();
        // With a bit clear, the passed value is used even when null. Only phase is then rejected,
        // by the main constructor, so mask 14 with a null phase throws.
        return new DnsFilteringState(dnsVerificationState, dnsFilterProfile, z, str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DnsFilteringState)) {
            return false;
        }
        DnsFilteringState dnsFilteringState = (DnsFilteringState) obj;
        if (this.phase != dnsFilteringState.phase) {
            return false;
        }
        if (!Intrinsics.areEqual(this.applied, dnsFilteringState.applied)) {
            return false;
        }
        if (this.pathVerified != dnsFilteringState.pathVerified) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, dnsFilteringState.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.phase.hashCode() * 31;
        DnsFilterProfile dnsFilterProfile = this.applied;
        // Fields are folded in the order phase, applied, pathVerified, message with multiplier 31,
        // and a null applied or message contributes 0, matching equals.
        int m = ((hashCode + (dnsFilterProfile == null ? 0 : dnsFilterProfile.hashCode())) * 31 + Boolean.hashCode(this.pathVerified)) * 31;
        String str = this.message;
        return m + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DnsFilteringState(phase=" + this.phase + ", applied=" + this.applied + ", pathVerified=" + this.pathVerified + ", message=" + this.message + ")";
    }
}
