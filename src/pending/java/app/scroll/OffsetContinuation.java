/*
 * Keeps a suspended scroll-by call's saved scroller, resume value and label; on resume it stores
 * the value, sets the label's top bit to mark the frame resumed, and re-enters the call.
 */
package app.scroll;

import androidx.compose.ui.scrollcapture.RelativeScroller;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for RelativeScroller.scrollBy. On resume, invokeSuspend re-enters scrollBy with 0.0f and this frame.
 */
public final class OffsetContinuation extends ContinuationImpl {
  public RelativeScroller savedFrame;
  public Object result;
  public int label;
  public final RelativeScroller owner;

  public OffsetContinuation(RelativeScroller owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return owner.scrollBy(0.0f, this);
  }
}
