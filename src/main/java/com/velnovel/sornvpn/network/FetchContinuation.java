/*
 * Suspension state for VpnDnsResolver.filterDomains. It keeps the value the coroutine was resumed
 * with and the state label, then re-enters filterDomains with itself as the continuation.
 */
package com.velnovel.sornvpn.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final VpnDnsResolver owner;

  public FetchContinuation(VpnDnsResolver $owner, ContinuationImpl $completion) {
    super($completion);
    this.owner = $owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the sign bit of label and keeps the lower bits that hold the state step.
    this.label |= Integer.MIN_VALUE;
    return this.owner.filterDomains(null, null, null, null, this);
  }
}
