/*
 * Immutable record of one download measurement for a location: timing, byte counts, throughput
 * figures, request count, status, error and outer traffic counters. isUsable decides whether the
 * status, elapsed seconds and measured bytes qualify the sample for use. equals, hashCode and
 * toString cover all thirteen fields.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class DownloadSample {
    public final String error;
    public final boolean handshakeVerified;
    public final String locationId;
    public final double mbitps;
    public final double mbps;
    public final long measuredAt;
    /**
     * isUsable checks this count, not receivedBytes, so a sample with received bytes but zero
     * measured bytes is still unusable.
     */
    public final long measuredBytes;
    public final int requests;
    public final long outerTxBytes;
    public final long outerRxBytes;
    public final long receivedBytes;
    public final double seconds;
    public final String status;

    /**
     * Only locationId is null-checked; status and error may be null. The throughput values are
     * stored as given and are not derived here from bytes and seconds.
     */
    public DownloadSample(String str, long j, String str2, long j2, long j3, double d, double d2, double d3, int i, String str3, boolean z, long j4, long j5) {
        Intrinsics.checkNotNullParameter(str, "locationId");
        this.locationId = str;
        this.measuredAt = j;
        this.status = str2;
        this.receivedBytes = j2;
        this.measuredBytes = j3;
        this.seconds = d;
        this.mbps = d2;
        this.mbitps = d3;
        this.requests = i;
        this.error = str3;
        this.handshakeVerified = z;
        this.outerTxBytes = j4;
        this.outerRxBytes = j5;
    }

    /**
     * True only when status is completed or short_sample and both seconds and measuredBytes are
     * positive. A null status fails the set lookup. A completed sample with seconds 0.0 or NaN is
     * rejected, since neither compares greater than zero.
     */
    public final boolean isUsable() {
        return ArraysKt.toSet(new String[]{"completed", "short_sample"}).contains(this.status) && this.seconds > 0.0d && this.measuredBytes > 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadSample)) {
            return false;
        }
        DownloadSample downloadSample = (DownloadSample) obj;
        if (!Intrinsics.areEqual(this.locationId, downloadSample.locationId)) {
            return false;
        }
        if (this.measuredAt != downloadSample.measuredAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, downloadSample.status)) {
            return false;
        }
        if (this.receivedBytes != downloadSample.receivedBytes) {
            return false;
        }
        if (this.measuredBytes != downloadSample.measuredBytes) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        if (Double.compare(this.seconds, downloadSample.seconds) != 0) {
            return false;
        }
        if (Double.compare(this.mbps, downloadSample.mbps) != 0) {
            return false;
        }
        if (Double.compare(this.mbitps, downloadSample.mbitps) != 0) {
            return false;
        }
        if (this.requests != downloadSample.requests) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, downloadSample.error)) {
            return false;
        }
        if (this.handshakeVerified != downloadSample.handshakeVerified) {
            return false;
        }
        if (this.outerTxBytes != downloadSample.outerTxBytes) {
            return false;
        }
        if (this.outerRxBytes != downloadSample.outerRxBytes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = ((((this.locationId.hashCode() * 31 + Long.hashCode(this.measuredAt)) * 31 + (this.status == null ? 0 : this.status.hashCode())) * 31 + Long.hashCode(this.receivedBytes)) * 31 + Long.hashCode(this.measuredBytes)) * 31;
        int hashCode2 = (Double.hashCode(this.mbitps) + ((Double.hashCode(this.mbps) + ((Double.hashCode(this.seconds) + hashCode) * 31)) * 31)) * 31;
        int hashCode3 = ((hashCode2 + this.requests) * 31);
        String str = this.error;
        return Long.hashCode(this.outerRxBytes) + (((hashCode3 + (str == null ? 0 : str.hashCode())) * 31 + Boolean.hashCode(this.handshakeVerified)) * 31 + Long.hashCode(this.outerTxBytes)) * 31;
    }

    @Override
    public final String toString() {
        return "DownloadSample(locationId=" + this.locationId + ", measuredAt=" + this.measuredAt + ", status=" + this.status + ", receivedBytes=" + this.receivedBytes + ", measuredBytes=" + this.measuredBytes + ", seconds=" + this.seconds + ", mbps=" + this.mbps + ", mbitps=" + this.mbitps + ", requests=" + this.requests + ", error=" + this.error + ", handshakeVerified=" + this.handshakeVerified + ", outerTxBytes=" + this.outerTxBytes + ", outerRxBytes=" + this.outerRxBytes + ")";
    }
}
