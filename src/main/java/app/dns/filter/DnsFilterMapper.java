/*
 * Turns a set of DnsFilterCategory values into DnsFilterCategories flags.
 */
package app.dns.filter;

import com.velnovel.sornvpn.domain.DnsFilterCategories;

import java.util.Set;

public final class DnsFilterMapper {
   public static DnsFilterCategories toFilterCategories(Set categories) {
      // Each flag is true exactly when its category is in the set. The argument order is Ads,
      // Tracking, Malware, Gambling, AdultContent, SocialMedia, and an empty set gives all false.
      return new DnsFilterCategories(categories.contains(DnsFilterCategory.Ads), categories.contains(DnsFilterCategory.Tracking), categories.contains(DnsFilterCategory.Malware), categories.contains(DnsFilterCategory.Gambling), categories.contains(DnsFilterCategory.AdultContent), categories.contains(DnsFilterCategory.SocialMedia));
   }
}
