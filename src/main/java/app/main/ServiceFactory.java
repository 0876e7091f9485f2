/*
 * Builds application-wide services for the application object, with the kind choosing which one.
 * Kind 0 makes a consent store backed by a file in the no-backup directory. Kind 1 makes the
 * post-update controller. Any other kind wires the whole repository graph: one API client factory
 * and one session repository feed the account, tunnel, DNS, VPN, network-monitoring and speed-test
 * components, and all of them share the application's coroutine scope. Each invoke call builds new
 * objects.
 */
package app.main;

import android.content.Context;
import android.net.ConnectivityManager;

import app.dns.filter.AppCapabilities;
import app.ui.vpn.ConnectLocationsAction;
import app.vpn.NetworkCallbackAdapter;
import app.vpn.ResourceLoader;
import app.account.sync.AccountRepository;
import app.vpn.SessionHelper;
import app.vpn.TunnelController;

import kotlin.collections.EmptyList;

import com.velnovel.sornvpn.SornVpnApplication;
import com.velnovel.sornvpn.network.ApiClientFactory;
import com.velnovel.sornvpn.network.ApiErrorMapper;
import com.velnovel.sornvpn.network.MainApiService;
import com.velnovel.sornvpn.network.SessionApiService;
import com.velnovel.sornvpn.network.StringHolder;
import com.velnovel.sornvpn.network.VpnDnsResolver;

import consent.ConsentStore;

import app.account.sync.ConnectionGuard;
import app.account.sync.DnsFilterManager;
import app.dispatch.Dispatcher;
import app.account.sync.NetworkStatusProbe;
import app.account.sync.NetworkStateMonitor;
import app.account.sync.RepositoryGraph;
import app.account.sync.SessionController;
import app.account.sync.SessionRepository;
import app.account.sync.SpeedtestRunner;
import app.account.sync.VpnManager;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;

import a7.DataSource;

import java.io.File;

import com.google.gson.Gson;


import kotlin.Lazy;
import kotlin.LazyKt;

import app.session.ColorValue;

import probes.CompareRef;
import probes.LocationProbe;
import probes.SuspendBlock;

import app.ui.actions.ActionTask;

import kotlinx.coroutines.CoroutineScope;

import app.update.PostUpdateController;
import app.update.UpdateManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ServiceFactory implements Function0 {
    public final int kind;
    public final SornVpnApplication this$0;

    public ServiceFactory(SornVpnApplication sornVpnApplication, int kind) {
        this.kind = kind;
        this.this$0 = sornVpnApplication;
    }

    @Override
    public final Object invoke() {
        SornVpnApplication application = this.this$0;
        switch (this.kind) {
            case 0:
                {
                    int token = SornVpnApplication.initToken;
                    Object companion = ConsentStore.Companion;
                    // Files in the no-backup directory are left out of automatic backups, so a
                    // restore does not bring back a recorded consent.
                    File NoBackupFilesDir = application.getNoBackupFilesDir();
                    File file = new File(NoBackupFilesDir, "vpn-disclosure-consent");
                    return new ConsentStore(file);
                }
            case 1:
                {
                    int token = SornVpnApplication.initToken;
                    return new PostUpdateController(application);
                }
            default:
                {
                    int token = SornVpnApplication.initToken;
                    // The default branch builds the graph in dependency order: each constructor
                    // takes objects made above it, so moving a line up can leave it needing
                    // something not yet built.
                    Context applicationContext = application.getApplicationContext();
                    CoroutineScope scope = application.appScope;
                    SessionHelper resourceLoader = new SessionHelper(applicationContext);
                    // This one StringHolder is passed both to the API factory and to the session
                    // repository, so both work with the same instance.
                    StringHolder stringHolder = new StringHolder();
                    ApiClientFactory factory = new ApiClientFactory("https://api.vpn-backend.example/api/vpn-client/v1/",
                            stringHolder);
                    // The raw API, the authenticated API, and the Gson used by the error mapper
                    // all come from this single factory.
                    SessionApiService rawApi = factory.getRawApi();
                    MainApiService authenticatedApi = factory.getAuthenticatedApi();
                    Gson gson = factory.gson();
                    ApiErrorMapper mapper = new ApiErrorMapper(gson);
                    SessionRepository sessionRepository = new SessionRepository(rawApi, authenticatedApi, stringHolder,
                            resourceLoader, mapper);
                    ColorValue colorValue = new ColorValue();
                    // The account repository and the final graph both receive this same
                    // ColorValue, whose source is the session repository.
                    colorValue.source = sessionRepository;
                    // stateView and stateFlow are one MutableStateFlow starting at null, so a write
                    // through either shows in both.
                    colorValue.stateView = colorValue.stateFlow = StateFlowKt.MutableStateFlow(null);
                    // The session DataSource holds two flows that both start as the empty list.
                    // Its view fields point at those same flows rather than at separate ones.
                    DataSource sessionState = new DataSource(0);
                    sessionState.owner = sessionRepository;
                    EmptyList empty = EmptyList.INSTANCE;
                    MutableStateFlow primary = (MutableStateFlow) (sessionState.primary = StateFlowKt.MutableStateFlow(empty));
                    MutableStateFlow secondary = (MutableStateFlow) (sessionState.secondary = StateFlowKt.MutableStateFlow(empty));
                    sessionState.primaryView = primary;
                    sessionState.secondaryView = secondary;
                    // The Lazy runs its block only on the first getValue, which happens just
                    // below, so the public-IP repository is built here. VpnManager later gets the
                    // Lazy itself, and it yields the same instance.
                    SuspendBlock block = new SuspendBlock(sessionRepository, factory, null);
                    Lazy deferred = LazyKt.lazy(block);
                    // The public-IP repository that the lazy makes; the account repository and the graph take it.
                    Dispatcher publicIp = (Dispatcher) deferred.getValue();
                    // This context-and-scope TunnelController is shared by the session controller,
                    // the DNS filter manager, the location probe and the final graph.
                    TunnelController tunnelController = new TunnelController(applicationContext, scope);
                    ResourceLoader sessionHelper = new ResourceLoader(10, sessionRepository);
                    SuspendBlock guardBlock = new SuspendBlock(factory, sessionRepository, null);
                    // guard is passed to two ScopedTask objects (kinds 1 and 5), to VpnManager and
                    // to the graph.
                    SessionController guard = new SessionController(tunnelController, sessionHelper, guardBlock);
                    // The kind 1 task is invoked right away, during construction of the graph. The
                    // kind 5 task is only handed to the account repository.
                    new ScopedTask(1, scope, guard).invoke();
                    // The two ActionTask references both name the factory's
                    // freshProtectedConfigurationApis method and differ only in their last
                    // argument, 16 here and 18 below. This one goes to the account repository; the
                    // other goes to tunnelAccess.
                    ActionTask freshApis = new ActionTask(0, factory, ApiClientFactory.class, "freshProtectedConfigurationApis",
                            "freshProtectedConfigurationApis()Lcom/velnovel/sornvpn/network/ProtectedConfigurationApis;",
                            0, 0, 16);
                    ScopedTask task = new ScopedTask(5, scope, guard);
                    AccountRepository sessionController = new AccountRepository(sessionRepository, colorValue, sessionState,
                            publicIp, freshApis, task);
                    ActionTask freshApisForTunnel = new ActionTask(0, factory, ApiClientFactory.class,
                            "freshProtectedConfigurationApis",
                            "freshProtectedConfigurationApis()Lcom/velnovel/sornvpn/network/ProtectedConfigurationApis;",
                            0, 0, 18);
                    // tunnelAccess is a second TunnelController, built with kind 9 from the
                    // session repository. Both network probes, the speed-test runner and the graph
                    // use it.
                    TunnelController tunnelAccess = new TunnelController(9, sessionRepository, freshApisForTunnel);
                    ResourceLoader factoryHelper = new ResourceLoader(11, factory);
                    VpnDnsResolver dnsResolver = new VpnDnsResolver(applicationContext, sessionRepository, factoryHelper);
                    DnsFilterManager dnsFilterManager = new DnsFilterManager(tunnelController, scope, dnsResolver);
                    // VpnManager receives the same secondary flow that sessionState holds, not a
                    // new one.
                    MutableStateFlow secondaryView = (MutableStateFlow) sessionState.secondaryView;
                    VpnManager vpnManager = new VpnManager(applicationContext, scope, deferred, secondaryView, guard);
                    Context applicationContext1 = applicationContext.getApplicationContext();
                    // Two NetworkStatusProbe objects are built from the same arguments. This one,
                    // scanner, feeds the network state monitor through access and measure;
                    // probeScanner below feeds the location probe.
                    NetworkStatusProbe scanner = new NetworkStatusProbe(applicationContext1, vpnManager, tunnelAccess);
                    ActionTask access = new ActionTask(0, scanner, NetworkStatusProbe.class, "access",
                            "access()Lcom/velnovel/sornvpn/domain/FastestScanAccess;", 0, 0, 17);
                    ConnectLocationsAction measure = new ConnectLocationsAction(2, scanner, NetworkStatusProbe.class, "measure",
                            "measure(Lcom/velnovel/sornvpn/domain/VpnLocation;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, 0, 2);
                    NetworkStateMonitor statusProbe = new NetworkStateMonitor(scope, access, measure);
                    // The monitor is registered as a default-network callback on the system
                    // ConnectivityManager, so it is told when the device's default network
                    // changes.
                    applicationContext.getSystemService(ConnectivityManager.class)
                            .registerDefaultNetworkCallback(new NetworkCallbackAdapter(1, statusProbe));
                    Context applicationContext2 = applicationContext.getApplicationContext();
                    UpdateManager backgroundStore = new UpdateManager(applicationContext2, scope);
                    Context applicationContext3 = applicationContext.getApplicationContext();
                    NetworkStatusProbe probeScanner = new NetworkStatusProbe(applicationContext3, vpnManager, tunnelAccess);
                    Context applicationContext4 = applicationContext.getApplicationContext();
                    SpeedtestRunner comparator = new SpeedtestRunner(applicationContext4, sessionRepository, factory,
                            tunnelAccess);
                    LocationProbe locationProbe = new LocationProbe(probeScanner, backgroundStore, tunnelController,
                            sessionRepository, applicationContext);
                    // This reference names the speed-test runner's compare method and goes to the
                    // ConnectionGuard together with the location probe.
                    CompareRef compare = new CompareRef(4, comparator, SpeedtestRunner.class, "compare",
                            "compare(Ljava/util/List;JLkotlin/jvm/functions/Function3;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, 0);
                    ConnectionGuard speedtestRunner = new ConnectionGuard(scope, locationProbe, compare);
                    Context applicationContext5 = applicationContext.getApplicationContext();
                    // appState is a second DataSource, owned by the application context with the
                    // scope as primary. Its secondary field and primaryView share one empty-list
                    // flow, and start() runs before the graph is returned.
                    DataSource appState = new DataSource(0);
                    appState.owner = applicationContext5;
                    appState.primary = scope;
                    appState.primaryView = appState.secondary = StateFlowKt.MutableStateFlow(empty);
                    appState.start();
                    AppCapabilities capabilities = AppCapabilities.copy(AppCapabilities.DEFAULTS, 32600);
                    // The graph gets publicIp, the value taken from the Lazy, whereas VpnManager
                    // got the Lazy itself; after the getValue above, both refer to the same
                    // instance.
                    return new RepositoryGraph(sessionController, colorValue, sessionState, publicIp, vpnManager,
                            tunnelController, appState, resourceLoader, capabilities, guard, tunnelAccess, statusProbe,
                            speedtestRunner, dnsFilterManager, backgroundStore);
                }
        }
    }
}
