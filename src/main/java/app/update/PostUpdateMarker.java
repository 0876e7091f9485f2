/*
 * An immutable record of one requested update: session, expected and previous version codes,
 * request time, how it was started, the connection mode, and five progress flags. copyWith$default
 * produces the next marker with some flags set, and isAcceptableAt decides whether the running
 * version code and the current time still fit the request.
 */
package app.update;

import kotlin.jvm.internal.Intrinsics;

public final class PostUpdateMarker {
  public final int sessionId;
  public final long expectedCode;
  /**
   * Null means no earlier version code was recorded; isAcceptableAt then skips the upgrade check.
   */
  public final Long previousCode;
  public final long requestedAt;
  public final boolean userInitiated;
  public final boolean uiWasVisible;
  public final ConnectionIntent connectionIntent;
  public final boolean accepted;
  public final boolean notificationHandled;
  public final boolean reopenHandled;
  public final boolean uiOpened;
  public final boolean restorePending;

  public PostUpdateMarker(int sessionId, long expectedCode, Long previousCode, long requestedAt, boolean userInitiated, boolean uiWasVisible, ConnectionIntent connectionIntent, boolean accepted, boolean notificationHandled, boolean reopenHandled, boolean uiOpened, boolean restorePending) {
    // connectionIntent must be non-null; equals compares it by reference and hashCode calls it
    // directly.
    Intrinsics.checkNotNullParameter(connectionIntent, "connectionIntent");
    this.sessionId = sessionId;
    this.expectedCode = expectedCode;
    this.previousCode = previousCode;
    this.requestedAt = requestedAt;
    this.userInitiated = userInitiated;
    this.uiWasVisible = uiWasVisible;
    this.connectionIntent = connectionIntent;
    this.accepted = accepted;
    this.notificationHandled = notificationHandled;
    this.reopenHandled = reopenHandled;
    this.uiOpened = uiOpened;
    this.restorePending = restorePending;
  }

  // Copies the marker; each of the last five flags is kept when its mask bit is set, otherwise reset to its default.
  public static PostUpdateMarker copyWith$default(PostUpdateMarker self, int mask) {
    // The first seven fields are always carried over unchanged; only the five flags below depend
    // on mask.
    int sessionId = self.sessionId;
    long expectedCode = self.expectedCode;
    Long previousCode = self.previousCode;
    long requestedAt = self.requestedAt;
    boolean userInitiated = self.userInitiated;
    boolean uiWasVisible = self.uiWasVisible;
    ConnectionIntent connectionIntent = self.connectionIntent;
    // With mask 0 the result has accepted, notificationHandled, reopenHandled and uiOpened true
    // and restorePending false; mask 128 keeps accepted from self but still sets the other four.
    boolean nextAccepted = (mask & 128) != 0 ? self.accepted : true;
    boolean nextNotificationHandled = (mask & 256) != 0 ? self.notificationHandled : true;
    boolean nextReopenHandled = (mask & 512) != 0 ? self.reopenHandled : true;
    boolean nextUiOpened = (mask & 1024) != 0 ? self.uiOpened : true;
    boolean nextRestorePending = (mask & 2048) != 0 ? self.restorePending : false;

    Intrinsics.checkNotNullParameter(connectionIntent, "connectionIntent");
    return new PostUpdateMarker(sessionId, expectedCode, previousCode, requestedAt, userInitiated, uiWasVisible, connectionIntent, nextAccepted, nextNotificationHandled, nextReopenHandled, nextUiOpened, nextRestorePending);
  }

  @Override
  public final String toString() {
    return "PostUpdateMarker(sessionId=" + this.sessionId + ", expectedCode=" + this.expectedCode + ", previousCode=" + this.previousCode + ", requestedAt=" + this.requestedAt + ", userInitiated=" + this.userInitiated + ", uiWasVisible=" + this.uiWasVisible + ", connectionIntent=" + this.connectionIntent + ", accepted=" + this.accepted + ", notificationHandled=" + this.notificationHandled + ", reopenHandled=" + this.reopenHandled + ", uiOpened=" + this.uiOpened + ", restorePending=" + this.restorePending + ")";
  }

  @Override
  public final int hashCode() {
    int result = (Integer.hashCode(this.sessionId) * 31 + Long.hashCode(this.expectedCode)) * 31;
    Long previous = this.previousCode;
    int result2 = ((((result + (previous == null ? 0 : previous.hashCode())) * 31 + Long.hashCode(this.requestedAt)) * 31 + Boolean.hashCode(this.userInitiated)) * 31 + Boolean.hashCode(this.uiWasVisible)) * 31;
    int result3 = (((((this.connectionIntent.hashCode() + result2) * 31 + Boolean.hashCode(this.accepted)) * 31 + Boolean.hashCode(this.notificationHandled)) * 31 + Boolean.hashCode(this.reopenHandled)) * 31 + Boolean.hashCode(this.uiOpened)) * 31;
    return Boolean.hashCode(this.restorePending) + result3;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PostUpdateMarker)) return false;
    PostUpdateMarker marker = (PostUpdateMarker) other;
    if (this.sessionId != marker.sessionId) return false;
    if (this.expectedCode != marker.expectedCode) return false;
    if (!Intrinsics.areEqual(this.previousCode, marker.previousCode)) return false;
    if (this.requestedAt != marker.requestedAt) return false;
    if (this.userInitiated != marker.userInitiated) return false;
    if (this.uiWasVisible != marker.uiWasVisible) return false;
    if (this.connectionIntent != marker.connectionIntent) return false;
    if (this.accepted != marker.accepted) return false;
    if (this.notificationHandled != marker.notificationHandled) return false;
    if (this.reopenHandled != marker.reopenHandled) return false;
    if (this.uiOpened != marker.uiOpened) return false;
    return this.restorePending == marker.restorePending;
  }

  public final boolean isRequestFresh(long now) {
    // The request must be positive, not in the future, and at most 1800000 old: with requestedAt
    // 1000, now 1801000 is fresh, 1801001 is not, and 999 is not.
    return this.requestedAt > 0 && now >= this.requestedAt && now - this.requestedAt <= 1800000;
  }

  public final boolean isAcceptableAt(long currentCode, long now) {
    // All four conditions are required: a non-negative session, a user-started request, a fresh
    // request, and an expected code equal to the running code.
    if (this.sessionId >= 0 && this.userInitiated && isRequestFresh(now) && this.expectedCode == currentCode) {
      Long previous = this.previousCode;
      // An upgrade is required when a previous code exists: expected 12 over previous 11 passes,
      // while previous 12 fails.
      return previous == null || this.expectedCode > previous;
    }
    return false;
  }
}
