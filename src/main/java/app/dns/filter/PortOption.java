/*
 * Immutable port choice: a non-null id string, a display port number, a transport protocol and a
 * recommended flag, compared field by field.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

public final class PortOption {
    public final int displayPort;
    public final String opaqueId;
    public final boolean recommended;
    public final TransportProtocol transport;

    public PortOption(String str, int i, TransportProtocol transportProtocol, boolean z) {
        Intrinsics.checkNotNullParameter(str, "opaqueId");
        this.opaqueId = str;
        this.displayPort = i;
        // Transport is not null-checked, but hashCode calls transport.hashCode(), so an instance
        // built with a null transport cannot be hashed.
        this.transport = transportProtocol;
        this.recommended = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortOption)) {
            return false;
        }
        PortOption portOption = (PortOption) obj;
        if (!Intrinsics.areEqual(this.opaqueId, portOption.opaqueId)) {
            return false;
        }
        if (this.displayPort != portOption.displayPort) {
            return false;
        }
        if (this.transport != portOption.transport) {
            return false;
        }
        if (this.recommended != portOption.recommended) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The int port enters the hash directly as its own value, folded after opaqueId and before
        // transport and recommended.
        int hashCode = this.transport.hashCode() + ((this.opaqueId.hashCode() * 31 + this.displayPort) * 31);
        return Boolean.hashCode(this.recommended) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return "PortOption(opaqueId=" + this.opaqueId + ", displayPort=" + this.displayPort + ", transport=" + this.transport + ", recommended=" + this.recommended + ")";
    }
}
