package com.velnovel.sornvpn.network;

import a6.Intrinsics;

import k5.Unit;

import t6.d0_2;

public final class CloseCallback implements z5.f_2 {
  public static final CloseCallback INSTANCE = new CloseCallback();

  @Override
  public final Object e(Object obj, Object obj2, Object obj3) {
    Throwable th = (Throwable) obj;
    d0_2 value = (d0_2) obj2;
    p5.h_2 coroutineContext = (p5.h_2) obj3;
    Intrinsics.checkNotNullParameter(th, "<unused var>");
    Intrinsics.checkNotNullParameter(value, "value");
    Intrinsics.checkNotNullParameter(coroutineContext, "<unused var>");
    value.close();
    return Unit.INSTANCE;
  }
}
