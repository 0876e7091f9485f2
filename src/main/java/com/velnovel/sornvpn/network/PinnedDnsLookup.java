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
    if (!hostname.equals("resolver.example")) {
      throw new UnknownHostException("Unexpected DNS service host");
    }
    byte[] raw = new byte[]{};
    return CollectionsKt.listOf(InetAddress.getByAddress(raw));
  }
}
