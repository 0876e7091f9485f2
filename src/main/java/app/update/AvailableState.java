/*
 * An update state holding a release check result and the time it was checked, with value equality
 * over both.
 */
package app.update;

import com.velnovel.sornvpn.updates.UpdateResultDto;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableState implements UpdateState {
  public final UpdateResultDto result;
  public final long checkedAt;

  public AvailableState(UpdateResultDto result, long checkedAt) {
    this.result = result;
    this.checkedAt = checkedAt;
  }

  public final String toString() {
    return "Available(result=" + this.result + ", checkedAt=" + this.checkedAt + ")";
  }

  public final int hashCode() {
    // result must be non-null here or hashCode throws; equals, by contrast, accepts a null result.
    return Long.hashCode(this.checkedAt) + (this.result.hashCode() * 31);
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AvailableState)) return false;
    AvailableState available = (AvailableState) other;
    if (!Intrinsics.areEqual(this.result, available.result)) return false;
    if (this.checkedAt != available.checkedAt) return false;
    return true;
  }
}
