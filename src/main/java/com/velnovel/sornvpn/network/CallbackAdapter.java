/*
 * Bridges OkHttp and Retrofit callbacks to a suspended coroutine, resuming its
 * CancellableContinuation with a value or a failure. The OkHttp paths resume only while the
 * continuation is active and close a response that cannot be delivered. The Retrofit paths choose
 * their behaviour by kind: 1 requires a non-null body, 2 allows a null body, and any other value
 * hands back the whole Response.
 */
package com.velnovel.sornvpn.network;

import kotlin.KotlinNullPointerException;

import java.io.IOException;
import java.lang.reflect.Method;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CallbackAdapter implements okhttp3.Callback, retrofit2.Callback {
  /**
   * Only the Retrofit callbacks read kind; the OkHttp callbacks ignore it.
   */
  public final int kind;
  public final CancellableContinuation continuation;

  public CallbackAdapter(CancellableContinuation continuation, int i) {
    this.kind = i;
    this.continuation = continuation;
  }

  @Override
  public void onFailure(retrofit2.Call call, Throwable th) {
    // Every branch fails the continuation with the same throwable, so kind makes no difference on
    // failure.
    switch (this.kind) {
      case 1:
        this.continuation.resumeWith(ResultKt.createFailure(th));
        return;
      case 2:
        this.continuation.resumeWith(ResultKt.createFailure(th));
        return;
      default:
        this.continuation.resumeWith(ResultKt.createFailure(th));
    }
  }

  @Override
  public void onResponse(okhttp3.Call call, okhttp3.Response response) {
    CancellableContinuation cancellableContinuation = this.continuation;
    if (cancellableContinuation.isActive()) {
      // If the coroutine is cancelled before it takes the value, CloseCallback closes the
      // response, so its connection is not left open.
      cancellableContinuation.resume(response, th -> (kotlin.Unit) CloseCallback.INSTANCE.invoke(th, response, cancellableContinuation.getContext()));
      return;
    }
    // The coroutine is no longer waiting, so the response is closed here to release its body and
    // connection.
    response.close();
  }

  @Override
  public void onFailure(okhttp3.Call call, IOException e) {
    CancellableContinuation cancellableContinuation = this.continuation;
    // A failure that arrives after cancellation is dropped.
    if (cancellableContinuation.isActive()) {
      cancellableContinuation.resumeWith(ResultKt.createFailure(e));
    }
  }

  @Override
  public void onResponse(retrofit2.Call call, retrofit2.Response response) {
    switch (this.kind) {
      case 1:
        {
          // isSuccessful covers 2xx codes only; any other code resumes with an HttpException that
          // carries the response.
          boolean successful = response.raw().isSuccessful();
          CancellableContinuation cancellableContinuation = this.continuation;
          if (successful) {
            Object obj = response.body();
            // A 2xx response with no body, such as a 204, counts as an error for kind 1.
            if (obj == null) {
              // Builds the error message from the invocation tag of the request.
              okhttp3.Request request = call.request();
              kotlin.reflect.KClass invocationType = Reflection.getOrCreateKotlinClass(retrofit2.Invocation.class);
              Object tag = request.tag(retrofit2.Invocation.class);
              // The Invocation tag names the service and method in the message; checkNotNull
              // throws if the request lacks that tag.
              Intrinsics.checkNotNull(tag);
              retrofit2.Invocation invocation = (retrofit2.Invocation) tag;
              Class service = invocation.service();
              Method method = invocation.method();
              cancellableContinuation.resumeWith(ResultKt.createFailure(new KotlinNullPointerException("Response from " + service.getName() + "."
                      + method.getName() + " was null but response body type was declared as non-null")));
            } else {
              cancellableContinuation.resumeWith(obj);
            }
          } else {
            cancellableContinuation.resumeWith(ResultKt.createFailure(new retrofit2.HttpException(response)));
          }
          return;
        }
      case 2:
        {
          boolean successful = response.raw().isSuccessful();
          CancellableContinuation cancellableContinuation = this.continuation;
          if (successful) {
            // A missing body is delivered as null, not as an error.
            cancellableContinuation.resumeWith(response.body());
          } else {
            cancellableContinuation.resumeWith(ResultKt.createFailure(new retrofit2.HttpException(response)));
          }
          return;
        }
      default:
        // The Response is delivered whatever its status code, so the caller must check it.
        this.continuation.resumeWith(response);
    }
  }
}
