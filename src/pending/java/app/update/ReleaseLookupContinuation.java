package app.update;

import k6.n1_2;

import s6.a_2;

/**
 * Frame resumed into UpdateManager.downloadUpdate. mutex and job survive suspension between its
 * steps.
 */
public final class ReleaseLookupContinuation extends r5.c_2 {
  public a_2 mutex;
  public n1_2 job;
  public Object result;
  public int label;
  public int suspendBits;
  public final UpdateManager owner;

  public ReleaseLookupContinuation(UpdateManager owner, r5.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object r(Object result) {
    this.result = result;
    this.suspendBits |= 0x80000000;
    return UpdateManager.downloadUpdate(this.owner, this);
  }
}
