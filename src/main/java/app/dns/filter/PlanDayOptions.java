/*
 * Exposes one static set of the allowed plan lengths 15, 30, 45 and 60, built once when the class
 * loads.
 */
package app.dns.filter;

import java.util.Set;
import kotlin.collections.ArraysKt;

public abstract class PlanDayOptions {
    public static final Set PLAN_DAYS = ArraysKt.toSet(new Integer[]{15, 30, 45, 60});
}
