/*
 * Records what is known about the OS always-on and lockdown VPN settings and reduces it to an
 * OsProtectionState. The constructor applies a bit mask to choose which inputs are discarded,
 * getStatus classifies the stored values, and isEnabled is true only for a confirmed-enabled
 * result.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidProtectionStatus {
    public final Boolean alwaysOn;
    public final boolean checked;
    public final boolean detectionAvailable;
    public final Boolean lockdown;

    /**
     * Mask bits: 1 marks detection unavailable, 2 drops alwaysOn to null, 4 drops lockdown to
     * null, 8 makes checked follow detectionAvailable instead of true. Example: mask 9 gives
     * detectionAvailable and checked both false; mask 0 keeps both inputs and sets both flags
     * true.
     */
    public AndroidProtectionStatus(Boolean alwaysOn, Boolean lockdown, int mask) {
        boolean detectionAvailable = (mask & 1) == 0;
        alwaysOn = (mask & 2) != 0 ? null : alwaysOn;
        lockdown = (mask & 4) != 0 ? null : lockdown;
        boolean checked = (mask & 8) != 0 ? detectionAvailable : true;
        this.detectionAvailable = detectionAvailable;
        this.alwaysOn = alwaysOn;
        this.lockdown = lockdown;
        this.checked = checked;
    }

    public final boolean isEnabled() {
        return getStatus() == OsProtectionState.ConfirmedEnabled;
    }

    public final OsProtectionState getStatus() {
        if (!(this.checked && this.detectionAvailable)) {
            return OsProtectionState.Unknown;
        }
        OsProtectionState protectionState = OsProtectionState.ConfirmedEnabled;
        Boolean trueValue = Boolean.TRUE;
        // Both settings TRUE gives ConfirmedEnabled; otherwise either one FALSE gives
        // ConfirmedDisabled; anything else, such as alwaysOn TRUE with lockdown null, stays
        // Unknown.
        return (Intrinsics.areEqual(this.alwaysOn, trueValue) && Intrinsics.areEqual(this.lockdown, trueValue)) ? protectionState : (Intrinsics.areEqual(this.lockdown, Boolean.FALSE) || Intrinsics.areEqual(this.alwaysOn, Boolean.FALSE)) ? OsProtectionState.ConfirmedDisabled : OsProtectionState.Unknown;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AndroidProtectionStatus)) {
            return false;
        }
        AndroidProtectionStatus androidProtectionStatus = (AndroidProtectionStatus) other;
        return this.detectionAvailable == androidProtectionStatus.detectionAvailable && Intrinsics.areEqual(this.alwaysOn, androidProtectionStatus.alwaysOn) && Intrinsics.areEqual(this.lockdown, androidProtectionStatus.lockdown) && this.checked == androidProtectionStatus.checked;
    }

    public final int hashCode() {
        int result = Boolean.hashCode(this.detectionAvailable) * 31;
        Boolean alwaysOn = this.alwaysOn;
        int withAlwaysOn = (result + (alwaysOn == null ? 0 : alwaysOn.hashCode())) * 31;
        Boolean lockdown = this.lockdown;
        return Boolean.hashCode(this.checked) + ((withAlwaysOn + (lockdown != null ? lockdown.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "AndroidProtectionStatus(detectionAvailable=" + this.detectionAvailable + ", alwaysOn=" + this.alwaysOn + ", lockdown=" + this.lockdown + ", checked=" + this.checked + ")";
    }
}
