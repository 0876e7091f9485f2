/*
 * Holds a protocol together with byte and char arrays of secret material, and close zeroes all
 * three arrays in place. Because it is AutoCloseable it can sit in try-with-resources, so the wipe
 * runs on every exit path.
 */
package app.vpn;

import app.dns.filter.Protocol;
import java.util.Arrays;

public final class SecretBuffers implements AutoCloseable {
    public final Protocol connection;
    public final byte[] bytes;
    public final char[] primaryChars;
    public final char[] secondaryChars;

    public SecretBuffers(Protocol connection, byte[] bytes, char[] primaryChars, char[] secondaryChars) {
        this.connection = connection;
        this.bytes = bytes;
        this.primaryChars = primaryChars;
        this.secondaryChars = secondaryChars;
    }

    /**
     * The getters return the field arrays themselves, so callers holding them see zeros after
     * close.
     */
    public final char[] getSecondaryChars() {
        return secondaryChars;
    }

    // Wipes the secret material held in the buffers.
    @Override
    public final void close() {
        Arrays.fill(bytes, (byte) 0);
        Arrays.fill(primaryChars, (char) 0);
        Arrays.fill(secondaryChars, (char) 0);
    }

    public final byte[] getBytes() {
        return bytes;
    }

    public final char[] getPrimaryChars() {
        return primaryChars;
    }
}
