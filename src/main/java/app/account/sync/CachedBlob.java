package app.account.sync;

/**
 * Raw bytes stored with a timestamp and a tag.
 */
public final class CachedBlob {

    public final byte[] data;
    public final long timestamp;
    public final String tag;

    public CachedBlob(byte[] data, long timestamp, String tag) {
        // The array is kept as given, not copied.
        this.data = data;
        this.timestamp = timestamp;
        this.tag = tag;
    }
}
