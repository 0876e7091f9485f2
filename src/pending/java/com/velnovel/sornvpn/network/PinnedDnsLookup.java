package com.velnovel.sornvpn.network;

import a6.Intrinsics;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

public final class PinnedDnsLookup implements t6.l_2 {
  @Override
  public final List lookup(String hostname) throws IOException {
    Intrinsics.checkNotNullParameter(hostname, "hostname");
    if (!hostname.equals("resolver.example")) {
      throw new IOException("Unexpected DNS service host");
    }
    byte[] raw = new byte[]{};
    return h4.a_2.H(InetAddress.getByAddress(raw));
  }
}
