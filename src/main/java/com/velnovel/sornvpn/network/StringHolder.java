/*
 * Mutable holder of one String. Because the field is volatile, a write becomes visible to later
 * reads on other threads.
 */
package com.velnovel.sornvpn.network;

public final class StringHolder {
  public volatile String value;
}
