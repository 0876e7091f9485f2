// Stands in for the DNS-profile API (https://dns.vpn.example/api/v1/, which ProfileLoader calls) and
// the filtering DoH resolver at DnsFilterProfile.DOH_URL (https://dns.vpn.example/dns-query, which
// DnsCoroutine asks), on the backend stand-in's HTTPS server (BackendServer.kt). It keeps one profile
// per installation (X-Sorn-Installation-ID) of a signed-in account (the backend's bearer token): its
// revision, filter categories and DNS token. The resolver answers from dns-zone.txt, where each
// category blocks its names, for the profile whose DNS token the query carries.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

class DnsProfileApi(dir: File, private val backend: BackendApi) {
    class Reply(val status: Int, val body: ByteArray?, val contentType: String? = null, val headers: Map<String, String> = emptyMap())

    /** One installation's profile. */
    class Profile(val id: String, val account: String) {
        @Volatile var revision = 1L
        val categories: MutableMap<String, Boolean> = CATEGORIES.associateWithTo(LinkedHashMap()) { false }
        @Volatile var token: String? = null
        @Volatile var tokenExpiresAtMillis = 0L
    }

    /** A name of the zone, its IPv4 address and the category that blocks it (null: none). */
    private class Entry(val address: ByteArray, val category: String?)

    private val gson = Gson()
    private val zone: Map<String, Entry> = File(dir, "dns-zone.txt").readLines().map { it.trim() }
        .filter { it.isNotEmpty() && !it.startsWith("#") }.associate { line ->
            val (name, address, category) = line.split(Regex("\\s+"))
            name.lowercase() to Entry(InetAddress.getByName(address).address, category.takeIf { it != "-" })
        }

    /** The profiles by installation id. */
    val profiles = ConcurrentHashMap<String, Profile>()

    /** POST profile/ensure, GET profile, PUT profile (If-Match), POST profile/rotate-dns-token. */
    @Synchronized
    fun profileCall(method: String, path: String, authorization: String?, installation: String?, ifMatch: String?, body: String): Reply {
        val account = backend.accountOf(authorization) ?: return error(401, "invalid_token")
        if (installation.isNullOrBlank()) return error(400, "installation_id_missing")
        val route = "$method ${path.removePrefix(BASE)}"
        if (route == "POST profile/ensure") {
            val profile = profiles.getOrPut(installation) { Profile("profile_" + token().take(16), account) }
            if (profile.account != account) return error(403, "installation_of_another_account")
            // A token that is missing or about to expire is renewed; a valid one is handed out again.
            if (profile.token == null || profile.tokenExpiresAtMillis - System.currentTimeMillis() < 60_000) issueToken(profile)
            return answer(profile, true)
        }
        val profile = profiles[installation]?.takeIf { it.account == account } ?: return error(404, "profile_not_found")
        return when (route) {
            "GET profile" -> answer(profile, false)
            "PUT profile" -> {
                if (ifMatch != "\"${profile.revision}\"") return error(412, "revision_mismatch")
                val requested = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
                if (requested == null || requested.keySet() != CATEGORIES.toSet() || requested.entrySet().any { !it.value.isJsonPrimitive || !it.value.asJsonPrimitive.isBoolean }) {
                    return error(400, "invalid_categories")
                }
                update(profile, CATEGORIES.associateWith { requested[it].asBoolean })
                answer(profile, false)
            }
            "POST profile/rotate-dns-token" -> answer(issueToken(profile), true)
            else -> error(404, "not_found")
        }
    }

    /** Sets [profile]'s categories as a PUT does (also what another device of the account would do), as a new revision. */
    @Synchronized
    fun update(profile: Profile, categories: Map<String, Boolean>) {
        profile.categories.putAll(categories)
        profile.revision++
    }

    /** POST dns-query: one DNS message, answered for the profile whose DNS token is the bearer. */
    @Synchronized
    fun dnsQuery(authorization: String?, query: ByteArray): Reply {
        val now = System.currentTimeMillis()
        val profile = profiles.values.firstOrNull { it.token != null && authorization == "Bearer ${it.token}" && it.tokenExpiresAtMillis > now }
            ?: return Reply(401, null)
        val reply = answer(query) { profile.categories[it] == true } ?: return Reply(400, null)
        val filter = if (profile.categories.values.any { it }) "active" else "off"
        return Reply(200, reply, "application/dns-message",
            mapOf("X-Sorn-Dns-Revision" to profile.revision.toString(), "X-Sorn-Dns-Filter" to filter))
    }

    /**
     * A plain DNS query to the tunnel's resolver (BackendServer's UDP listener): answered from the
     * zone as the DoH resolver does, with no installation's filter; null for a malformed query.
     */
    fun tunnelQuery(query: ByteArray): ByteArray? = answer(query) { false }

    /** The reply to [query], or null when it is malformed; [blocks] tells whether a category is filtered. */
    private fun answer(query: ByteArray, blocks: (String) -> Boolean): ByteArray? {
        // The question: header, then the name's labels, type and class; one question only.
        if (query.size < 17 || u16(query, 4) != 1) return null
        val labels = mutableListOf<String>()
        var offset = 12
        while (offset < query.size && query[offset].toInt() != 0) {
            val length = query[offset].toInt() and 0xff
            if (length > 63 || offset + 1 + length > query.size) return null
            labels += String(query, offset + 1, length, Charsets.US_ASCII)
            offset += 1 + length
        }
        val questionEnd = offset + 5
        if (questionEnd > query.size) return null
        val entry = zone[labels.joinToString(".").lowercase()]
        val blocked = entry?.category?.let(blocks) == true
        // Blocked or unknown: NXDOMAIN (rcode 3). Known and allowed: its A record for a type A question.
        val answered = entry != null && !blocked && u16(query, offset + 1) == 1
        val reply = query.copyOf(questionEnd)
        reply[2] = (0x80 or (query[2].toInt() and 0x01)).toByte() // a response, recursion desired as asked
        reply[3] = (0x80 or (if (entry == null || blocked) 3 else 0)).toByte() // recursion available, rcode
        reply[6] = 0; reply[7] = if (answered) 1 else 0
        for (i in 8..11) reply[i] = 0
        val record = if (answered) byteArrayOf(0xc0.toByte(), 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4) + entry!!.address else ByteArray(0)
        return reply + record
    }

    private fun issueToken(profile: Profile): Profile {
        profile.token = token()
        profile.tokenExpiresAtMillis = System.currentTimeMillis() + TOKEN_SECONDS * 1000
        return profile
    }

    /** The profile fields the app reads; the DNS token only from ensure and rotation. */
    private fun answer(profile: Profile, withToken: Boolean): Reply = json(200, JsonObject().apply {
        addProperty("profile_id", profile.id)
        addProperty("revision", profile.revision)
        add("categories", JsonObject().apply { profile.categories.forEach { (key, on) -> addProperty(key, on) } })
        addProperty("doh_url", "https://dns.vpn.example/dns-query")
        addProperty("expires_at", Instant.ofEpochMilli(profile.tokenExpiresAtMillis).toString())
        addProperty("filters_available", true)
        addProperty("credential_active", profile.token != null && profile.tokenExpiresAtMillis > System.currentTimeMillis())
        if (withToken) addProperty("dns_token", profile.token)
    })

    private fun error(status: Int, code: String) = json(status, JsonObject().apply { add("error", JsonObject().apply { addProperty("code", code) }) })

    private fun json(status: Int, body: JsonObject) = Reply(status, gson.toJson(body).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    private fun u16(bytes: ByteArray, at: Int) = (bytes[at].toInt() and 0xff shl 8) or (bytes[at + 1].toInt() and 0xff)

    companion object {
        const val BASE = "/api/v1/"
        /** The API's category keys, in the order the app lists them. */
        val CATEGORIES = listOf("ads", "tracking", "malware", "gambling", "adult_content", "social_media")
        private const val TOKEN_SECONDS = 600L
        private val random = SecureRandom()

        private fun token(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(random::nextBytes))
    }
}
