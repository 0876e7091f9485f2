package consent

import java.io.File

/**
 * The user's acceptance of the VPN data disclosure, kept as a marker in one small file (in the
 * no-backup directory, so a restore never brings it back). Read once, then cached.
 */
class ConsentStore(val storeFile: File) {
    @Volatile
    private var accepted: Boolean? = null

    /** True when the store file holds the consent marker; an unreadable file counts as no consent. */
    fun isDisclosureAccepted(): Boolean =
        accepted ?: runCatching { storeFile.readBytes().contentEquals(CONSENT_BYTES) }
            .getOrDefault(false)
            .also { accepted = it }

    fun hasConsent(): Boolean = isDisclosureAccepted()

    fun isGranted(): Boolean = isDisclosureAccepted()

    /** Writes the marker; a write that fails leaves the disclosure unaccepted. */
    @Synchronized
    fun acceptDisclosure() {
        runCatching {
            storeFile.parentFile?.mkdirs()
            storeFile.writeBytes(CONSENT_BYTES)
        }
        accepted = null
    }

    /** Called after the marker was written to storeFile elsewhere: true when it now reads back. */
    fun persist(): Boolean {
        accepted = null
        return isDisclosureAccepted()
    }

    companion object {
        @JvmField
        val CONSENT_BYTES: ByteArray = "accepted\n".toByteArray()
    }
}
