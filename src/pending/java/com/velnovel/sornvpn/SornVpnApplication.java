package com.velnovel.sornvpn;

import android.app.Application;

import app.account.sync.RepositoryGraph;
import app.main.ServiceFactory;
import app.update.PostUpdateController;

import f4.a_2;

import k5.Lazy;

import k6.j0_2;
import k6.z_2;

import p6.c_2;

public final class SornVpnApplication extends Application {
  public static final int $stable = 0;
  public final Lazy settings = a_2.N(new ServiceFactory(this, 0));
  public final Lazy vpnService = a_2.N(new ServiceFactory(this, 1));
  public final c_2 appScope =
      z_2.a(
          h4.a_2.R(z_2.b(), j0_2.a));
  public final Lazy repository = a_2.N(new ServiceFactory(this, 2));

  public final PostUpdateController getVpnService() {
    return (PostUpdateController) vpnService.getValue();
  }

  public final RepositoryGraph getRepository() {
    return (RepositoryGraph) repository.getValue();
  }
}
