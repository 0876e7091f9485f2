/*
 * ExpiryStatus for an account near its end, carrying the whole calendar days left; equality and
 * hashing use only that count.
 */
package app.dns.filter;

public final class ExpiresSoonStatus implements ExpiryStatus {
    /**
     * From AccountSummary.expiryStatus this is 0 to 3; 0 means expiry falls on the current local
     * day.
     */
    public final long days;

    public ExpiresSoonStatus(long days) {
        this.days = days;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpiresSoonStatus)) {
            return false;
        }
        return this.days == ((ExpiresSoonStatus) other).days;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.days);
    }

    public final String toString() {
        return "ExpiresSoon(days=" + this.days + ")";
    }
}
