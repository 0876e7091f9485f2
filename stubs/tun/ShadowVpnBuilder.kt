package tun

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.FileDescriptor
import java.net.InetAddress
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stands in for the device's VPN interface (the TUN device) under Robolectric, which has none:
 * VpnService.Builder keeps the addresses, routes and DNS servers it is given (Android's own parsing
 * calls a hidden InetAddress method that the JVM lacks), checks that each excluded app is installed,
 * and establish() hands out one end of a packet pair (TunSockets) as the interface's descriptor, and
 * the VPN network comes up (TunNetwork).
 * The device's end stays open and sends nothing: no other app's packet reaches the tunnel.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    val addresses = mutableListOf<String>()
    val routes = mutableListOf<String>()
    val dnsServers = mutableListOf<String>()

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = also { addresses += "$address/$prefixLength" }.builder

    @Implementation
    fun addAddress(address: InetAddress, prefixLength: Int): VpnService.Builder = addAddress(address.hostAddress!!, prefixLength)

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder = also { routes += "$address/$prefixLength" }.builder

    @Implementation
    fun addRoute(address: InetAddress, prefixLength: Int): VpnService.Builder = addRoute(address.hostAddress!!, prefixLength)

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = also { dnsServers += address }.builder

    /** Android first checks that the app is installed, through a system service Robolectric lacks: here the PackageManager does. */
    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder {
        RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, 0)
        return builder
    }

    @Implementation
    fun addDnsServer(address: InetAddress): VpnService.Builder = addDnsServer(address.hostAddress!!)

    /** Android refuses an interface with no address; otherwise the TUN descriptor. */
    @Implementation
    fun establish(): ParcelFileDescriptor? {
        if (addresses.isEmpty()) throw IllegalArgumentException("Missing address")
        val tun = FileDescriptor(); val device = FileDescriptor()
        TunSockets.pair(tun, device)
        TunNetwork.deviceEnd = device
        TunNetwork.up(dnsServers)
        return ParcelFileDescriptor(tun)
    }
}

/**
 * The network Android makes of an established VPN interface: until the tunnel is turned off (the
 * native stand-ins call down() where wg-go and OpenVPN close their TUN), ConnectivityManager reports
 * it as the active network, a VPN whose DNS servers are the builder's; then the device's own
 * network is active again.
 */
object TunNetwork {
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!

    /** The device's end of the latest TUN: a packet written there comes out of the app's TUN, as from another app. */
    @Volatile var deviceEnd: FileDescriptor? = null

    /** The device's own network while a VPN network is up. */
    private var device: NetworkInfo? = null

    @Synchronized
    fun up(dnsServers: List<String>) {
        val shadow = shadowOf(manager)
        manager.activeNetworkInfo?.takeIf { it.type != ConnectivityManager.TYPE_VPN }?.let { device = it }
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED))
        val vpn = manager.activeNetwork!!
        shadow.setNetworkCapabilities(vpn, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // LinkProperties.addDnsServer is hidden API.
        shadow.setLinkProperties(vpn, LinkProperties().also { properties ->
            dnsServers.forEach {
                ReflectionHelpers.callInstanceMethod<Any>(properties, "addDnsServer", ClassParameter.from(InetAddress::class.java, InetAddress.getByName(it)))
            }
        })
    }

    @Synchronized
    fun down() {
        if (manager.activeNetworkInfo?.type != ConnectivityManager.TYPE_VPN) return
        device?.let { shadowOf(manager).setActiveNetworkInfo(it) }
    }

    /** The device's own network, under the VPN while one is up. */
    @Synchronized
    fun deviceNetwork(): Network? =
        if (manager.activeNetworkInfo?.type == ConnectivityManager.TYPE_VPN) device?.let { ShadowNetwork.newInstance(it.type) } else manager.activeNetwork
}

/**
 * VpnService.protect(fd) for the same stand-in: with no VPN interface on the host, every socket
 * already leaves outside the tunnel, so each one counts as protected (Robolectric's own shadow
 * covers prepare() and protect(Socket) only).
 */
@Implements(VpnService::class)
class ShadowTunVpnService : org.robolectric.shadows.ShadowVpnService() {
    @RealObject
    private lateinit var service: VpnService

    @Implementation
    fun protect(socket: Int): Boolean = socket >= 0

    /** Android answers from the device's always-on settings (Settings.Secure), as its ConnectivityService does. */
    @Implementation
    fun isAlwaysOn(): Boolean =
        android.provider.Settings.Secure.getString(service.contentResolver, "always_on_vpn_app") == service.packageName

    @Implementation
    fun isLockdownEnabled(): Boolean =
        isAlwaysOn() && android.provider.Settings.Secure.getString(service.contentResolver, "always_on_vpn_lockdown") == "1"
}

/**
 * A network's own DNS (Network.getAllByName), which Android resolves on that network through a
 * hidden InetAddress method the JVM lacks: here the host's resolver (and its hosts file) answers.
 */
@Implements(android.net.Network::class)
class ShadowTunNetwork : org.robolectric.shadows.ShadowNetwork() {
    @Implementation
    fun getAllByName(host: String): Array<InetAddress> = InetAddress.getAllByName(host)
}

/**
 * Android's DnsResolver, which Robolectric lacks: a query on a network asks that network's resolver.
 * Off a device no tunnel carries the VPN's resolver addresses, so the host named by the setting
 * sornvpn.tunnel.dns.address answers (the backend stand-in's port 53, through the JDK's DNS client);
 * unset, the query fails. The answer's IPv4 addresses go to the callback on its executor.
 */
@Implements(android.net.DnsResolver::class)
class ShadowTunDnsResolver {
    @Implementation
    fun query(network: Network?, domain: String, flags: Int, executor: java.util.concurrent.Executor,
              cancellationSignal: android.os.CancellationSignal?, callback: android.net.DnsResolver.Callback<in List<InetAddress>>) {
        executor.execute {
            try {
                val server = requireNotNull(System.getProperty("sornvpn.tunnel.dns.address")) { "no resolver for the network" }
                val context = javax.naming.directory.InitialDirContext(java.util.Hashtable(mapOf(
                    javax.naming.Context.INITIAL_CONTEXT_FACTORY to "com.sun.jndi.dns.DnsContextFactory",
                    javax.naming.Context.PROVIDER_URL to "dns://$server")))
                val records = try { context.getAttributes(domain, arrayOf("A")).get("A") } finally { context.close() }
                callback.onAnswer((0 until (records?.size() ?: 0)).map { InetAddress.getByName(records!!.get(it) as String) }, 0)
            } catch (e: javax.naming.NameNotFoundException) {
                callback.onAnswer(emptyList(), 3) // NXDOMAIN
            } catch (e: Exception) {
                callback.onError(android.net.DnsResolver.DnsException(android.net.DnsResolver.ERROR_SYSTEM, e))
            }
        }
    }
}
