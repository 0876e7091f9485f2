/*
 * Pairs the two API services, SessionApiService as raw and MainApiService as authenticated, with
 * value-based equality.
 */
package com.velnovel.sornvpn.network;

import kotlin.jvm.internal.Intrinsics;

public final class ProtectedApiConfig {
  public final SessionApiService raw;
  public final MainApiService authenticated;

  public ProtectedApiConfig(SessionApiService raw, MainApiService authenticated) {
    this.raw = raw;
    this.authenticated = authenticated;
  }

  @Override
  public final boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (!(that instanceof ProtectedApiConfig)) {
      return false;
    }
    ProtectedApiConfig other = (ProtectedApiConfig) that;
    // Two instances are equal when both fields are equal; areEqual also treats two nulls as equal.
    return Intrinsics.areEqual(this.raw, other.raw) && Intrinsics.areEqual(this.authenticated, other.authenticated);
  }

  @Override
  public final int hashCode() {
    // Combines the two hashes as raw * 31 + authenticated; for example, hashes 2 and 5 give 67.
    // Both fields must be non-null here.
    int result = this.raw.hashCode();
    return (result*31) + this.authenticated.hashCode();
  }

  @Override
  public final String toString() {
    return "ProtectedConfigurationApis(raw=" + this.raw + ", authenticated=" + this.authenticated + ")";
  }
}
