/*
 * An update state for a failed check or download, carrying an error category, a message and the
 * time of the last successful check, if any.
 */
package app.update;

import kotlin.jvm.internal.Intrinsics;

public final class FailedState implements UpdateState {
  public final String category;
  public final String message;
  /**
   * May be null when no check has ever succeeded; hashCode and equals both handle that case.
   */
  public final Long lastSuccessfulCheck;

  public FailedState(String category, String message, Long lastSuccessfulCheck) {
    // Category and message are required; passing null for either throws at construction, which
    // keeps the unguarded hashCode calls on them safe.
    Intrinsics.checkNotNullParameter(category, "category");
    Intrinsics.checkNotNullParameter(message, "message");
    this.category = category;
    this.message = message;
    this.lastSuccessfulCheck = lastSuccessfulCheck;
  }

  public final String toString() {
    return "Failed(category=" + this.category + ", message=" + this.message + ", lastSuccessfulCheck=" + this.lastSuccessfulCheck + ")";
  }

  public final int hashCode() {
    int result = (this.category.hashCode() * 31 + this.message.hashCode()) * 31;
    Long lastSuccessfulCheck = this.lastSuccessfulCheck;
    return result + (lastSuccessfulCheck == null ? 0 : lastSuccessfulCheck.hashCode());
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FailedState)) return false;
    FailedState failed = (FailedState) other;
    if (!Intrinsics.areEqual(this.category, failed.category)) return false;
    if (!Intrinsics.areEqual(this.message, failed.message)) return false;
    if (!Intrinsics.areEqual(this.lastSuccessfulCheck, failed.lastSuccessfulCheck)) return false;
    return true;
  }
}
