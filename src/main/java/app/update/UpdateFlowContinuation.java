package app.update;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A suspension frame for PostUpdateController.recoverResumeState that keeps a confirmation flag
 * and the last resume value.
 */
public final class UpdateFlowContinuation extends ContinuationImpl {
  public Boolean confirmed;
  public Object resumeValue;
  public int label;
  public final PostUpdateController owner;

  public UpdateFlowContinuation(PostUpdateController owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.resumeValue = result;
    this.label |= 0x80000000;
    this.owner.recoverResumeState(this);
    // Returns null whatever recoverResumeState yields.
    return null;
  }
}
