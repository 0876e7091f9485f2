package native

import backend.BackendApi
import backend.BackendServer
import com.velnovel.sornvpn.vpn.SornThroughputNative
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.HttpsURLConnection
import kotlin.concurrent.thread
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for libwg-go's speed test (start, snapshot, cancel, release). The real one brings up a
 * WireGuard test tunnel to the location's endpoint and times a download through it.
 *
 * What it does on the JVM: checks the request JSON SpeedtestRunner builds (keys, endpoint ip:port,
 * grant token and expiry; anything else gives -1), then on its own thread times a download from the
 * backend stand-in (stubs/backend, `GET speedtest/download` with the grant token) and keeps one run
 * per handle, answering snapshots in the shape SpeedtestRunner reads: {"phase", "done", "result":
 * {status, error, byte counts, seconds, rates, ...}}. What it cannot: no tunnel comes up, so the
 * download goes straight to the backend and no handshake is verified; a cancelled run ends
 * "cancelled". System.loadLibrary in the static initializer needs no shadow: Robolectric makes it a
 * no-op.
 */
@Implements(SornThroughputNative::class)
class ShadowSornThroughputNative {
    /** One run: its phase, its result once done, and whether it was cancelled. */
    class Run {
        @Volatile var phase = "connecting_test_tunnel"
        @Volatile var result: String? = null
        @Volatile var cancelled = false
    }

    @Implementation
    fun start(config: ByteArray): Int {
        val json = runCatching { JSONObject(String(config, Charsets.UTF_8)) }.getOrNull()
        val valid = json != null && runCatching {
            key.matches(json.getString("private_key")) && key.matches(json.getString("public_key")) &&
                endpoint.matches(json.getString("endpoint")) && json.getString("token").isNotEmpty() &&
                json.getLong("grant_expires_at") > System.currentTimeMillis() / 1000
        }.getOrDefault(false)
        if (!valid) return -1
        val run = Run()
        return nextHandle.getAndIncrement().also { handle ->
            runs[handle] = run
            thread(isDaemon = true, name = "throughput-$handle") { measure(run, json!!.getString("token")) }
        }
    }

    @Implementation
    fun snapshot(handle: Int): String {
        val run = runs[handle] ?: return done("failed", "unknown_run", 0, 0.0)
        if (run.cancelled) return done("cancelled", "cancelled", 0, 0.0, "cleaning_up")
        return run.result ?: JSONObject().put("phase", run.phase).put("done", false).toString()
    }

    @Implementation
    fun cancel(handle: Int) {
        runs[handle]?.cancelled = true
    }

    /** 0 once the run's resources are gone (here at once, so the caller's drain loop ends). */
    @Implementation
    fun release(handle: Int): Int {
        runs.remove(handle)?.cancelled = true
        return 0
    }

    companion object {
        private val nextHandle = AtomicInteger(1)
        private val runs = ConcurrentHashMap<Int, Run>()
        private val key = Regex("[0-9a-f]{64}|[A-Za-z0-9+/]{43}=")
        private val endpoint = Regex("[0-9.]{7,15}:[0-9]{1,5}")

        /** Downloads the backend's speed-test body with the grant, counting the bytes until it ends or the run is cancelled. */
        private fun measure(run: Run, token: String) {
            run.phase = "measuring_download"
            var received = 0L
            val started = System.nanoTime()
            val error = runCatching {
                val connection = URL("https://${BackendServer.HOST}${BackendApi.BASE}speedtest/download").openConnection() as HttpsURLConnection
                connection.setRequestProperty("Authorization", "Bearer $token")
                if (connection.responseCode == 403) return@runCatching "grant_rejected"
                connection.inputStream.use { input ->
                    val buffer = ByteArray(64 * 1024)
                    while (!run.cancelled) received += input.read(buffer).takeIf { it >= 0 } ?: break
                }
                null
            }.getOrElse { "endpoint_unavailable" }
            val seconds = (System.nanoTime() - started) / 1e9
            run.result = done(if (error == null) "completed" else "failed", error, received, seconds)
        }

        private fun done(status: String, error: String?, bytes: Long, seconds: Double, phase: String = "finished"): String {
            val megabytesPerSecond = if (seconds > 0) bytes / 1e6 / seconds else 0.0
            val result = JSONObject()
                .put("status", status).put("error", error ?: "")
                .put("received_bytes", bytes).put("measured_bytes", bytes)
                .put("seconds", seconds).put("mbps", megabytesPerSecond).put("mbitps", megabytesPerSecond * 8)
                .put("request_count", if (bytes > 0) 1 else 0).put("handshake_verified", false)
                .put("outer_tx_bytes", 0L).put("outer_rx_bytes", bytes)
            return JSONObject().put("phase", phase).put("done", true).put("result", result).toString()
        }
    }
}
