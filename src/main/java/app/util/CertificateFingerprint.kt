package app.util

import java.security.MessageDigest

/** SHA-256 of an encoded certificate, as lowercase hex. */
fun ByteArray.certificateFingerprint(): String =
    MessageDigest.getInstance("SHA-256").digest(this).joinToString("") { "%02x".format(it) }
