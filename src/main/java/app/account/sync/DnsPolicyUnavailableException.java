package app.account.sync;

/**
 * Signals that a DNS policy request is unavailable. Unchecked, so the Java coroutine frames can throw
 * it the way the Kotlin code does.
 */
public final class DnsPolicyUnavailableException extends RuntimeException {

    /**
     * The code given at construction. The message is always the same.
     */
    public final int code;

    public DnsPolicyUnavailableException(int code) {
        super("DNS policy request unavailable");
        this.code = code;
    }
}
