/*
 * An immutable record of one installed app: its package name and display name, selected and
 * available flags, an optional routing uid, and a hasLauncher flag. Equality and hashing cover all
 * six fields, so two records that differ in any one flag are unequal.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

public final class InstalledApp {
   public final String packageName;
   public final String displayName;
   public final boolean selected;
   public final boolean available;
   /**
    * A boxed Integer, so it may be null. equals and hashCode both handle null here.
    */
   public final Integer routingUid;
   public final boolean hasLauncher;

   public InstalledApp(String packageName, String displayName, boolean selected, boolean available, Integer routingUid, boolean hasLauncher) {
      // Only the two names are null-checked. routingUid is the one reference field allowed to be
      // null.
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(displayName, "displayName");
      this.packageName = packageName;
      this.displayName = displayName;
      this.selected = selected;
      this.available = available;
      this.routingUid = routingUid;
      this.hasLauncher = hasLauncher;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InstalledApp)) {
         return false;
      } else {
         InstalledApp that = (InstalledApp)other;
         // The names and routingUid go through areEqual. For routingUid that means Integer.equals,
         // which compares values, whereas == on two Integer objects compares references and can
         // fail for equal values outside the small cached range.
         if (!Intrinsics.areEqual(this.packageName, that.packageName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.displayName, that.displayName)) {
            return false;
         } else if (this.selected != that.selected) {
            return false;
         } else if (this.available != that.available) {
            return false;
         } else if (!Intrinsics.areEqual(this.routingUid, that.routingUid)) {
            return false;
         } else {
            return this.hasLauncher == that.hasLauncher;
         }
      }
   }

   public int hashCode() {
      // Hashing folds the fields in the order equals checks them, multiplying by 31 between them.
      // A null routingUid adds 0.
      int result = ((((((this.packageName.hashCode() * 31 + this.displayName.hashCode()) * 31) + Boolean.hashCode(this.selected)) * 31) + Boolean.hashCode(this.available)) * 31);
      Integer routingUid = this.routingUid;
      result = (result + (routingUid == null ? 0 : routingUid.hashCode())) * 31;
      return Boolean.hashCode(this.hasLauncher) + result;
   }

   public String toString() {
      return "InstalledApp(packageName=" + this.packageName + ", displayName=" + this.displayName + ", selected=" + this.selected + ", available=" + this.available + ", routingUid=" + this.routingUid + ", hasLauncher=" + this.hasLauncher + ")";
   }
}
