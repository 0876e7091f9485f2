/*
 * Runs a download speed test for a list of VPN locations through a native engine and reports a
 * sample for each. runSpeedtest first gets a short-lived grant from the API and rejects it unless
 * its headers, lifetime and limits match fixed values, then loads a PEM roots bundle once. For
 * each location in turn it builds a WireGuard config, resolves a public IPv4 endpoint on the
 * network picked by networkHandle, and packs keys, endpoint, grant and roots into a JSON payload
 * for awaitNativeResult. awaitNativeResult starts the native run and polls its snapshots until the
 * run is done.
 */
package app.account.sync

import android.content.Context
import android.net.ConnectivityManager
import com.velnovel.sornvpn.network.ApiClientFactory
import com.velnovel.sornvpn.network.ApiSpeedtestRequest
import com.velnovel.sornvpn.vpn.SornThroughputNative
import app.dns.filter.DownloadSample
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import app.dns.filter.VpnLocation
import app.vpn.NetworkBootstrapCoroutine
import app.vpn.TunnelController
import app.vpn.WireGuardTunnel
import java.net.Inet4Address
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

/** Progress of a speed test run: the phase, the location being tested and, when done, its sample. */
internal typealias Progress = (phase: String, locationId: String, sample: DownloadSample?) -> Unit

internal class SpeedtestRunner(
    private val context: Context,
    private val throughputRunner: SessionRepository,
    private val apiFactory: ApiClientFactory,
    private val configStore: TunnelController,
) {
    /**
     * Locations are tested one after another, in list order, all under the single grant obtained
     * here.
     */
    suspend fun runSpeedtest(locations: List<VpnLocation>, networkHandle: Long, progress: Progress) {
        val apis = apiFactory.freshSpeedtestApis()
        val response = try {
            throughputRunner.callWithRefresh(apis.authenticated, apis.raw) { it.authorizeSpeedtest(ApiSpeedtestRequest()) }
        } catch (error: SafeErrorException) {
            // A SafeErrorException gives "cooldown" only when its kind is RATE_LIMITED; every
            // other kind, including a null safeError, gives "authorization_failed".
            throw OperationFailure(if (error.safeError?.kind == LoginError.RATE_LIMITED) "cooldown" else "authorization_failed")
        }
        if (!response.isSuccessful) {
            // Only the first 2048 characters of the error body are inspected.
            val errorText = response.errorBody()?.use { body ->
                body.charStream().use { reader ->
                    val buffer = CharArray(2048)
                    // A single read may return fewer characters than the body holds, and only what
                    // it returns is parsed.
                    val read = reader.read(buffer)
                    if (read > 0) String(buffer, 0, read) else ""
                }
            }
            // An empty or non-JSON body makes the JSON parse throw, and runCatching turns that
            // into a null code.
            val code = runCatching { JSONObject(errorText.orEmpty()).optJSONObject("error")?.optString("code") }.getOrNull()
            // Both checks must match: a 429 with any other error code, or a speedtest_cooldown
            // code under another status, ends as "authorization_failed".
            throw OperationFailure(if (response.code() == 429 && code == "speedtest_cooldown") "cooldown" else "authorization_failed")
        }
        val grant = response.body() ?: throw OperationFailure("authorization_failed")
        // These require checks throw IllegalArgumentException, not OperationFailure, so callers
        // see a different exception type for a malformed grant.
        require(response.headers()["Cache-Control"]?.contains("no-store") == true)
        require(grant.grant.length in 16..1_024)
        val now = System.currentTimeMillis() / 1_000
        // Times are in epoch seconds, so with now = 1000 an expires_at of 1185 passes while 1186
        // or 1000 fails.
        require(grant.expires_at > now && grant.expires_at <= now + 185)
        require(grant.cooldown_seconds == 300)
        require(grant.limits.max_request_bytes == 67_108_864L)
        require(grant.limits.max_total_bytes == 268_435_456L)
        require(grant.limits.max_requests == 4)
        require(grant.limits.max_concurrent_streams == 1)

        // The roots bundle is loaded once on the IO dispatcher and reused in every location's
        // payload.
        val rootsPem = withContext(Dispatchers.IO, NetworkBootstrapCoroutine(this, null, 2) as suspend CoroutineScope.() -> String)
        for (location in locations) {
            // Cancellation is checked before each location so a cancelled run stops between tests.
            currentCoroutineContext().ensureActive()
            progress("preparing", location.id, null)
            val config = configStore.buildWireGuardConfig(location.id)
            // The raw config is wiped once the native request payload has been built.
            val configBytes = try {
                WireGuardTunnel.parseConfig(config).use { parsed ->
                    val targetNetwork = context.getSystemService(ConnectivityManager::class.java)!!
                        .allNetworks
                        .firstOrNull { it.networkHandle == networkHandle }
                        ?: throw OperationFailure("endpoint_unavailable")
                    // withTimeout ends the resolution after 10 seconds with a
                    // TimeoutCancellationException.
                    val endpointAddresses = withTimeout(10_000) {
                        WireGuardTunnel.resolveEndpointAddressesPhysical(parsed, targetNetwork)
                    }
                    val endpoint = endpointAddresses
                        .filterIsInstance<Inet4Address>()
                        .firstOrNull { !it.isAnyLocalAddress && !it.isLoopbackAddress && !it.isSiteLocalAddress && !it.isLinkLocalAddress && !it.isMulticastAddress }
                        ?: throw OperationFailure("endpoint_unavailable")
                    val endpointIp = endpoint.hostAddress ?: throw OperationFailure("endpoint_unavailable")
                    val wireGuardConfig = parsed.buildFullConfig(endpointIp)
                    // Pull the interface and peer keys out of the rendered config lines.
                    val keys = wireGuardConfig.lineSequence()
                        .mapNotNull { line ->
                            val key = line.substringBefore('=').trim()
                            // A line without '=' gets an empty value, which matters only if its
                            // key text happens to be one of the two names.
                            val value = line.substringAfter('=', "").trim()
                            when (key) {
                                "private_key" -> "private_key" to value
                                "public_key" -> "public_key" to value
                                else -> null
                            }
                        }
                        .toMap()
                    val configJson = JSONObject()
                        .put("private_key", keys.getValue("private_key"))
                        .put("public_key", keys.getValue("public_key"))
                        .put("endpoint", "$endpointIp:${parsed.endpointPort}")
                        .put("address", parsed.address)
                        .put("dns", JSONArray(listOf("203.0.113.53")))
                        .put("token", grant.grant)
                        .put("grant_expires_at", grant.expires_at)
                        .put("roots_pem", rootsPem)
                        .put("network_handle", networkHandle)
                        .toString()
                    // The byte array is the value of the use block, and parsed is closed once it
                    // has been built.
                    configJson.toByteArray(Charsets.UTF_8)
                }
            } finally {
                // The wipe runs even when resolving or building the payload throws.
                config.fill(0)
            }
            // Each phase the native run reports is passed on tagged with this location's id.
            val result = awaitNativeResult(configBytes) { phase -> progress(phase, location.id, null) }
            val sample = DownloadSample(
                location.id,
                System.currentTimeMillis(),
                result.getString("status"),
                result.getLong("received_bytes"),
                result.getLong("measured_bytes"),
                result.getDouble("seconds"),
                result.getDouble("mbps"),
                result.getDouble("mbitps"),
                result.getInt("request_count"),
                result.optString("error").ifEmpty { null },
                result.getBoolean("handshake_verified"),
                result.getLong("outer_tx_bytes"),
                result.getLong("outer_rx_bytes"),
            )
            progress("finishing", location.id, sample)
            // These errors end the whole run and skip the remaining locations; any other error
            // moves on to the next location.
            if (sample.error in listOf("grant_rejected", "quota_exhausted", "rate_limited", "endpoint_access_blocked")) return
        }
    }

    public suspend fun awaitNativeResult(configJson: ByteArray, progress: (String) -> Unit): JSONObject {
        val snapshotId = try {
            // Starting runs under NonCancellable so cancellation cannot interrupt the native
            // start, and the finally block wipes the payload whether start returns or throws.
            withContext(NonCancellable) { SornThroughputNative.instance.start(configJson) }
        } finally {
            configJson.fill(0)
        }
        // A negative id means the native run did not start, and then no drain is attempted.
        if (snapshotId < 0) throw OperationFailure("native_unavailable")
        try {
            // Poll the native run until it reports completion.
            while (true) {
                currentCoroutineContext().ensureActive()
                // The snapshot is read every 100 ms, and each read reports its phase before the
                // done flag is checked.
                val snapshot = JSONObject(SornThroughputNative.instance.snapshot(snapshotId))
                val phase = snapshot.getString("phase")
                progress(phase)
                if (snapshot.getBoolean("done")) return snapshot.getJSONObject("result")
                delay(100)
            }
        } finally {
            // Draining always runs, even after cancellation or an exception, on IO and under
            // NonCancellable so it can finish.
            withContext(NonCancellable + Dispatchers.IO) { ThroughputDrainer(snapshotId).drain() }
        }
    }

}
