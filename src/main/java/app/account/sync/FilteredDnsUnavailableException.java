package app.account.sync;

/**
 * Signals that filtered DNS is unavailable.
 */
public final class FilteredDnsUnavailableException extends Exception {

    /**
     * The code given at construction. The message is always the same.
     */
    public final int code;

    public FilteredDnsUnavailableException(int code) {
        super("Filtered DNS unavailable");
        this.code = code;
    }
}
