package app.vpn

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.ByteArrayInputStream
import java.io.File
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * Verifies an APK's signature with the platform: Android checks the v1 to v3 signature schemes
 * while it collects the signing certificates, and reports none for an APK that fails them.
 */
class ApkSignatureCheck(private val context: Context) {
    /** The outcome: whether the signature holds, and the signer certificates when it does. */
    class Result(val verified: Boolean, val certificates: List<X509Certificate>)

    /** [length] is the size the caller read, so a file that changed meanwhile is refused. */
    fun verify(file: File, length: Long): Result {
        if (Build.VERSION.SDK_INT < 28 || file.length() != length) return Result(false, emptyList())
        val info = context.packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNING_CERTIFICATES)
        val signers = info?.signingInfo?.apkContentsSigners.orEmpty()
        if (signers.isEmpty()) return Result(false, emptyList())
        val factory = CertificateFactory.getInstance("X.509")
        val certificates = signers.map {
            factory.generateCertificate(ByteArrayInputStream(it.toByteArray())) as X509Certificate
        }
        return Result(true, certificates)
    }
}
