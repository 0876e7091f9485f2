package app.update;

import s6.a_2;

/**
 * Frame resumed into UpdateManager.installUpdate. mutex survives suspension, and r re-enters with
 * this frame.
 */
public final class ReleaseDownloadContinuation extends r5.c_2 {
  public a_2 mutex;
  public Object result;
  public int label;
  public int suspendBits;
  public final UpdateManager owner;

  public ReleaseDownloadContinuation(UpdateManager owner, r5.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object r(Object result) {
    this.result = result;
    this.suspendBits |= 0x80000000;
    return UpdateManager.installUpdate(this.owner, this);
  }
}
