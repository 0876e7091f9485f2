package app.vpn;

/**
 * Result of a failed connection. Equality and hash depend only on retryable, so all failures with
 * the same flag compare equal.
 */
// ConnectFailed is the ConnectResult the Kotlin code returns (ConnectResult is sealed); nothing constructs this copy.
public final class FailureResult {
    public final boolean retryable;

    public FailureResult(final boolean retryable) {
        this.retryable = retryable;
    }

    @Override
    public final String toString() {
        final FailureResult a = this;
        return "Failed(retryable=" + a.retryable + ")";
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.retryable);
    }

    @Override
    public final boolean equals(final Object b) {
        if (this == b) {
            return true;
        }
        if (!(b instanceof FailureResult)) {
            return false;
        }
        final FailureResult a = (FailureResult)b;
        return this.retryable == a.retryable;
    }
}
