package app.dns.filter

/** How close the account is to expiry (AccountSummary.expiryStatus): active, expiring soon or expired. */
interface ExpiryStatus

/** The subscription has expired, or its expiry date is in the past. */
object ExpiredStatus : ExpiryStatus {
    override fun toString(): String = "Expired"
}
