/*
 * Request body that names the client platform, which defaults to "android" when none is given.
 */
package com.velnovel.sornvpn.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiSpeedtestRequest {
  public static final int $stable = 0;
  private final String platform;

  public ApiSpeedtestRequest() {
    this(null, 1, null);
  }

  public final String getPlatform() {
    return this.platform;
  }

  public ApiSpeedtestRequest(String platform) {
    Intrinsics.checkNotNullParameter(platform, "platform");
    this.platform = platform;
  }

  /**
   * Default-argument bridge: when bit 0 of i is set, the platform was omitted and "android"
   * replaces str. For example, (null, 1, null) gives "android".
   */
  public ApiSpeedtestRequest(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this((i & 1) != 0 ? "android" : str);
  }
}
