package com.velnovel.sornvpn;

import android.app.Application;
import android.content.Context;

import app.account.sync.RepositoryGraph;
import app.main.ServiceFactory;
import app.update.PostUpdateController;
import consent.ConsentStore;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.CoroutineContext;

public final class SornVpnApplication extends Application {
  public static final int $stable = 0;
  /** Read by the merged factory and lambda classes before they run; it carries no value. */
  public static int initToken;
  public final Lazy consentLazy = LazyKt.lazy(new ServiceFactory(this, 0));
  public final Lazy postUpdateLazy = LazyKt.lazy(new ServiceFactory(this, 1));
  public final CoroutineScope appScope =
      CoroutineScopeKt.CoroutineScope(CoroutineContext.DefaultImpls.plus(SupervisorKt.SupervisorJob(null), Dispatchers.getDefault()));
  public final Lazy graphLazy = LazyKt.lazy(new ServiceFactory(this, 2));

  public final PostUpdateController getVpnService() {
    return (PostUpdateController) postUpdateLazy.getValue();
  }

  public final RepositoryGraph getRepository() {
    return (RepositoryGraph) graphLazy.getValue();
  }

  // The lazies under the names their readers use.

  public final ConsentStore getSettings() {
    return (ConsentStore) consentLazy.getValue();
  }

  public final ConsentStore getConsent() {
    return getSettings();
  }

  public final PostUpdateController getPostUpdateController() {
    return getVpnService();
  }

  public final PostUpdateController getPostUpdate() {
    return getVpnService();
  }

  public final RepositoryGraph getGraph() {
    return getRepository();
  }

  public final RepositoryGraph getRepositories() {
    return getRepository();
  }

  /**
   * The context the screens draw with. The app has no language setting of its own and follows the
   * device language, so this is the context it is given.
   */
  public static Context applyAppLanguage(Context context) {
    return context;
  }
}
