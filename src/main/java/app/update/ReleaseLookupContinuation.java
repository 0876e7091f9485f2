/*
 * A suspension frame for UpdateManager.downloadUpdate that keeps its mutex, a job, a state label
 * and the last result across suspensions.
 */
package app.update;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReleaseLookupContinuation extends ContinuationImpl {
  public Mutex mutex;
  public Job job;
  public Object result;
  public int label;
  public int suspendBits;
  public final UpdateManager owner;

  public ReleaseLookupContinuation(UpdateManager owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // With the top bit set, downloadUpdate reuses this frame and resumes rather than starting
    // fresh.
    this.suspendBits |= 0x80000000;
    return this.owner.downloadUpdate(this);
  }
}
