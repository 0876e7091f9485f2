/*
 * Immutable snapshot of a download comparison: whether it is running, a phase string, an optional
 * location, the samples list, an optional error and a stale flag. The mask constructor builds idle
 * or preparing starting states with no samples. copy$default derives a new state that clears
 * running and sets stale unless bits 1 and 32 are set.
 */
package app.dns.filter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

public final class DownloadComparisonState {
    public final String error;
    public final String locationId;
    public final String phase;
    public final boolean running;
    public final List samples;
    public final boolean stale;

    /**
     * Only phase is null-checked here; samples is not, although hashCode calls samples.hashCode().
     */
    public DownloadComparisonState(boolean z, String str, String str2, List list, String str3, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "phase");
        this.running = z;
        this.phase = str;
        this.locationId = str2;
        this.samples = list;
        this.error = str3;
        this.stale = z2;
    }

    public DownloadComparisonState(int i, String str) {
        // Bit 1 clear means running, bit 2 set picks idle over preparing, and bit 16 set drops the
        // error. For example, mask 0 gives a running preparing state with str as its error, and
        // mask 19 gives a stopped idle state with no error. In both, location is null, samples
        // empty and stale false.
        this((i & 1) == 0, (i & 2) != 0 ? "idle" : "preparing", null, EmptyList.INSTANCE, (i & 16) != 0 ? null : str, false);
    }

    public static DownloadComparisonState copy$default(DownloadComparisonState downloadComparisonState, String str, String str2, List list, String str3, int i) {
        // Unless kept from the source, running is reset and the state is marked stale
        boolean z = (i & 1) != 0 ? downloadComparisonState.running : false;
        if ((i & 2) != 0) {
            str = downloadComparisonState.phase;
        }
        if ((i & 4) != 0) {
            str2 = downloadComparisonState.locationId;
        }
        if ((i & 8) != 0) {
            list = downloadComparisonState.samples;
        }
        if ((i & 16) != 0) {
            str3 = downloadComparisonState.error;
        }
        // For example, mask 30 keeps phase, location, samples and error from the source but yields
        // running false and stale true, while mask 63 reproduces the source exactly.
        boolean z2 = (i & 32) != 0 ? downloadComparisonState.stale : true;
        downloadComparisonState.getClass();
        Intrinsics.checkNotNullParameter(str, "phase");
        // A caller replacing phase or samples must pass non-null values; these checks throw
        // otherwise.
        Intrinsics.checkNotNullParameter(list, "samples");
        return new DownloadComparisonState(z, str, str2, list, str3, z2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadComparisonState)) {
            return false;
        }
        DownloadComparisonState downloadComparisonState = (DownloadComparisonState) obj;
        if (this.running != downloadComparisonState.running) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phase, downloadComparisonState.phase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationId, downloadComparisonState.locationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.samples, downloadComparisonState.samples)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, downloadComparisonState.error)) {
            return false;
        }
        if (this.stale != downloadComparisonState.stale) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int m = (Boolean.hashCode(this.running) * 31 + this.phase.hashCode()) * 31;
        String str = this.locationId;
        int hashCode = (this.samples.hashCode() + ((m + (str == null ? 0 : str.hashCode())) * 31)) * 31;
        String str2 = this.error;
        return Boolean.hashCode(this.stale) + ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "DownloadComparisonState(running=" + this.running + ", phase=" + this.phase + ", locationId=" + this.locationId + ", samples=" + this.samples + ", error=" + this.error + ", stale=" + this.stale + ")";
    }
}
