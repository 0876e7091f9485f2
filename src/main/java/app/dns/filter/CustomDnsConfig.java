/*
 * A validated pair of IPv4 DNS server addresses, a required primary and an optional secondary. The
 * constructor throws IllegalArgumentException for any pair that fails its checks, so an existing
 * instance always holds addresses that CloseHelper.isIpv4 accepted.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;
import netutil.CloseHelper;

public final class CustomDnsConfig {
   public final String primaryIpv4;
   public final String secondaryIpv4;

   public CustomDnsConfig(String primaryIpv4, String secondaryIpv4) {
      Intrinsics.checkNotNullParameter(primaryIpv4, "primaryIpv4");
      this.primaryIpv4 = primaryIpv4;
      this.secondaryIpv4 = secondaryIpv4;
      // The fields are assigned before this check, but a throw here means the caller never
      // receives the object.
      if (!CloseHelper.isIpv4(primaryIpv4)) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // The optional secondary must be a valid IPv4 address other than the primary.
      if (secondaryIpv4 != null && (!CloseHelper.isIpv4(secondaryIpv4) || secondaryIpv4.equals(primaryIpv4))) {
         // The duplicate test uses String.equals, so only textually identical strings are refused.
         // A null secondary skips both tests.
         throw new IllegalArgumentException("Failed requirement.");
      }
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CustomDnsConfig)) {
         return false;
      } else {
         CustomDnsConfig that = (CustomDnsConfig)other;
         if (!Intrinsics.areEqual(this.primaryIpv4, that.primaryIpv4)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.secondaryIpv4, that.secondaryIpv4);
         }
      }
   }

   public int hashCode() {
      int result = this.primaryIpv4.hashCode() * 31;
      String secondaryIpv4 = this.secondaryIpv4;
      return result + (secondaryIpv4 == null ? 0 : secondaryIpv4.hashCode());
   }

   public String toString() {
      return "CustomDnsConfig(primaryIpv4=" + this.primaryIpv4 + ", secondaryIpv4=" + this.secondaryIpv4 + ")";
   }
}
