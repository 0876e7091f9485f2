package app.update;

/**
 * An update state saying a check at checkedAt found no compatible release; equality depends only
 * on that time.
 */
public final class NoCompatibleReleaseState implements UpdateState {
  public final long checkedAt;

  public NoCompatibleReleaseState(long checkedAt) {
    this.checkedAt = checkedAt;
  }

  public final String toString() {
    return "NoCompatibleRelease(checkedAt=" + this.checkedAt + ")";
  }

  public final int hashCode() {
    return Long.hashCode(this.checkedAt);
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof NoCompatibleReleaseState)) return false;
    NoCompatibleReleaseState no = (NoCompatibleReleaseState) other;
    return this.checkedAt == no.checkedAt;
  }
}
