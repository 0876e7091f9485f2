package com.velnovel.sornvpn.network;

public final class FetchContinuation extends r5.c_2 {
  public Object result;
  public int label;
  public final VpnDnsResolver owner;

  public FetchContinuation(VpnDnsResolver $owner, r5.c_2 $completion) {
    super($completion);
    this.owner = $owner;
  }

  @Override
  public final Object r(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.filterDomains(null, null, null, null, this);
  }
}
