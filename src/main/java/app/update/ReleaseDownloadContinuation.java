/*
 * A suspension frame for UpdateManager.installUpdate that keeps its mutex, state label and last
 * result between suspensions.
 */
package app.update;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReleaseDownloadContinuation extends ContinuationImpl {
  public Mutex mutex;
  public Object result;
  public int label;
  public int suspendBits;
  public final UpdateManager owner;

  public ReleaseDownloadContinuation(UpdateManager owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The top bit tells installUpdate to continue from label instead of starting over.
    this.suspendBits |= 0x80000000;
    return this.owner.installUpdate(this);
  }
}
