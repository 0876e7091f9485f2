/*
 * Holds one account's identity, expiry instant, subscription status and optional plan length, and
 * turns them into an ExpiryStatus by comparing calendar days. expiryStatus reads the current clock
 * and the system default time zone, so its answer changes with both. equals, hashCode and toString
 * treat all five fields as the value.
 */
package app.dns.filter;


import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

public final class AccountSummary {
    public final String accountId;
    public final Instant expiresAt;
    public final SubscriptionStatus status;
    public final String username;
    public final Integer planDays;

    public AccountSummary(String id, String username, Instant expiresAt, SubscriptionStatus status, Integer planDays) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(username, "username");
        this.accountId = id;
        this.username = username;
        this.expiresAt = expiresAt;
        this.status = status;
        this.planDays = planDays;
    }

    public static final ExpiryStatus expiryStatus(AccountSummary accountSummary) {
        Instant now = Instant.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        // Throws NullPointerException right away when the summary passed in is null.
        accountSummary.getClass();
        ChronoUnit chronoUnit = ChronoUnit.DAYS;
        LocalDate localDate = now.atZone(ZoneId.systemDefault()).toLocalDate();
        Instant instant = accountSummary.expiresAt;
        // Days are counted between local calendar dates, not 24-hour spans: an expiry at 01:00 on
        // the next local day gives 1 even when only two hours remain.
        long days = chronoUnit.between(localDate, instant.atZone(ZoneId.systemDefault()).toLocalDate());
        // EXPIRED status wins over any date; otherwise days below 0 give Expired, 0 to 3 give
        // ExpiresSoon with that count, and 4 or more give Active with the expiry instant.
        return (accountSummary.status == SubscriptionStatus.EXPIRED || days < 0) ? ExpiredStatus.INSTANCE : days <= 3 ? new ExpiresSoonStatus(days) : new ActiveStatus(instant);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountSummary)) {
            return false;
        }
        AccountSummary accountSummary = (AccountSummary) other;
        return Intrinsics.areEqual(this.accountId, accountSummary.accountId) && Intrinsics.areEqual(this.username, accountSummary.username) && Intrinsics.areEqual(this.expiresAt, accountSummary.expiresAt) && this.status == accountSummary.status && Intrinsics.areEqual(this.planDays, accountSummary.planDays);
    }

    public final int hashCode() {
        int result = (this.status.hashCode() + ((this.expiresAt.hashCode() + (this.accountId.hashCode() * 31 + this.username.hashCode()) * 31) * 31)) * 31;
        Integer planDays = this.planDays;
        // A null planDays contributes 0 to the hash.
        return result + (planDays == null ? 0 : planDays.hashCode());
    }

    public final String toString() {
        return "AccountSummary(id=" + this.accountId + ", username=" + this.username + ", expiresAt=" + this.expiresAt + ", status=" + this.status + ", planDays=" + this.planDays + ")";
    }
}
