package com.velnovel.sornvpn.network;

import kotlin.Result;

import app.dns.filter.AccountSummary;
import app.dns.filter.LocationAvailability;
import app.dns.filter.PortOption;
import app.dns.filter.Protocol;
import app.dns.filter.SubscriptionStatus;
import app.dns.filter.TransportProtocol;
import app.dns.filter.VpnLocation;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApiMappingKt {
  public static final AccountSummary toDomain(ApiAccount $this$toDomain) {
    Intrinsics.checkNotNullParameter($this$toDomain, "<this>");
    SubscriptionStatus status;
    String id = $this$toDomain.getId();
    String username = $this$toDomain.getUsername();
    // Instant.parse throws on text that is not an ISO-8601 instant, so a bad expiry date fails the
    // whole mapping instead of giving null.
    Instant expiresAt = Instant.parse($this$toDomain.getExpiresAt());
    Intrinsics.checkNotNullExpressionValue(expiresAt, "parse(...)");
    String normalizedStatus = $this$toDomain.getStatus().toLowerCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(normalizedStatus, "toLowerCase(...)");
    switch (normalizedStatus) {
      case "active":
        status = SubscriptionStatus.ACTIVE;
        break;
      case "expired":
        status = SubscriptionStatus.EXPIRED;
        break;
      // Any unrecognised status, the empty string included, becomes DISABLED.
      default:
        status = SubscriptionStatus.DISABLED;
    }
    Integer planDays = $this$toDomain.getPlanDays();
    // planDays is kept only within 1..3650. For example, 30 stays 30, while 0 or 3651 become null,
    // the same as a missing value.
    return new AccountSummary(id, username, expiresAt, status, planDays == null ? null : (1 <= planDays.intValue() && planDays.intValue() < 3651 ? planDays : null));
  }

  public static final VpnLocation toDomain(ApiLocation $this$toDomain) {
    Intrinsics.checkNotNullParameter($this$toDomain, "<this>");
    LocationAvailability availability;
    String id = $this$toDomain.getId();
    String countryCodeUpperCase = $this$toDomain.getCountryCode().toUpperCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(countryCodeUpperCase, "toUpperCase(...)");
    String str = countryCodeUpperCase;
    String countryName = $this$toDomain.getCountryName();
    String city = $this$toDomain.getCity();
    String normalizedAvailability = $this$toDomain.getAvailability().toLowerCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(normalizedAvailability, "toLowerCase(...)");
    switch (normalizedAvailability) {
      case "available":
        availability = LocationAvailability.AVAILABLE;
        break;
      case "busy":
        availability = LocationAvailability.BUSY;
        break;
      default:
        availability = LocationAvailability.UNAVAILABLE;
    }
    // Protocol strings that protocolFromApi does not know are dropped rather than failing the
    // mapping. toSet then removes repeats, so ["wireguard", "WireGuard"] yields one WIREGUARD.
    Iterable $this$mapNotNull$iv = $this$toDomain.getProtocols();
    ArrayList destination$iv$iv2 = new ArrayList();
    for (Object element$iv$iv : $this$mapNotNull$iv) {
      Protocol protocol = protocolFromApi((String) element$iv$iv);
      if (protocol != null) {
        destination$iv$iv2.add(protocol);
      }
    }
    Set set = CollectionsKt.toSet(destination$iv$iv2);
    return new VpnLocation(id, str, countryName, city, availability, set);
  }

  public static final PortOption toDomain(ApiPort $this$toDomain) {
    Intrinsics.checkNotNullParameter($this$toDomain, "<this>");
    TransportProtocol transportProtocol;
    String normalizedProtocol = $this$toDomain.getProtocol().toLowerCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(normalizedProtocol, "toLowerCase(...)");
    switch (normalizedProtocol) {
      case "openvpn_udp":
      case "open_vpn_udp":
        transportProtocol = TransportProtocol.UDP;
        break;
      case "openvpn_tcp":
      case "open_vpn_tcp":
        transportProtocol = TransportProtocol.TCP;
        break;
      // Only the two OpenVPN spellings carry a transport; "automatic", "wireguard" and anything
      // else make the whole port null, so callers must handle null.
      default:
        return null;
    }
    // The port must lie in 1..65535, and the id must start with "port_" in lower case, because
    // ignoreCase is false. The last flag is true only for 1194. For example, id "port_a", port
    // 1194 and "OpenVPN_UDP" give PortOption("port_a", 1194, UDP, true).
    return ((1 <= $this$toDomain.getPort() && $this$toDomain.getPort() < 65536) && StringsKt.startsWith($this$toDomain.getId(), "port_", false)) ? new PortOption($this$toDomain.getId(), $this$toDomain.getPort(), transportProtocol, $this$toDomain.getPort() == 1194) : null;
  }

  public static final Protocol protocolFromApi(String value) {
    Intrinsics.checkNotNullParameter(value, "value");
    String lowerCase = value.toLowerCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
    // Each OpenVPN protocol accepts both spellings, with and without "_" after "open". Matching
    // ignores case, so "WireGuard" also gives WIREGUARD.
    switch (lowerCase) {
      case "automatic":
        return Protocol.AUTOMATIC;
      case "openvpn_tcp":
      case "open_vpn_tcp":
        return Protocol.OPENVPN_TCP;
      case "openvpn_udp":
      case "open_vpn_udp":
        return Protocol.OPENVPN_UDP;
      case "wireguard":
        return Protocol.WIREGUARD;
      default:
        return null;
    }
  }

  public static final String validatePublicIpv4(String value) {
    Intrinsics.checkNotNullParameter(value, "value");
    String address = StringsKt.trim(value).toString();
    Object objByName$iv;
    try {
      // A failure to parse or resolve is captured as a Result failure and treated below like a
      // non-IPv4 result, so every rejection ends in the same exception.
      objByName$iv = InetAddress.getByName(address);
    } catch (Throwable th) {
      objByName$iv = ResultKt.createFailure(th);
    }
    InetAddress $this$validatePublicIpv4_u24lambda_u242 = (InetAddress) (objByName$iv instanceof Result.Failure ? null : objByName$iv);
    if ($this$validatePublicIpv4_u24lambda_u242 instanceof Inet4Address) {
      Inet4Address inet4Address = (Inet4Address) $this$validatePublicIpv4_u24lambda_u242;
      if (Intrinsics.areEqual(inet4Address.getHostAddress(), address)) {
        return address;
      }
    }
    // Reached for unparsable text, IPv6 results and any text whose printed form differs.
    throw new IllegalArgumentException("Invalid public IPv4 response");
  }
}
