/*
 * Immutable speed test grant from the API. It holds the grant string, an expiry stored as a long,
 * the limits that apply and a cooldown in seconds. The constructor throws if grant or limits is
 * null, so the getters for those two never return null.
 */
package com.velnovel.sornvpn.network;

import kotlin.jvm.internal.Intrinsics;

public final class ApiSpeedtestGrant {
  public static final int $stable = 0;
  private final String grant;
  /**
   * The expiry is held as a raw number with no unit conversion; readers compare it as given.
   */
  private final long expires_at;
  private final ApiSpeedtestLimits limits;
  private final int cooldown_seconds;

  public ApiSpeedtestGrant(String grant, long expires_at, ApiSpeedtestLimits limits, int cooldown_seconds) {
    Intrinsics.checkNotNullParameter(grant, "grant");
    Intrinsics.checkNotNullParameter(limits, "limits");
    this.grant = grant;
    this.expires_at = expires_at;
    this.limits = limits;
    this.cooldown_seconds = cooldown_seconds;
  }

  public final int getCooldown_seconds() {
    return this.cooldown_seconds;
  }

  public final long getExpires_at() {
    return this.expires_at;
  }

  public final String getGrant() {
    return this.grant;
  }

  public final ApiSpeedtestLimits getLimits() {
    return this.limits;
  }
}
