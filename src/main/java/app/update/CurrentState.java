/*
 * An update state recording that a check found the current release, keeping the result and the
 * check time.
 */
package app.update;

import com.velnovel.sornvpn.updates.UpdateResultDto;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentState implements UpdateState {
  public final UpdateResultDto result;
  public final long checkedAt;

  public CurrentState(UpdateResultDto result, long checkedAt) {
    this.result = result;
    this.checkedAt = checkedAt;
  }

  public final String toString() {
    return "Current(result=" + this.result + ", checkedAt=" + this.checkedAt + ")";
  }

  public final int hashCode() {
    // result must be non-null for hashCode; the time is added unscaled after result's hash is
    // multiplied by 31.
    return Long.hashCode(this.checkedAt) + (this.result.hashCode() * 31);
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CurrentState)) return false;
    CurrentState current = (CurrentState) other;
    if (!Intrinsics.areEqual(this.result, current.result)) return false;
    return this.checkedAt == current.checkedAt;
  }
}
