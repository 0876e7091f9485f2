/*
 * A suspension frame for PostUpdateController.completeUpdate that keeps its last result and state
 * label between suspensions.
 */
package app.update;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateStepContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final PostUpdateController owner;

  public UpdateStepContinuation(PostUpdateController owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The top bit of label marks a resume before completeUpdate reads this frame.
    this.label |= 0x80000000;
    return this.owner.completeUpdate(this);
  }
}
