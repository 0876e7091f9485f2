/*
 * An immutable snapshot of rotation settings and progress: whether rotation is on, how many items
 * are selected, an optional next time, pause and failure flags, and an attempt count. equals and
 * hashCode cover all six fields, so snapshots compare by value.
 */
package app.vpn;

import kotlin.jvm.internal.Intrinsics;

public final class RotationStatus {
    public final boolean enabled;
    public final int selectedCount;
    public final Long nextAtElapsedMillis;
    public final boolean paused;
    public final int attempts;
    public final boolean failed;

    /**
     * The no-argument form is disabled and paused, with zero count and attempts, no next time, and
     * not failed.
     */
    public RotationStatus() {
        this(false, 0, null, true, 0, false);
    }

    public RotationStatus(boolean enabled, int selectedCount, Long nextAtElapsedMillis, boolean paused,
                          int attempts, boolean failed) {
        this.enabled = enabled;
        this.selectedCount = selectedCount;
        this.nextAtElapsedMillis = nextAtElapsedMillis;
        this.paused = paused;
        this.attempts = attempts;
        this.failed = failed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RotationStatus) {
                RotationStatus other = (RotationStatus) o;
                if (enabled == other.enabled && selectedCount == other.selectedCount
                        && Intrinsics.areEqual(nextAtElapsedMillis, other.nextAtElapsedMillis)
                        && paused == other.paused && attempts == other.attempts && failed == other.failed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in declaration order as the running hash times 31 plus the next
        // field. A null next time adds 0, the same as 0L, so those two cases are told apart only
        // by equals.
        int result = Boolean.hashCode(this.enabled) * 31;
        int withCount = ((result + selectedCount) * 31);
        Long next = this.nextAtElapsedMillis;
        int withPaused = ((withCount + (next == null ? 0 : next.hashCode())) * 31 + Boolean.hashCode(paused)) * 31;
        int withAttempts = ((withPaused + attempts) * 31);
        return Boolean.hashCode(this.failed) + withAttempts;
    }

    @Override
    public final String toString() {
        return "RotationStatus(enabled=" + enabled + ", selectedCount=" + selectedCount + ", nextAtElapsedMillis="
                + nextAtElapsedMillis + ", paused=" + paused + ", attempts=" + attempts + ", failed=" + failed + ")";
    }
}
