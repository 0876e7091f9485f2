package app.account.sync

import app.dns.filter.Protocol
import app.dns.filter.TransportPolicy
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Reads a transport policy (policy_version 1), as `GET transport-policy` returns it and
 * PolicyCacheUpdater stores it:
 * `{"policy_version":1, "cache_ttl_seconds":300, "policy_revision":"r1",
 *   "single_hop":{"automatic_order":["wireguard", ...], "available":{"wireguard":true, ...}},
 *   "multi_hop":{"available":true, "entry":"wireguard", "exit":"wireguard"},
 *   "transport_constraints":{"wireguard":["..."]}}`.
 * Anything else throws IllegalArgumentException (or a Gson exception for text that is not JSON),
 * so a malformed policy never replaces the current one. Unknown protocol names are skipped.
 */
object ServerPolicyParser {
    @JvmStatic
    fun parse(json: String): TransportPolicy {
        val root = JsonParser.parseString(json).asJsonObject
        require(root.get("policy_version")?.asInt == 1)
        val ttl = root.get("cache_ttl_seconds")?.asInt ?: TransportPolicy.DEFAULT.cacheTtlSeconds
        require(ttl in 0..86_400)
        val revision = requireNotNull(root.get("policy_revision")).asString
        val singleHop = root.getAsJsonObject("single_hop") ?: throw IllegalArgumentException("single_hop missing")
        val order = singleHop.getAsJsonArray("automatic_order")
            ?.mapNotNull { protocolOf(it) }?.distinct()
            ?: TransportPolicy.DEFAULT.automaticOrder
        val availability = linkedMapOf<Protocol, Boolean>()
        singleHop.getAsJsonObject("available")?.entrySet()?.forEach { (name, value) ->
            val protocol = PolicyJsonMapper.protocolsByName[name] ?: return@forEach
            // A null (unknown) availability counts as not available.
            availability[protocol] = !value.isJsonNull && value.asBoolean
        }
        val multiHop = root.getAsJsonObject("multi_hop") ?: JsonObject()
        val constraints = linkedMapOf<Protocol, List<String>>()
        root.getAsJsonObject("transport_constraints")?.entrySet()?.forEach { (name, value) ->
            val protocol = PolicyJsonMapper.protocolsByName[name] ?: return@forEach
            constraints[protocol] = value.asJsonArray.filterNot { it.isJsonNull }.map { it.asString }
        }
        return TransportPolicy(
            cacheTtlSeconds = ttl,
            revision = revision,
            automaticOrder = order,
            availability = availability,
            multiHopAvailable = multiHop.get("available")?.takeUnless { it.isJsonNull }?.asBoolean ?: false,
            multiHopEntry = protocolOf(multiHop.get("entry")),
            multiHopExit = protocolOf(multiHop.get("exit")),
            constraints = constraints,
        )
    }

    private fun protocolOf(element: JsonElement?): Protocol? =
        element?.takeUnless { it.isJsonNull }?.asString?.let { PolicyJsonMapper.protocolsByName[it] }
}
