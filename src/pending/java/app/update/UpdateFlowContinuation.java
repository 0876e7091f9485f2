package app.update;

/**
 * Frame for PostUpdateController.awaitDelay. r re-enters it with label's top bit set and itself
 * returns null.
 */
public final class UpdateFlowContinuation extends r5.c_2 {
  public Boolean confirmed;
  public Object resumeValue;
  public int label;
  public final PostUpdateController owner;

  public UpdateFlowContinuation(PostUpdateController owner, r5.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object r(Object result) {
    this.resumeValue = result;
    this.label |= 0x80000000;
    this.owner.awaitDelay(this);
    return null;
  }
}
