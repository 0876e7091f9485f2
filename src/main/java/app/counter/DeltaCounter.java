/*
 * Wraps one mutable int count and bases equality, hashing and the text form entirely on it, so two
 * instances with equal counts are interchangeable.
 */
package app.counter;


public final class DeltaCounter {
    /**
     * Public and writable, so changing it after use as a hash key alters hashCode and equals
     * results.
     */
    public int count;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof DeltaCounter) {
            return this.count == ((DeltaCounter) other).count;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DeltaCounter(count=");
        return builder.append(this.count).append(')').toString();
    }
}
