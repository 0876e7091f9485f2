package app.scroll;

import android.os.CancellationSignal;

import b0.r0_2;


import kotlinx.coroutines.Job;

import x.m0_2;

/**
 * kind 0 treats target as Job and calls d(null). Any other kind treats it as r0_2, and a null
 * target is ignored.
 */
public final class CancelAction implements CancellationSignal.OnCancelListener {
  public final int kind;
  public final Object target;

  public CancelAction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onCancel() {
    switch (kind) {
      case 0:
        ((Job) target).cancel((java.util.concurrent.CancellationException) null);
        return;
      default:
        r0_2 state = (r0_2) target;
        if (state != null) {
          m0_2 composeState = state.d;
          if (composeState != null) composeState.e(b2.j0_2.b);
          // d is read again, so if the field is null after e(...), f(...) is skipped.
          m0_2 composeState1 = state.d;
          if (composeState1 != null) composeState1.f(b2.j0_2.b);
        }
        return;
    }
  }
}
