// Stands in for the Sorn VPN backend's API (api/vpn-client/v1, the Retrofit interfaces
// SessionApiService and MainApiService): its accounts (accounts.json), sessions and refresh tokens,
// server list (locations.json), tunnel configurations, transport policy (transport-policy.json),
// speed-test grants and the download a grant allows, the caller's public IP. Errors use the
// envelope ApiErrorMapper reads: {"error":{"code":..., "message":..., "retryable":...}}.
// BackendServer.kt serves it over HTTPS.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.interfaces.XECPrivateKey
import java.security.interfaces.XECPublicKey
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

class BackendApi(dir: File, private val certificate: ByteArray) {
    class Reply(val status: Int, val body: String?)

    private class Account(val key: String, val json: JsonObject, val expiresAtMillis: Long) {
        val id: String get() = json["id"].asString
        val status: String get() = json["status"].asString
    }

    /** One signed-in device: its tokens and what the server gave it for its tunnels. */
    private class Session(val account: Account, val deviceName: String, val number: Int) {
        @Volatile var accessToken = token()
        @Volatile var refreshToken = token()
        @Volatile var accessExpiresAtMillis = 0L
        val wireGuardKey: Pair<String, String> by lazy { wireGuardKeyPair() }
        val openVpnUser = "sorn_${account.id}_$number"
        val openVpnPassword = token().take(24)
    }

    private val gson = Gson()
    private val startedAt = System.currentTimeMillis()
    private val accounts: List<Account>
    private val servers: JsonObject = read(File(dir, "locations.json"))
    private val policy: String = File(dir, "transport-policy.json").readText()

    private val byAccessToken = ConcurrentHashMap<String, Session>()
    private val byRefreshToken = ConcurrentHashMap<String, Session>()
    private var sessionCount = 0
    /** Failed sign-ins per caller address (times in millis), for rate limiting. */
    private val failedSignIns = ConcurrentHashMap<String, MutableList<Long>>()
    /** When each account last got a speed-test grant. */
    private val speedtestGrants = ConcurrentHashMap<String, Long>()
    /** Each speed-test grant issued, and when it expires (seconds). */
    private val grantExpiry = ConcurrentHashMap<String, Long>()
    /** Each location's WireGuard server key pair, made once. */
    private val serverKeys = ConcurrentHashMap<String, Pair<String, String>>()

    init {
        accounts = read(File(dir, "accounts.json"))["accounts"].asJsonArray.map { it.asJsonObject }.map { a ->
            val expires = startedAt + a["valid_days"].asLong * DAY
            val json = JsonObject().apply {
                add("id", a["id"]); add("username", a["username"])
                addProperty("expires_at", Instant.ofEpochMilli(expires).toString())
                add("status", a["status"]); add("plan_days", a["plan_days"])
            }
            Account(a["key"].asString, json, expires)
        }
    }

    fun handle(method: String, path: String, authorization: String?, body: String, caller: String): Reply {
        val route = path.removePrefix(BASE)
        if (route == path) return error(404, "not_found", "No such endpoint", false)
        return when ("$method $route") {
            "POST session/key" -> signIn(json(body), caller)
            "POST session/refresh" -> refresh(json(body))
            "POST configuration" -> authorized(authorization) { configuration(it, json(body)) }
            "DELETE session" -> authorized(authorization) { signOut(it) }
            "GET account" -> authorized(authorization) { ok(JsonObject().apply { add("account", it.account.json) }) }
            "GET locations" -> authorized(authorization) { locations() }
            "GET transport-policy" -> authorized(authorization) { Reply(200, policy) }
            "POST speedtest/authorize" -> authorized(authorization) { speedtestGrant(it) }
            "GET speedtest/download" -> speedtestDownload(authorization)
            "GET public-ip" -> authorized(authorization) { ok(JsonObject().apply { addProperty("public_ip", caller) }) }
            else -> error(404, "not_found", "No such endpoint", false)
        }
    }

    // --- sessions ---

    @Synchronized
    private fun signIn(request: JsonObject, caller: String): Reply {
        val now = System.currentTimeMillis()
        val failures = failedSignIns.getOrPut(caller) { mutableListOf() }
        failures.removeAll { now - it > RATE_WINDOW }
        if (failures.size >= MAX_FAILED_SIGN_INS) return error(429, "rate_limited", "Too many sign-in attempts", true)
        val key = request["sorn_key"]?.asString.orEmpty().trim()
        val account = accounts.firstOrNull { it.key.equals(key, ignoreCase = true) }
        if (account == null) {
            failures += now
            return error(401, "invalid_credentials", "Unknown account key", false)
        }
        standing(account)?.let { return it }
        val session = Session(account, request["device_name"]?.asString.orEmpty(), ++sessionCount)
        return issue(session)
    }

    @Synchronized
    private fun refresh(request: JsonObject): Reply {
        val session = byRefreshToken.remove(request["refresh_token"]?.asString.orEmpty())
            ?: return error(401, "invalid_credentials", "Unknown refresh token", false)
        byAccessToken.remove(session.accessToken)
        standing(session.account)?.let { return it }
        session.accessToken = token()
        session.refreshToken = token()
        return issue(session)
    }

    /** Stores the session under its (new) tokens and answers with them. */
    private fun issue(session: Session): Reply {
        session.accessExpiresAtMillis = System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000
        byAccessToken[session.accessToken] = session
        byRefreshToken[session.refreshToken] = session
        return ok(JsonObject().apply {
            addProperty("access_token", session.accessToken)
            addProperty("expires_in", ACCESS_TOKEN_SECONDS)
            addProperty("refresh_token", session.refreshToken)
            add("account", session.account.json)
        })
    }

    @Synchronized
    private fun signOut(session: Session): Reply {
        byAccessToken.remove(session.accessToken)
        byRefreshToken.remove(session.refreshToken)
        return Reply(204, null)
    }

    /** Null while the account may be used, else the error for an expired or disabled one. */
    private fun standing(account: Account): Reply? = when {
        account.status == "disabled" -> error(403, "account_disabled", "This account is disabled", false)
        account.status == "expired" || account.expiresAtMillis <= System.currentTimeMillis() ->
            error(403, "account_expired", "The subscription has expired", false)
        else -> null
    }

    private fun authorized(authorization: String?, block: (Session) -> Reply): Reply {
        val session = authorization?.removePrefix("Bearer ")?.let { byAccessToken[it] }
        if (session == null || session.accessExpiresAtMillis <= System.currentTimeMillis()) {
            return error(401, "invalid_token", "Access token missing, unknown or expired", false)
        }
        return standing(session.account) ?: block(session)
    }

    /** The account of a valid access token ("Bearer ..."), else null: the DNS-profile API's check (DnsProfileApi.kt). */
    fun accountOf(authorization: String?): String? {
        val session = authorization?.removePrefix("Bearer ")?.let { byAccessToken[it] } ?: return null
        if (session.accessExpiresAtMillis <= System.currentTimeMillis() || standing(session.account) != null) return null
        return session.account.id
    }

    // --- servers and tunnels ---

    private fun locations(): Reply = ok(JsonObject().apply {
        add("locations", JsonArray().apply {
            servers["locations"].asJsonArray.forEach { l ->
                // The servers and WireGuard port stay on this side: they go out only in configurations.
                add(l.asJsonObject.deepCopy().apply { remove("servers"); remove("wireguard_port") })
            }
        })
        add("protocols", servers["protocols"])
        add("ports", servers["ports"])
    })

    private fun configuration(session: Session, request: JsonObject): Reply {
        val location = servers["locations"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["id"].asString == request["location_id"]?.asString }
            ?: return error(404, "location_not_found", "Unknown location", false)
        if (location["availability"].asString == "unavailable") {
            return error(503, "location_unavailable", "This location is unavailable now", true)
        }
        val offered = location["protocols"].asJsonArray.map { it.asString }
        val policyOrder = JsonParser.parseString(policy).asJsonObject["single_hop"].asJsonObject["automatic_order"].asJsonArray.map { it.asString }
        val protocol = when (val asked = request["protocol"]?.asString) {
            "automatic" -> policyOrder.firstOrNull { it in offered }
            else -> asked?.takeIf { it in offered }
        } ?: return error(400, "protocol_unavailable", "Protocol not offered at this location", false)
        val hosts = location["servers"].asJsonArray.map { it.asString }
        return if (protocol == "wireguard") {
            val (privateKey, _) = session.wireGuardKey
            val serverKey = serverKeys.getOrPut(location["id"].asString) { wireGuardKeyPair() }.second
            val config = """
                |[Interface]
                |PrivateKey = $privateKey
                |Address = 10.66.${session.number / 250}.${session.number % 250 + 2}/32
                |DNS = $VPN_DNS
                |
                |[Peer]
                |PublicKey = $serverKey
                |AllowedIPs = 0.0.0.0/0, ::/0
                |Endpoint = ${hosts.first()}:${location["wireguard_port"].asInt}
                |PersistentKeepalive = 25
                |""".trimMargin()
            ok(configurationJson(protocol, "wireguard", config, null))
        } else {
            val ports = servers["ports"].asJsonArray.map { it.asJsonObject }.filter { it["protocol"].asString == protocol }
            val portId = request["port_id"]?.takeUnless { it.isJsonNull }?.asString
            val port = (if (portId == null) ports.firstOrNull { it["port"].asInt == 1194 } ?: ports.first()
                else ports.firstOrNull { it["id"].asString == portId })
                ?: return error(400, "port_unavailable", "Port not offered for this protocol", false)
            ok(configurationJson(protocol, "openvpn", openVpnProfile(protocol, hosts, port["port"].asInt, location["id"].asString),
                JsonObject().apply { addProperty("username", session.openVpnUser); addProperty("password", session.openVpnPassword) }))
        }
    }

    private fun configurationJson(protocol: String, format: String, configuration: String, credentials: JsonObject?) =
        JsonObject().apply {
            addProperty("protocol", protocol)
            addProperty("config_format", format)
            addProperty("configuration", configuration)
            add("credentials", credentials)
        }

    /** A client profile with one remote per server of the location, signed by the backend's CA. */
    private fun openVpnProfile(protocol: String, hosts: List<String>, port: Int, locationId: String): String = buildString {
        appendLine("client")
        appendLine("dev tun")
        appendLine(if (protocol == "openvpn_tcp") "proto tcp-client" else "proto udp")
        hosts.forEach { appendLine("remote $it $port") }
        appendLine("remote-cert-tls server")
        appendLine("verify-x509-name $locationId.vpn-backend.example name")
        appendLine("auth-user-pass")
        appendLine("auth-nocache")
        appendLine("auth SHA256")
        appendLine("cipher AES-256-GCM")
        appendLine("data-ciphers AES-256-GCM:CHACHA20-POLY1305")
        appendLine("tls-version-min 1.2")
        appendLine("nobind")
        appendLine("persist-key")
        appendLine("persist-tun")
        appendLine("resolv-retry infinite")
        appendLine("verb 3")
        appendLine("<ca>")
        appendLine("-----BEGIN CERTIFICATE-----")
        Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(certificate).lines().forEach(::appendLine)
        appendLine("-----END CERTIFICATE-----")
        appendLine("</ca>")
    }

    // --- speed test ---

    private fun speedtestGrant(session: Session): Reply {
        val now = System.currentTimeMillis()
        val last = speedtestGrants[session.account.id]
        if (last != null && now - last < SPEEDTEST_COOLDOWN_SECONDS * 1000) {
            return error(429, "speedtest_cooldown", "Wait before the next speed test", true)
        }
        speedtestGrants[session.account.id] = now
        val grant = token()
        val expiresAt = now / 1000 + 120
        grantExpiry[grant] = expiresAt
        return ok(JsonObject().apply {
            addProperty("grant", grant)
            addProperty("expires_at", expiresAt)
            add("limits", JsonObject().apply {
                addProperty("max_request_bytes", 67_108_864L)
                addProperty("max_total_bytes", 268_435_456L)
                addProperty("max_requests", 4)
                addProperty("max_concurrent_streams", 1)
            })
            addProperty("cooldown_seconds", SPEEDTEST_COOLDOWN_SECONDS)
        })
    }

    /** The bytes a speed test downloads, for a grant this server issued that has not expired. */
    private fun speedtestDownload(authorization: String?): Reply {
        val expires = authorization?.removePrefix("Bearer ")?.let { grantExpiry[it] }
        if (expires == null || expires <= System.currentTimeMillis() / 1000) {
            return error(403, "grant_rejected", "Speed-test grant missing, unknown or expired", false)
        }
        return Reply(200, "0".repeat(SPEEDTEST_DOWNLOAD_BYTES))
    }

    // --- helpers ---

    private fun ok(json: JsonObject) = Reply(200, gson.toJson(json))

    private fun json(body: String): JsonObject =
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrElse { JsonObject() }

    private fun read(file: File): JsonObject = JsonParser.parseString(file.readText()).asJsonObject

    companion object {
        const val BASE = "/api/vpn-client/v1/"
        private const val DAY = 86_400_000L
        private const val ACCESS_TOKEN_SECONDS = 3600
        private const val RATE_WINDOW = 60_000L
        private const val MAX_FAILED_SIGN_INS = 5
        private const val SPEEDTEST_COOLDOWN_SECONDS = 300
        private const val SPEEDTEST_DOWNLOAD_BYTES = 8 shl 20
        /** The tunnel's DNS server, the one address VpnDnsResolver accepts. */
        private const val VPN_DNS = "10.255.254.53"

        fun error(status: Int, code: String, message: String, retryable: Boolean) = Reply(status, Gson().toJson(JsonObject().apply {
            add("error", JsonObject().apply {
                addProperty("code", code); addProperty("message", message); addProperty("retryable", retryable)
            })
        }))

        /** A WireGuard (X25519) key pair, base64 as wg prints them: private first. */
        private fun wireGuardKeyPair(): Pair<String, String> {
            val pair = KeyPairGenerator.getInstance("X25519").generateKeyPair()
            val private = (pair.private as XECPrivateKey).scalar.get()
            // The public u-coordinate is little-endian on the wire.
            val u = (pair.public as XECPublicKey).u.toByteArray().reversedArray().copyOf(32)
            val encoder = Base64.getEncoder()
            return encoder.encodeToString(private) to encoder.encodeToString(u)
        }

        private val random = SecureRandom()

        private fun token(): String {
            val bytes = ByteArray(32).also(random::nextBytes)
            return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        }
    }
}
