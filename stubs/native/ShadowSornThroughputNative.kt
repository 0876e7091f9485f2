package native

import com.velnovel.sornvpn.vpn.SornThroughputNative
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for libwg-go's speed test (start, snapshot, cancel, release). The real one brings up a
 * WireGuard test tunnel to the location's endpoint and times a download through it.
 *
 * What it does on the JVM: checks the request JSON SpeedtestRunner builds (keys, endpoint ip:port,
 * grant token and expiry; anything else gives -1), keeps one run per handle and answers snapshots
 * in the shape SpeedtestRunner reads: {"phase", "done", "result": {status, error, byte counts, ...}}.
 * What it cannot: no tunnel comes up and nothing is downloaded, so a run reports
 * "connecting_test_tunnel" once, then ends "failed" with error "tunnel_unavailable" and the real
 * counts, all zero; a cancelled run ends "cancelled".
 * System.loadLibrary in the static initializer needs no shadow: Robolectric makes it a no-op.
 */
@Implements(SornThroughputNative::class)
class ShadowSornThroughputNative {
    /** One run: how many snapshots it has answered, and whether it was cancelled. */
    class Run {
        var snapshots = 0
        @Volatile var cancelled = false
    }

    @Implementation
    fun start(config: ByteArray): Int {
        val valid = runCatching {
            val json = JSONObject(String(config, Charsets.UTF_8))
            key.matches(json.getString("private_key")) && key.matches(json.getString("public_key")) &&
                endpoint.matches(json.getString("endpoint")) && json.getString("token").isNotEmpty() &&
                json.getLong("grant_expires_at") > System.currentTimeMillis() / 1000
        }.getOrDefault(false)
        if (!valid) return -1
        return nextHandle.getAndIncrement().also { runs[it] = Run() }
    }

    @Implementation
    fun snapshot(handle: Int): String {
        val run = runs[handle] ?: return done("finished", "failed", "unknown_run")
        synchronized(run) {
            if (run.cancelled) return done("cleaning_up", "cancelled", "cancelled")
            // First the tunnel attempt, then the end of the run: no tunnel can come up here.
            if (run.snapshots++ == 0) return JSONObject().put("phase", "connecting_test_tunnel").put("done", false).toString()
            return done("finished", "failed", "tunnel_unavailable")
        }
    }

    @Implementation
    fun cancel(handle: Int) {
        runs[handle]?.cancelled = true
    }

    /** 0 once the run's resources are gone (here at once, so the caller's drain loop ends). */
    @Implementation
    fun release(handle: Int): Int {
        runs.remove(handle)
        return 0
    }

    companion object {
        private val nextHandle = AtomicInteger(1)
        private val runs = ConcurrentHashMap<Int, Run>()
        private val key = Regex("[0-9a-f]{64}|[A-Za-z0-9+/]{43}=")
        private val endpoint = Regex("[0-9.]{7,15}:[0-9]{1,5}")

        private fun done(phase: String, status: String, error: String): String {
            val result = JSONObject()
                .put("status", status).put("error", error)
                .put("received_bytes", 0L).put("measured_bytes", 0L)
                .put("seconds", 0.0).put("mbps", 0.0).put("mbitps", 0.0)
                .put("request_count", 0).put("handshake_verified", false)
                .put("outer_tx_bytes", 0L).put("outer_rx_bytes", 0L)
            return JSONObject().put("phase", phase).put("done", true).put("result", result).toString()
        }
    }
}
