/*
 * ExpiryStatus for an account that is neither expired nor close to expiry;
 * AccountSummary.expiryStatus builds it when four or more calendar days remain, and equality and
 * hashing follow the stored expiry instant.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;

public final class ActiveStatus implements ExpiryStatus {
    public final Instant instant;

    public ActiveStatus(Instant instant) {
        this.instant = instant;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActiveStatus)) {
            return false;
        }
        return Intrinsics.areEqual(this.instant, ((ActiveStatus) other).instant);
    }

    @Override
    public final int hashCode() {
        return this.instant.hashCode();
    }

    public final String toString() {
        return "Active(instant=" + this.instant + ")";
    }
}
