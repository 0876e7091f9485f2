package com.velnovel.sornvpn.network;

import a6.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Method;

public final class CallbackAdapter implements t6.e_2, l7.g_2 {
  public final int kind;
  public final k6.h_2 continuation;

  public CallbackAdapter(k6.h_2 continuation, int i) {
    this.kind = i;
    this.continuation = continuation;
  }

  @Override
  public void c(l7.d_2 call, Throwable th) {
    switch (this.kind) {
      case 1:
        this.continuation.i(h4.a_2.q(th));
        return;
      case 2:
        this.continuation.i(h4.a_2.q(th));
        return;
      default:
        this.continuation.i(h4.a_2.q(th));
    }
  }

  @Override
  public void d(x6.n_2 call, t6.d0_2 response) {
    k6.h_2 cancellableContinuation = this.continuation;
    if (cancellableContinuation.z()) {
      cancellableContinuation.v(response, CloseCallback.INSTANCE);
      return;
    }
    response.close();
  }

  @Override
  public void f(x6.n_2 call, IOException e) {
    k6.h_2 cancellableContinuation = this.continuation;
    if (cancellableContinuation.z()) {
      cancellableContinuation.i(h4.a_2.q(e));
    }
  }

  @Override
  public void g(l7.d_2 call, l7.p0_2 response) {
    switch (this.kind) {
      case 1:
        {
          boolean successful = response.a.s;
          k6.h_2 cancellableContinuation = this.continuation;
          if (successful) {
            Object obj = response.b;
            if (obj == null) {
              // Builds the error message from the invocation tag of the request.
              g7.a_2 request = call.d();
              a6.f_2 invocationType = a6.x_2.a(l7.s_2.class);
              Object tag = a.a_2.F(invocationType).cast(((h4.a_2) request.f).t(invocationType));
              Intrinsics.checkNotNull(tag);
              l7.s_2 invocation = (l7.s_2) tag;
              Class service = invocation.a;
              Method method = invocation.c;
              cancellableContinuation.i(h4.a_2.q(new k5.d_2("Response from " + service.getName() + "."
                      + method.getName() + " was null but response body type was declared as non-null")));
            } else {
              cancellableContinuation.i(obj);
            }
          } else {
            cancellableContinuation.i(h4.a_2.q(new l7.o_2(response)));
          }
          return;
        }
      case 2:
        {
          boolean successful = response.a.s;
          k6.h_2 cancellableContinuation = this.continuation;
          if (successful) {
            cancellableContinuation.i(response.b);
          } else {
            cancellableContinuation.i(h4.a_2.q(new l7.o_2(response)));
          }
          return;
        }
      default:
        this.continuation.i(response);
    }
  }
}
