/*
 * A suspension frame for UpdateManager.runAutoCheck that keeps its mutex, force flag, state label
 * and last result across suspensions.
 */
package app.update;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReleaseCheckContinuation extends ContinuationImpl {
  public Mutex mutex;
  public Object result;
  public boolean force;
  public int label;
  public int suspendBits;
  public final UpdateManager owner;

  public ReleaseCheckContinuation(UpdateManager owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the top bit marks the frame as resumed before runAutoCheck is entered again with it.
    this.suspendBits |= 0x80000000;
    return this.owner.runAutoCheck(false, this);
  }
}
