package native

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velnovel.sornvpn.updates.StagingTufNative
import java.io.File
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for libsorn_tuf, the TUF client that refreshes the update metadata (root, timestamp,
 * snapshot, targets) from the update repository and, unless it is a dry run, downloads and stages
 * the target APK. UpdateManager calls it as run(trusted root path, updates directory, current
 * version, channel, dry run) and reads back the result JSON or {"error": {...}}.
 *
 * What it does on the JVM: reads the pinned root that the app copied out of its assets and checks
 * it as TUF does: a root signed by at least its root role's threshold of its own keys (ed25519 or
 * ecdsa-sha2-nistp256) over the canonical JSON of "signed".
 * What it cannot: the repository's address lives inside the native library, so no newer metadata
 * is fetched and no update is ever verified. It fails closed, always with an error and never with
 * a result: "metadata_invalid" for a root that does not verify, else "repository_unavailable".
 * System.loadLibrary in the static initializer needs no shadow: Robolectric makes it a no-op.
 */
@Implements(StagingTufNative::class)
class ShadowStagingTufNative {
    @Implementation
    fun run(trustedRootPath: String, updatesDir: String, currentVersion: String, channel: String, dryRun: Boolean): String {
        val verified = runCatching { rootVerifies(JsonParser.parseString(File(trustedRootPath).readText()).asJsonObject) }
        return when {
            verified.isFailure -> error("metadata_invalid", "root", false, "The pinned update root could not be read.")
            !verified.getOrThrow() -> error("metadata_invalid", "root", false, "The pinned update root does not verify.")
            else -> error("repository_unavailable", "timestamp", true, "The update repository could not be reached.")
        }
    }

    companion object {
        private val ed25519X509Prefix = hex("302a300506032b6570032100")

        /** Whether [root] is a root whose own root role's threshold of keys signed its "signed" part. */
        fun rootVerifies(root: JsonObject): Boolean {
            val signed = root.getAsJsonObject("signed")
            if (signed.get("_type").asString != "root") return false
            val role = signed.getAsJsonObject("roles").getAsJsonObject("root")
            val roleKeys = role.getAsJsonArray("keyids").map { it.asString }.toSet()
            val keys = signed.getAsJsonObject("keys")
            val message = canonical(signed).toByteArray()
            val good = root.getAsJsonArray("signatures").map { it.asJsonObject }
                .filter { it.get("keyid").asString in roleKeys && keys.has(it.get("keyid").asString) }
                .filter { verifies(keys.getAsJsonObject(it.get("keyid").asString), message, hex(it.get("sig").asString)) }
                .map { it.get("keyid").asString }.toSet()
            val threshold = role.get("threshold").asInt
            return threshold >= 1 && good.size >= threshold
        }

        private fun verifies(key: JsonObject, message: ByteArray, signature: ByteArray): Boolean = runCatching {
            val material = key.getAsJsonObject("keyval").get("public").asString
            val verifier = when (key.get("scheme").asString) {
                "ed25519" -> {
                    val raw = hex(material)
                    require(raw.size == 32)
                    val publicKey = KeyFactory.getInstance("Ed25519").generatePublic(X509EncodedKeySpec(ed25519X509Prefix + raw))
                    Signature.getInstance("Ed25519").apply { initVerify(publicKey) }
                }
                "ecdsa-sha2-nistp256" -> {
                    val der = Base64.getDecoder().decode(material.replace(Regex("-----[A-Z ]+-----|\\s"), ""))
                    val publicKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(der))
                    Signature.getInstance("SHA256withECDSA").apply { initVerify(publicKey) }
                }
                else -> return false
            }
            verifier.update(message)
            verifier.verify(signature)
        }.getOrDefault(false)

        /** TUF's canonical JSON: sorted keys, no white space, only '\' and '"' escaped, integers only. */
        fun canonical(value: JsonElement): String = when {
            value.isJsonObject -> value.asJsonObject.asMap().toSortedMap()
                .entries.joinToString(",", "{", "}") { quote(it.key) + ":" + canonical(it.value) }
            value.isJsonArray -> value.asJsonArray.joinToString(",", "[", "]") { canonical(it) }
            value.isJsonNull -> "null"
            value.asJsonPrimitive.isString -> quote(value.asString)
            value.asJsonPrimitive.isBoolean -> value.asString
            else -> value.asString.also { require(it.matches(Regex("-?[0-9]+"))) { "canonical JSON has no floats" } }
        }

        private fun quote(text: String) = "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

        private fun error(category: String, stage: String, retryable: Boolean, message: String): String {
            val error = JsonObject()
            error.addProperty("category", category)
            error.addProperty("stage", stage)
            error.addProperty("retryable", retryable)
            error.addProperty("message", message)
            return JsonObject().apply { add("error", error) }.toString()
        }

        private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    }
}
