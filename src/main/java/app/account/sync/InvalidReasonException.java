package app.account.sync;

import app.dns.filter.BlockReason;

/**
 * Carries the block reason that made an operation fail. Unchecked, so the Java scan helpers can throw it
 * the way the Kotlin code does.
 */
public final class InvalidReasonException extends RuntimeException {

    public final BlockReason reason;

    public InvalidReasonException(BlockReason reason) {
        // There is no message; the failure's cause is carried only in reason.
        super();
        this.reason = reason;
    }
}
