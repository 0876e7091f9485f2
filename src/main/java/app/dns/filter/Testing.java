/*
 * A ConnectionResult that reports progress through a series of location tests. It holds the
 * current index, the total count and the id of the location under test. Values are stored as
 * given, and equality and hashing cover all three fields.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

public final class Testing implements ConnectionResult {
   public final int index;
   public final int total;
   public final String locationId;

   public Testing(int index, int total, String locationId) {
      // Only locationId is null-checked. index and total are plain ints, and no relation between
      // them is enforced.
      Intrinsics.checkNotNullParameter(locationId, "locationId");
      this.index = index;
      this.total = total;
      this.locationId = locationId;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Testing)) {
         return false;
      } else {
         Testing that = (Testing)other;
         if (this.index != that.index) {
            return false;
         } else if (this.total != that.total) {
            return false;
         } else {
            return Intrinsics.areEqual(this.locationId, that.locationId);
         }
      }
   }

   public int hashCode() {
      // Integer.hashCode returns the int itself. For index 2 and total 5, the partial hash is
      // (2*31+5)*31 = 2077 before the locationId hash is added.
      int result = Integer.hashCode(this.index) * 31;
      result = (result + Integer.hashCode(this.total)) * 31;
      return this.locationId.hashCode() + result;
   }

   public String toString() {
      return "Testing(index=" + this.index + ", total=" + this.total + ", locationId=" + this.locationId + ")";
   }
}
