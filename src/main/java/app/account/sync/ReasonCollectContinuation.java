/*
 * Suspension frame for the owner's collect. On resumption it stores the input, sets the sign bit
 * of label and calls collect again with itself.
 */
package app.account.sync;

import app.session.ColorValue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReasonCollectContinuation extends ContinuationImpl {
  public Object input;
  public int label;
  public final ColorValue this$0;

  public ReasonCollectContinuation(ColorValue colorValue, ContinuationImpl continuation) {
    super(continuation);
    this.this$0 = colorValue;
  }

  @Override
  public final Object invokeSuspend(Object input) {
    this.input = input;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.collect(null, this);
  }
}
