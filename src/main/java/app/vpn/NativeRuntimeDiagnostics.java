/*
 * Immutable value holding two traffic flags and a set of categories. Equality, hashing and the
 * text form are all computed from those three fields, so two instances with equal contents behave
 * as the same key.
 */
package app.vpn;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class NativeRuntimeDiagnostics {
    public final boolean bytesSent;
    public final boolean bytesReceived;
    public final Set categories;

    public NativeRuntimeDiagnostics(boolean bytesSent, boolean bytesReceived, Set categories) {

        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.categories = categories;
    }

    public final boolean getBytesReceived() {
        return this.bytesReceived;
    }

    public final boolean getBytesSent() {
        return this.bytesSent;
    }

    public final Set getCategories() {
        return this.categories;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeRuntimeDiagnostics)) {
            return false;
        }
        NativeRuntimeDiagnostics o = (NativeRuntimeDiagnostics) other;
        // Intrinsics.areEqual is null-aware, so two null category sets compare equal.
        return this.bytesSent == o.bytesSent && this.bytesReceived == o.bytesReceived && Intrinsics.areEqual(this.categories, o.categories);
    }

    public final int hashCode() {
        // Example: with both flags false, Boolean.hashCode gives 1237 each, so (1237*31+1237)*31 =
        // 1227104, and an empty category set adds 0.
        return this.categories.hashCode() + (Boolean.hashCode(this.bytesSent) * 31 + Boolean.hashCode(this.bytesReceived)) * 31;
    }

    public final String toString() {
        return "NativeRuntimeDiagnostics(bytesSent=" + this.bytesSent + ", bytesReceived=" + this.bytesReceived + ", categories=" + this.categories + ")";
    }
}
