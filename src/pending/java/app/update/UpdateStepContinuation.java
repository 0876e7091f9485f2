package app.update;

/**
 * Frame for PostUpdateController.completeUpdate. r stores the result, marks the frame resumed and
 * re-enters it.
 */
public final class UpdateStepContinuation extends r5.c_2 {
  public Object result;
  public int label;
  public final PostUpdateController owner;

  public UpdateStepContinuation(PostUpdateController owner, r5.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object r(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return this.owner.completeUpdate(this);
  }
}
