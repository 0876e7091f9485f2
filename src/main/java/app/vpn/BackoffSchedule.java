/*
 * Holds an ordered list of retry delays. The no-argument constructor gives 0, 2, 5, 10, 30 and 60
 * seconds, in milliseconds.
 */
package app.vpn;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class BackoffSchedule {
    public final List backoffDelays;

    public BackoffSchedule(List list) {
        this.backoffDelays = list;
    }

    public BackoffSchedule() {
        // Retry delays in milliseconds
        List listOf = ArraysKt.asList(new Long[]{0L, 2000L, 5000L, 10000L, 30000L, 60000L});
        this.backoffDelays = listOf;
    }
}
