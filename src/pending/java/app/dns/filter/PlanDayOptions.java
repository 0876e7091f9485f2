package app.dns.filter;

import java.util.Set;

public abstract class PlanDayOptions {
    /**
     * The fixed plan lengths in days; AccountSummary.planDays may also be null.
     */
    public static final Set PLAN_DAYS = l5.j_2.w0(new Integer[]{15, 30, 45, 60});
}
