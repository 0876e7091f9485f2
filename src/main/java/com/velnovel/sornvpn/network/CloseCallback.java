/*
 * Cancellation callback that closes an OkHttp Response. CallbackAdapter passes it when resuming,
 * so a response handed to a coroutine that was cancelled meanwhile still gets closed. The
 * throwable and context must be non-null but are otherwise ignored.
 */
package com.velnovel.sornvpn.network;

import kotlin.Unit;


import okhttp3.Response;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CloseCallback implements Function3 {
  public static final CloseCallback INSTANCE = new CloseCallback();

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    Throwable th = (Throwable) obj;
    Response value = (Response) obj2;
    CoroutineContext coroutineContext = (CoroutineContext) obj3;
    Intrinsics.checkNotNullParameter(th, "<unused var>");
    Intrinsics.checkNotNullParameter(value, "value");
    Intrinsics.checkNotNullParameter(coroutineContext, "<unused var>");
    // Closing releases the response body and its connection.
    value.close();
    return Unit.INSTANCE;
  }
}
