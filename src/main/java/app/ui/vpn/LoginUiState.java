/*
 * Immutable login screen state with a loading flag and an optional error, compared and hashed by
 * value.
 */
package app.ui.vpn;

import app.dns.filter.ConsumerError;
import kotlin.jvm.internal.Intrinsics;

public final class LoginUiState {
    public final boolean loading;
    public final ConsumerError error;

    /**
     * Defaults 0 gives a loading state with the given error. Defaults 3 gives a state that is not
     * loading, with a null error whatever the argument.
     */
    public LoginUiState(ConsumerError error, int defaults) {
        // Bit 0 keeps loading at false, bit 1 drops the given error.
        boolean loading = (defaults & 1) == 0;
        ConsumerError initialError = (defaults & 2) != 0 ? null : error;
        this.loading = loading;
        this.error = initialError;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LoginUiState)) {
            return false;
        }
        LoginUiState loginUiState = (LoginUiState) object;
        if (this.loading != loginUiState.loading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, loginUiState.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Loading true gives 1231 times 31, which is 38161, before the error's hash is added; a
        // null error adds 0.
        int result = Boolean.hashCode(this.loading) * 31;
        ConsumerError consumerError = this.error;
        result += consumerError == null ? 0 : consumerError.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "LoginUiState(loading=" + this.loading + ", error=" + this.error + ")";
    }
}
