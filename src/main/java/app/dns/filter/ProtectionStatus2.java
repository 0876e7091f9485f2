/*
 * Immutable snapshot of seven protection checks, plus an Android lockdown verification flag and an
 * OS protection state. The no-argument constructor starts every check as UNAVAILABLE except the
 * kill switch, which starts DISABLED. copy$default keeps the seven checks and replaces only the
 * lockdown flag and the OS state. isProtected reduces the checks to one verdict.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class ProtectionStatus2 {
    public final boolean androidLockdownVerified;
    public final ProtectionCheckState dns;
    public final ProtectionCheckState encryption;
    public final ProtectionCheckState internetRoute;
    public final ProtectionCheckState ipv4;
    public final ProtectionCheckState ipv6;
    public final ProtectionCheckState killSwitch;
    public final OsProtectionState osProtectionState;
    public final ProtectionCheckState tunnel;

    /**
     * No argument is null-checked, yet hashCode calls hashCode on every enum field,
     * osProtectionState included, so an instance built with nulls cannot be hashed.
     */
    public ProtectionStatus2(ProtectionCheckState protectionCheckState, ProtectionCheckState protectionCheckState2, ProtectionCheckState protectionCheckState3, ProtectionCheckState protectionCheckState4, ProtectionCheckState protectionCheckState5, ProtectionCheckState protectionCheckState6, ProtectionCheckState protectionCheckState7, boolean z, OsProtectionState osProtectionState) {
        this.tunnel = protectionCheckState;
        this.ipv4 = protectionCheckState2;
        this.ipv6 = protectionCheckState3;
        this.dns = protectionCheckState4;
        this.killSwitch = protectionCheckState5;
        this.encryption = protectionCheckState6;
        this.internetRoute = protectionCheckState7;
        this.androidLockdownVerified = z;
        this.osProtectionState = osProtectionState;
    }

    /**
     * Takes no mask: the seven checks always come from the source, and z and osProtectionState
     * always replace the source's values. For example, copying the default with true and
     * ConfirmedEnabled changes only those two fields.
     */
    public static ProtectionStatus2 copy$default(ProtectionStatus2 protectionStatus2, boolean z, OsProtectionState osProtectionState) {
        ProtectionCheckState protectionCheckState = protectionStatus2.tunnel;
        ProtectionCheckState protectionCheckState2 = protectionStatus2.ipv4;
        ProtectionCheckState protectionCheckState3 = protectionStatus2.ipv6;
        ProtectionCheckState protectionCheckState4 = protectionStatus2.dns;
        ProtectionCheckState protectionCheckState5 = protectionStatus2.killSwitch;
        ProtectionCheckState protectionCheckState6 = protectionStatus2.encryption;
        ProtectionCheckState protectionCheckState7 = protectionStatus2.internetRoute;
        protectionStatus2.getClass();
        // These throw when the source was itself built with a null check value, since the seven
        // fields pass through unchanged.
        Intrinsics.checkNotNullParameter(protectionCheckState, "tunnel");
        Intrinsics.checkNotNullParameter(protectionCheckState2, "ipv4");
        Intrinsics.checkNotNullParameter(protectionCheckState3, "ipv6");
        Intrinsics.checkNotNullParameter(protectionCheckState4, "dns");
        Intrinsics.checkNotNullParameter(protectionCheckState5, "killSwitch");
        Intrinsics.checkNotNullParameter(protectionCheckState6, "encryption");
        Intrinsics.checkNotNullParameter(protectionCheckState7, "internetRoute");
        return new ProtectionStatus2(protectionCheckState, protectionCheckState2, protectionCheckState3, protectionCheckState4, protectionCheckState5, protectionCheckState6, protectionCheckState7, z, osProtectionState);
    }

    /**
     * Returns true only when tunnel, ipv4, dns and internetRoute are PROTECTED; ipv6 is PROTECTED,
     * BLOCKED_SAFELY or a verified lockdown block; killSwitch is ACTIVE or DISABLED; and
     * encryption is ACTIVE. Evaluation stops at the first failed condition.
     */
    public final boolean isProtected() {
        ProtectionCheckState protectionCheckState = this.tunnel;
        ProtectionCheckState protectionCheckState2 = ProtectionCheckState.PROTECTED;
        // The default instance fails here at once, because tunnel starts UNAVAILABLE.
        if (protectionCheckState != protectionCheckState2 || this.ipv4 != protectionCheckState2) {
            return false;
        }
        // IPv6 blocked by Android lockdown only counts once the lockdown is verified
        ProtectionCheckState protectionCheckState3 = this.ipv6;
        // The first clause fails when ipv6 is not acceptable or dns is not PROTECTED. The second
        // fails on any kill switch state other than ACTIVE or DISABLED, so CHECKING or ISSUE there
        // returns false even if every other check passes.
        if (!((ArraysKt.toSet(new ProtectionCheckState[]{protectionCheckState2, ProtectionCheckState.BLOCKED_SAFELY}).contains(protectionCheckState3) || (protectionCheckState3 == ProtectionCheckState.BLOCKED_BY_ANDROID_LOCKDOWN && this.androidLockdownVerified)) && this.dns == protectionCheckState2) || !ArraysKt.toSet(new ProtectionCheckState[]{ProtectionCheckState.ACTIVE, ProtectionCheckState.DISABLED}).contains(this.killSwitch)) {
            return false;
        }
        // Because a DISABLED kill switch passes above, a status counts as protected with the kill
        // switch off, as long as encryption is ACTIVE and internetRoute is PROTECTED.
        return this.encryption == ProtectionCheckState.ACTIVE && this.internetRoute == protectionCheckState2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtectionStatus2)) {
            return false;
        }
        ProtectionStatus2 protectionStatus2 = (ProtectionStatus2) obj;
        if (this.tunnel != protectionStatus2.tunnel) {
            return false;
        }
        if (this.ipv4 != protectionStatus2.ipv4) {
            return false;
        }
        if (this.ipv6 != protectionStatus2.ipv6) {
            return false;
        }
        if (this.dns != protectionStatus2.dns) {
            return false;
        }
        if (this.killSwitch != protectionStatus2.killSwitch) {
            return false;
        }
        if (this.encryption != protectionStatus2.encryption) {
            return false;
        }
        if (this.internetRoute != protectionStatus2.internetRoute) {
            return false;
        }
        if (this.androidLockdownVerified != protectionStatus2.androidLockdownVerified) {
            return false;
        }
        if (this.osProtectionState != protectionStatus2.osProtectionState) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.internetRoute.hashCode() + ((this.encryption.hashCode() + ((this.killSwitch.hashCode() + ((this.dns.hashCode() + ((this.ipv6.hashCode() + ((this.ipv4.hashCode() + (this.tunnel.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
        return this.osProtectionState.hashCode() + (hashCode * 31 + Boolean.hashCode(this.androidLockdownVerified)) * 31;
    }

    public ProtectionStatus2() {
        // killSwitch is the only check that does not start UNAVAILABLE; isProtected still returns
        // false, since tunnel and ipv4 are UNAVAILABLE.
        this(ProtectionCheckState.UNAVAILABLE, ProtectionCheckState.UNAVAILABLE, ProtectionCheckState.UNAVAILABLE, ProtectionCheckState.UNAVAILABLE, ProtectionCheckState.DISABLED, ProtectionCheckState.UNAVAILABLE, ProtectionCheckState.UNAVAILABLE, false, OsProtectionState.Unknown);
    }

    @Override
    public final String toString() {
        // The printed name is ProtectionStatus, not the class name ProtectionStatus2, so searching
        // logs by class name will not find these entries.
        return "ProtectionStatus(tunnel=" + this.tunnel + ", ipv4=" + this.ipv4 + ", ipv6=" + this.ipv6 + ", dns=" + this.dns + ", killSwitch=" + this.killSwitch + ", encryption=" + this.encryption + ", internetRoute=" + this.internetRoute + ", androidLockdownVerified=" + this.androidLockdownVerified + ", osProtectionState=" + this.osProtectionState + ")";
    }
}
