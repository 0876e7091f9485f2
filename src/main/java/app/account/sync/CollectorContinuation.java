/*
 * Suspension frame for the owner's awaitValue. On resumption it stores the input, sets the sign
 * bit of resumeState to mark a resumed frame, and calls awaitValue again with itself.
 */
package app.account.sync;

import app.session.ColorValue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
  public Object input;
  public int resumeState;
  public final ColorValue owner;

  public CollectorContinuation(ColorValue key, ContinuationImpl completion) {
    super(completion);
    this.owner = key;
  }

  @Override
  public final Object invokeSuspend(Object input) {
    this.input = input;
    this.resumeState |= Integer.MIN_VALUE;
    return this.owner.awaitValue(this);
  }
}
