/*
 * Suspension frame for DnsFilterManager.resolve. It holds the retry and attempt counts, start
 * time, forced flag, loader, profile and payload between suspension points. invokeSuspend records
 * the resumed input, sets the label's sign bit and calls resolve again with this frame.
 */
package app.account.sync;

import app.cache.CachedToken;

import com.velnovel.sornvpn.domain.DnsFilterProfile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileFetchContinuation extends ContinuationImpl {
  public boolean forced;
  public Object input;
  public int label;
  public int retries;
  public long startedAt;
  public final DnsFilterManager repository;
  public CachedToken loader;
  public DnsFilterProfile profile;
  public byte[] payload;
  public int attempt;

  public ProfileFetchContinuation(DnsFilterManager dnsFilterManager, ContinuationImpl continuation) {
    super(continuation);
    this.repository = dnsFilterManager;
  }

  @Override
  public final Object invokeSuspend(Object input) {
    this.input = input;
    this.label |= Integer.MIN_VALUE;
    return this.repository.resolve(null, false, this);
  }
}
