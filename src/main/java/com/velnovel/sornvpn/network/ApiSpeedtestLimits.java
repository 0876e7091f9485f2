/*
 * Immutable set of four caps attached to a speed test grant: bytes per request and total bytes as
 * longs, and the request count and concurrent stream count as ints. The constructor stores the
 * values without checking them, so zero or negative values pass through unchanged.
 */
package com.velnovel.sornvpn.network;

public final class ApiSpeedtestLimits {
  public static final int $stable = 0;
  /**
   * The byte caps are longs, so they can exceed the roughly 2 GiB an int could hold.
   */
  private final long max_request_bytes;
  private final long max_total_bytes;
  private final int max_requests;
  private final int max_concurrent_streams;

  public ApiSpeedtestLimits(long max_request_bytes, long max_total_bytes, int max_requests, int max_concurrent_streams) {
    this.max_request_bytes = max_request_bytes;
    this.max_total_bytes = max_total_bytes;
    this.max_requests = max_requests;
    this.max_concurrent_streams = max_concurrent_streams;
  }

  public final int getMax_concurrent_streams() {
    return this.max_concurrent_streams;
  }

  public final long getMax_request_bytes() {
    return this.max_request_bytes;
  }

  public final int getMax_requests() {
    return this.max_requests;
  }

  public final long getMax_total_bytes() {
    return this.max_total_bytes;
  }
}
