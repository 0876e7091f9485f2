/*
 * Immutable session restore state with a loading flag and an optional error, compared and hashed
 * by value.
 */
package app.ui.vpn;

import app.dns.filter.ConsumerError;
import kotlin.jvm.internal.Intrinsics;

public final class SessionRestoreUiState {
    public final boolean loading;
    public final ConsumerError error;

    /**
     * Bit 0 of defaults sets loading, so 1 gives loading and 0 does not. The error is always null
     * on this path.
     */
    public SessionRestoreUiState(int defaults) {
        this((defaults & 1) != 0, null);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SessionRestoreUiState)) {
            return false;
        }
        SessionRestoreUiState sessionRestoreUiState = (SessionRestoreUiState) object;
        if (this.loading != sessionRestoreUiState.loading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, sessionRestoreUiState.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same scheme as LoginUiState, so matching flags and errors hash alike across the
        // two types even though equals never matches them.
        int result = Boolean.hashCode(this.loading) * 31;
        ConsumerError consumerError = this.error;
        result += consumerError == null ? 0 : consumerError.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SessionRestoreUiState(loading=" + this.loading + ", error=" + this.error + ")";
    }

    public SessionRestoreUiState(boolean loading, ConsumerError error) {
        this.loading = loading;
        this.error = error;
    }
}
