/*
 * Suspension frame for SessionRepository.restoreSession that keeps two char arrays, the session
 * response and a loader across suspension points. invokeSuspend stores the resumed value, sets the
 * label's sign bit and calls restoreSession again, which may throw SafeErrorException.
 */
package app.account.sync;

import app.dns.filter.SafeErrorException;
import app.vpn.ResourceLoader;

import com.velnovel.sornvpn.network.ApiSessionResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionLoginContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final SessionRepository this$0;
  public char[] token;
  public char[] password;
  public ApiSessionResponse sessionResponse;
  public ResourceLoader loader;

  public SessionLoginContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
    super(continuation);
    this.this$0 = sessionRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) throws SafeErrorException {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.restoreSession(null, this);
  }
}
