/*
 * Value type that groups six results of auditing a profile: three sets of strings, two strings and
 * one flag. Equality, hashing and text form all cover every field, so two audits with equal sets
 * and strings compare equal whatever their set iteration order.
 */
package app.vpn;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class OpenVpnProfileAudit {

    public final Set<String> directives;

    public final Set<String> inlineBlocks;

    public final String keyDirection;

    public final boolean inlineBlocksBalanced;

    public final String tlsCipherSyntax;

    public final Set<String> ipv6Directives;

    public OpenVpnProfileAudit(Set<String> directives, Set<String> inlineBlocks, String keyDirection, boolean inlineBlocksBalanced, String tlsCipherSyntax, Set<String> ipv6Directives) {
        this.directives = directives;
        this.inlineBlocks = inlineBlocks;
        this.keyDirection = keyDirection;
        this.inlineBlocksBalanced = inlineBlocksBalanced;
        this.tlsCipherSyntax = tlsCipherSyntax;
        this.ipv6Directives = ipv6Directives;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenVpnProfileAudit)) {
            return false;
        }
        OpenVpnProfileAudit openVpnProfileAudit = (OpenVpnProfileAudit) other;
        if (!Intrinsics.areEqual(this.directives, openVpnProfileAudit.directives)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inlineBlocks, openVpnProfileAudit.inlineBlocks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyDirection, openVpnProfileAudit.keyDirection)) {
            return false;
        }
        if (this.inlineBlocksBalanced != openVpnProfileAudit.inlineBlocksBalanced) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tlsCipherSyntax, openVpnProfileAudit.tlsCipherSyntax)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ipv6Directives, openVpnProfileAudit.ipv6Directives)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.directives.hashCode() * 31;
        int result = ((((this.inlineBlocks.hashCode() + hash) * 31 + this.keyDirection.hashCode()) * 31 + Boolean.hashCode(this.inlineBlocksBalanced)) * 31 + this.tlsCipherSyntax.hashCode()) * 31;
        return this.ipv6Directives.hashCode() + result;
    }

    @Override
    public String toString() {
        return "OpenVpnProfileAudit(directives=" + this.directives + ", inlineBlocks=" + this.inlineBlocks + ", keyDirection=" + this.keyDirection + ", inlineBlocksBalanced=" + this.inlineBlocksBalanced + ", tlsCipherSyntax=" + this.tlsCipherSyntax + ", ipv6Directives=" + this.ipv6Directives + ")";
    }
}
