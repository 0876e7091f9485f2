package app.scroll;

import androidx.compose.ui.unit.IntRect;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for CaptureSession.run; session, savedState, viewport, pending and count keep its locals
 * across suspension.
 */
public final class CaptureContinuation extends ContinuationImpl {
  public CaptureSession session;
  public Object savedState;
  public IntRect viewport;
  public int pending;
  public int count;
  public Object result;
  public int label;
  public final CaptureSession owner;

  public CaptureContinuation(CaptureSession owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The top bit marks the frame as resumed before run is re-entered with it.
    this.label |= 0x80000000;
    return CaptureSession.run(owner, null, null, this);
  }
}
