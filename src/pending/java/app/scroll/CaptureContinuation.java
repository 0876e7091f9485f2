package app.scroll;

import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback;
import androidx.compose.ui.unit.IntRect;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for ComposeScrollCaptureCallback.onScrollCaptureImageRequest; session, savedState, viewport, pending and count keep its locals
 * across suspension.
 */
public final class CaptureContinuation extends ContinuationImpl {
  public ComposeScrollCaptureCallback session;
  public Object savedState;
  public IntRect viewport;
  public int pending;
  public int count;
  public Object result;
  public int label;
  public final ComposeScrollCaptureCallback owner;

  public CaptureContinuation(ComposeScrollCaptureCallback owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The top bit marks the frame as resumed before onScrollCaptureImageRequest is re-entered with it.
    this.label |= 0x80000000;
    return ComposeScrollCaptureCallback.access$onScrollCaptureImageRequest(owner, null, null, this);
  }
}
