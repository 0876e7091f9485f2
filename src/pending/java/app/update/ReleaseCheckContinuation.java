package app.update;

import s6.a_2;

/**
 * Frame for UpdateManager.runAutoCheck. mutex and force survive suspension, and r re-enters with
 * false and this frame.
 */
public final class ReleaseCheckContinuation extends r5.c_2 {
  public a_2 mutex;
  public Object result;
  public boolean force;
  public int label;
  public int suspendBits;
  public final UpdateManager owner;

  public ReleaseCheckContinuation(UpdateManager owner, r5.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object r(Object result) {
    this.result = result;
    this.suspendBits |= 0x80000000;
    return UpdateManager.runAutoCheck(this.owner, false, this);
  }
}
