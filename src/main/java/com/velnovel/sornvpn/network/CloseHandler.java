/*
 * Cancellation handler with two modes chosen by kind. Kind 0 cancels an OkHttp Call, and kind 1
 * closes a Socket; the constructor used fixes the mode and the type of target.
 */
package com.velnovel.sornvpn.network;

import java.net.Socket;

import app.account.sync.NetworkStatusProbe;

import kotlin.ResultKt;

import okhttp3.Call;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CloseHandler implements Function1<Throwable, Unit> {
  public final int kind;
  public final Object target;

  public CloseHandler(NetworkStatusProbe probe, Socket socket) {
    this.kind = 1;
    this.target = socket;
  }

  public CloseHandler(Call call) {
    this.kind = 0;
    this.target = call;
  }

  @Override
  public final Unit invoke(Throwable obj) {
    switch (this.kind) {
      case 0:
        Throwable it = (Throwable) obj;
        ((Call) this.target).cancel();
        return Unit.INSTANCE;
      default:
        Throwable th = (Throwable) obj;
        Socket socket = (Socket) this.target;
        // An error from close is wrapped and discarded, so the handler never throws back into the
        // code that cancels.
        try {
          socket.close();
        } catch (Throwable closeError) {
          ResultKt.createFailure(closeError);
        }
        return Unit.INSTANCE;
    }
  }
}
