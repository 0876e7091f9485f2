package app.scroll;

import c2.m_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for m_2.b. On resume, r re-enters b with 0.0f and this frame.
 */
public final class OffsetContinuation extends ContinuationImpl {
  public m_2 savedFrame;
  public Object result;
  public int label;
  public final m_2 owner;

  public OffsetContinuation(m_2 owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return owner.b(0.0f, this);
  }
}
