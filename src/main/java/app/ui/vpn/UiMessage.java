/*
 * Value type pairing an int resource with an argument list; equality, hashing and the text form
 * all use both fields.
 */
package app.ui.vpn;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class UiMessage {
    public final List arguments;
    public final int resource;

    public UiMessage(int resource) {
        this.resource = resource;
        // The only constructor sets Kotlin's EmptyList, so every instance built here has no
        // arguments.
        this.arguments = EmptyList.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UiMessage)) {
            return false;
        }
        UiMessage message = (UiMessage) other;
        return this.resource == message.resource && Intrinsics.areEqual(this.arguments, message.arguments);
    }

    @Override
    public final int hashCode() {
        // Example: resource 5 gives 1 + 5 * 31 = 156, since an empty list hashes to 1.
        return this.arguments.hashCode() + Integer.hashCode(this.resource) * 31;
    }

    @Override
    public final String toString() {
        return "UiMessage(resource=" + this.resource + ", arguments=" + this.arguments + ')';
    }
}
