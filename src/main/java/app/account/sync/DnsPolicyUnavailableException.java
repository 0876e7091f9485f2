package app.account.sync;

/**
 * Signals that a DNS policy request is unavailable.
 */
public final class DnsPolicyUnavailableException extends Exception {

    /**
     * The code given at construction. The message is always the same.
     */
    public final int code;

    public DnsPolicyUnavailableException(int code) {
        super("DNS policy request unavailable");
        this.code = code;
    }
}
