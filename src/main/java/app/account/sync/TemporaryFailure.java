/*
 * A RefreshResult that carries the error behind a failed refresh, with value equality based on
 * that error.
 */
package app.account.sync;

import kotlin.jvm.internal.Intrinsics;

public final class TemporaryFailure implements RefreshResult {
   public final Throwable error;

   public TemporaryFailure(Throwable error) {
      this.error = error;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TemporaryFailure)) {
         return false;
      } else {
         TemporaryFailure failure = (TemporaryFailure)other;
         // Compares the errors with their own equals, so for exception types that keep Object's
         // identity equality, two failures match only when they hold the same exception instance.
         return Intrinsics.areEqual(this.error, failure.error);
      }
   }

   @Override
   public final int hashCode() {
      // hashCode dereferences error directly, so a failure must hold a non-null error even though
      // equals tolerates null.
      return this.error.hashCode();
   }

   @Override
   public final String toString() {
      return "TemporaryFailure(error=" + this.error + ")";
   }
}
