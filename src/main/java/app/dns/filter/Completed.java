/*
 * A ConnectionResult that carries a list of measurements and two flags, cached and stale. It is an
 * immutable value, and equality and hashing use all three fields.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class Completed implements ConnectionResult {
   /**
    * The constructor rejects null for this field. It keeps the list reference it was given.
    */
   public final List measurements;
   public final boolean cached;
   public final boolean stale;

   public Completed(List measurements, boolean cached, boolean stale) {
      Intrinsics.checkNotNullParameter(measurements, "measurements");
      this.measurements = measurements;
      this.cached = cached;
      this.stale = stale;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Completed)) {
         return false;
      } else {
         Completed that = (Completed)other;
         // Lists are compared with their own equals, so two results match only when their lists
         // hold equal elements in the same order.
         if (!Intrinsics.areEqual(this.measurements, that.measurements)) {
            return false;
         } else if (this.cached != that.cached) {
            return false;
         } else {
            return this.stale == that.stale;
         }
      }
   }

   public int hashCode() {
      int result = this.measurements.hashCode();
      // Hashing folds the fields in the same order equals checks them, multiplying by 31 between
      // them.
      result = ((result * 31 + Boolean.hashCode(this.cached)) * 31);
      return Boolean.hashCode(this.stale) + result;
   }

   public String toString() {
      return "Completed(measurements=" + this.measurements + ", cached=" + this.cached + ", stale=" + this.stale + ")";
   }
}
