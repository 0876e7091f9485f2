package app.network

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.InetAddresses
import android.net.NetworkCapabilities
import android.os.Build
import app.dns.filter.SplitTunnelPolicy
import app.vpn.ResolvedSplitTunnelPolicy

/** Small network helpers for the VPN builders. */
object NetworkUtils {
    /** True when the active network has internet access that Android has validated. */
    @JvmStatic
    fun isNetworkUsable(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * Keeps only the excluded packages that are installed (the builder throws for any other) and
     * pairs the policy with their uids. A disabled policy excludes nothing.
     */
    @JvmStatic
    fun resolvePolicy(context: Context, policy: SplitTunnelPolicy): ResolvedSplitTunnelPolicy {
        val packages = context.packageManager
        val installed = LinkedHashMap<String, Int>()
        if (policy.enabled) {
            for (name in policy.excludedPackages) {
                val packageName = name as String
                // Our own traffic always goes through the tunnel.
                if (packageName == context.packageName) continue
                val uid = try {
                    packages.getApplicationInfo(packageName, 0).uid
                } catch (_: PackageManager.NameNotFoundException) {
                    continue
                }
                installed[packageName] = uid
            }
        }
        return ResolvedSplitTunnelPolicy(SplitTunnelPolicy(installed.keys, policy.enabled), installed.values.toSet())
    }

    /** True for a numeric IPv4 or IPv6 address; host names are refused without a lookup. */
    @JvmStatic
    fun isIpLiteral(value: String): Boolean {
        if (value.isEmpty()) return false
        return if (Build.VERSION.SDK_INT >= 29) {
            InetAddresses.isNumericAddress(value)
        } else {
            value.all { it.isDigit() || it == '.' || it == ':' || it in 'a'..'f' || it in 'A'..'F' } &&
                (value.count { it == '.' } == 3 || value.contains(':'))
        }
    }
}
