/*
 * A ConnectionResult for a failed attempt. It holds a BlockReason, a cached list, a flag saying
 * whether that cache is stale, and a retryAfterSeconds count. The two shorter constructors fill in
 * defaults, and both leave retryAfterSeconds at 0. Equality and hashing use all four fields.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class Failed implements ConnectionResult {
   public final BlockReason reason;
   public final List cached;
   public final boolean cacheStale;
   /**
    * Stored as given. Only the four-argument constructor can set a value other than 0.
    */
   public final int retryAfterSeconds;

   public Failed(BlockReason reason, List cached, boolean cacheStale, int retryAfterSeconds) {
      Intrinsics.checkNotNullParameter(reason, "reason");
      Intrinsics.checkNotNullParameter(cached, "cached");
      this.reason = reason;
      this.cached = cached;
      this.cacheStale = cacheStale;
      this.retryAfterSeconds = retryAfterSeconds;
   }

   // Kotlin callers write Failed(reason, cached): not stale, no retry delay.
   public Failed(BlockReason reason, List cached) {
      this(reason, cached, false, 0);
   }

   // Bit 4 of mask selects the default cacheStale; retryAfterSeconds is always 0.
   public Failed(BlockReason reason, List cached, boolean cacheStale, int mask, int ignored) {
      // The unused int and the other mask bits have no effect. For example, mask 4 gives
      // cacheStale false whatever was passed, and mask 0 keeps the argument.
      this(reason, cached, (mask & 4) != 0 ? false : cacheStale, 0);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Failed)) {
         return false;
      } else {
         Failed that = (Failed)other;
         // reason is compared by reference, and the cached list with its own equals.
         if (this.reason != that.reason) {
            return false;
         } else if (!Intrinsics.areEqual(this.cached, that.cached)) {
            return false;
         } else if (this.cacheStale != that.cacheStale) {
            return false;
         } else {
            return this.retryAfterSeconds == that.retryAfterSeconds;
         }
      }
   }

   public int hashCode() {
      int result = this.reason.hashCode() * 31;
      // Hashing folds reason, cached, cacheStale and retryAfterSeconds in that order, multiplying
      // by 31 between them.
      result = (((this.cached.hashCode() + result) * 31 + Boolean.hashCode(this.cacheStale)) * 31);
      return Integer.hashCode(this.retryAfterSeconds) + result;
   }

   public String toString() {
      return "Failed(reason=" + this.reason + ", cached=" + this.cached + ", cacheStale=" + this.cacheStale + ", retryAfterSeconds=" + this.retryAfterSeconds + ")";
   }
}
