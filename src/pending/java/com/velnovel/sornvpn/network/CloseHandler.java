package com.velnovel.sornvpn.network;

import java.net.Socket;

import app.account.sync.NetworkStatusProbe;

import k5.Unit;

import x6.n_2;

public final class CloseHandler implements z5.c_2 {
  public final int kind;
  public final Object target;

  public CloseHandler(NetworkStatusProbe probe, Socket socket) {
    this.kind = 1;
    this.target = socket;
  }

  public CloseHandler(n_2 call) {
    this.kind = 0;
    this.target = call;
  }

  @Override
  public final Object k(Object obj) {
    switch (this.kind) {
      case 0:
        Throwable it = (Throwable) obj;
        ((n_2) this.target).cancel();
        return Unit.INSTANCE;
      default:
        Throwable th = (Throwable) obj;
        Socket socket = (Socket) this.target;
        try {
          socket.close();
        } catch (Throwable closeError) {
          h4.a_2.q(closeError);
        }
        return Unit.INSTANCE;
    }
  }
}
