/*
 * An update state reporting download progress as bytes received so far and the total expected,
 * with value equality over both.
 */
package app.update;

public final class DownloadingState implements UpdateState {
  public final long bytesDownloaded;
  public final long totalBytes;

  public DownloadingState(long bytesDownloaded, long totalBytes) {
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytes = totalBytes;
  }

  public final String toString() {
    // Builds, for 500 of 2000 bytes, the text "Downloading(bytes=500, total=2000)".
    StringBuilder builder =
        new StringBuilder("Downloading(bytes=").append(this.bytesDownloaded).append(", total=");
    return builder.append(this.totalBytes).append(')').toString();
  }

  public final int hashCode() {
    // Both counts take part, so states at the same progress but with different totals differ.
    return Long.hashCode(this.totalBytes) + (Long.hashCode(this.bytesDownloaded) * 31);
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DownloadingState)) return false;
    DownloadingState downloading = (DownloadingState) other;
    if (this.bytesDownloaded != downloading.bytesDownloaded) return false;
    return this.totalBytes == downloading.totalBytes;
  }
}
