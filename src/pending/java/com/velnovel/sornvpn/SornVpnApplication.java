package com.velnovel.sornvpn;

import android.app.Application;

import app.account.sync.RepositoryGraph;
import app.main.ServiceFactory;
import app.update.PostUpdateController;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.CoroutineContext;

public final class SornVpnApplication extends Application {
  public static final int $stable = 0;
  public final Lazy settings = LazyKt.lazy(new ServiceFactory(this, 0));
  public final Lazy vpnService = LazyKt.lazy(new ServiceFactory(this, 1));
  public final CoroutineScope appScope =
      CoroutineScopeKt.CoroutineScope(CoroutineContext.DefaultImpls.plus(SupervisorKt.SupervisorJob(null), Dispatchers.getDefault()));
  public final Lazy repository = LazyKt.lazy(new ServiceFactory(this, 2));

  public final PostUpdateController getVpnService() {
    return (PostUpdateController) vpnService.getValue();
  }

  public final RepositoryGraph getRepository() {
    return (RepositoryGraph) repository.getValue();
  }
}
