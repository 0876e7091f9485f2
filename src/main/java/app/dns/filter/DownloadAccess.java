/*
 * Immutable record of download conditions: a nullable Long network value, a metered flag, a
 * nullable blocked string and a nullable permission flag, with value equality across all four
 * fields.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadAccess {
    public final String blocked;
    public final boolean metered;
    /**
     * Boxed, so null stays distinct from true and false; equals compares it with null-aware
     * equality.
     */
    public final Boolean permissionGranted;
    public final Long network;

    public DownloadAccess(Long l, boolean z, String str, Boolean bool) {
        this.network = l;
        this.metered = z;
        this.blocked = str;
        this.permissionGranted = bool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadAccess)) {
            return false;
        }
        DownloadAccess downloadAccess = (DownloadAccess) obj;
        if (!Intrinsics.areEqual(this.network, downloadAccess.network)) {
            return false;
        }
        if (this.metered != downloadAccess.metered) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blocked, downloadAccess.blocked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.permissionGranted, downloadAccess.permissionGranted)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long l = this.network;
        // A null network, blocked or permissionGranted each hashes as 0, which agrees with equals
        // treating two nulls as equal.
        int m = ((l == null ? 0 : l.hashCode()) * 31 + Boolean.hashCode(this.metered)) * 31;
        String str = this.blocked;
        int hashCode = (m + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.permissionGranted;
        return hashCode + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DownloadAccess(network=" + this.network + ", metered=" + this.metered + ", blocked=" + this.blocked + ", permissionGranted=" + this.permissionGranted + ")";
    }
}
