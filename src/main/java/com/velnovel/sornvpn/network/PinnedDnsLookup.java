package com.velnovel.sornvpn.network;

import kotlin.collections.CollectionsKt;

import java.net.UnknownHostException;
import java.net.InetAddress;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PinnedDnsLookup implements okhttp3.Dns {
  @Override
  public final List lookup(String hostname) throws UnknownHostException {
    Intrinsics.checkNotNullParameter(hostname, "hostname");
    // The one host the DNS-profile calls (androidx.lifecycle.ProfileLoader) and the DoH queries use.
    if (!hostname.equals("dns.vpn.example")) {
      throw new UnknownHostException("Unexpected DNS service host");
    }
    // Its address is a setting (the system property sornvpn.dns.address, an IP literal); unset, there is
    // no address and the lookup fails.
    String pinned = System.getProperty("sornvpn.dns.address", "");
    byte[] raw = pinned.isEmpty() ? new byte[]{} : InetAddress.getByName(pinned).getAddress();
    return CollectionsKt.listOf(InetAddress.getByAddress(raw));
  }
}
