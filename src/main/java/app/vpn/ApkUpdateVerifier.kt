/*
 * Checks a downloaded update APK before it is installed, and separately classifies the device's
 * IPv6 leak risk. verifyApk runs its checks in a fixed order: file length and SHA-256 against the
 * target metadata, apksig signature verification, package name, signer fingerprints, version code
 * and name, and finally minimum SDK and native ABIs. The first check that fails throws
 * UpdateException with a short error code, and only a file that passes every check yields an
 * ApkIdentity. classifyIpv6Risk gathers evidence under a 12-second timeout and reduces it to one
 * Ipv6Status.
 */
package app.vpn

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.update.ApkIdentity
import app.update.UpdateException
import app.util.certificateFingerprint
import com.android.apksig.ApkVerifier
import com.android.apksig.util.DataSources
import com.velnovel.sornvpn.updates.VerifiedTargetDto
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.zip.ZipFile
import kotlinx.coroutines.withTimeoutOrNull

/**
 * context supplies the PackageManager and the package name that both the APK and the installed app
 * must match.
 */
class ApkUpdateVerifier(val context: Context, private val requireVpn: Boolean) {
    fun verifyApk(file: File, target: VerifiedTargetDto, expectedVersionName: String): ApkIdentity {
        // A wrong length rejects the file before it is hashed, so a 999-byte file for a 1000-byte
        // target never gets read; a missing sha256 entry leaves nothing to compare against.
        if (!file.isFile || file.length() != target.length || target.hashes["sha256"] == null) {
            throw UpdateException(
                "target_verification_failure",
                "The verified download is missing or changed.",
            )
        }
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(32768)
            // Reads in 32 KiB chunks so a large APK is never held in memory at once; read returns
            // -1 at end of stream.
            while (true) {
                val read = input.read(buffer)
                if (read < 0) {
                    break
                }
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits (0x0A gives "0a"), which makes 64 characters;
        // the match is an exact string comparison, so the metadata hash must also be lowercase.
        if (digest.digest().joinToString("") { "%02x".format(it) } != target.hashes["sha256"]) {
            throw UpdateException(
                "target_verification_failure",
                "The download no longer matches its TUF hash.",
            )
        }
        // Any exception from opening or parsing the file is reported as corrupt_apk, so I/O errors
        // and malformed archives look the same to the caller.
        val verification = try {
            RandomAccessFile(file, "r").use { apkFile ->
                val length = apkFile.length()
                // apksig's verifier, checking the schemes this device's SDK level accepts.
                val verifier = ApkVerifier.Builder(DataSources.asDataSource(apkFile.channel, 0L, length))
                    .setMinCheckedPlatformVersion(Build.VERSION.SDK_INT)
                    .setMaxCheckedPlatformVersion(Build.VERSION.SDK_INT).build()
                verifier.verify()
            }
        } catch (e: Exception) {
            throw UpdateException("corrupt_apk", "The downloaded file is not a valid signed APK.")
        }
        // verify() can return normally and still report a failed verification, so the result has
        // to be checked separately.
        if (!verification.isVerified) {
            throw UpdateException("corrupt_apk", "The downloaded file is not a valid signed APK.")
        }
        val archive = context.packageManager.getPackageArchiveInfo(file.absolutePath, 0)
            ?: throw UpdateException("corrupt_apk", "Android could not read this APK.")
        val flags = if (Build.VERSION.SDK_INT >= 28) {
            PackageManager.GET_SIGNING_CERTIFICATES
        } else {
            @Suppress("DEPRECATION")
            PackageManager.GET_SIGNATURES
        }
        // Reads this app's own installed record; NameNotFoundException becomes
        // package_not_installed.
        val installed = try {
            context.packageManager.getPackageInfo(context.packageName, flags)
        } catch (e: PackageManager.NameNotFoundException) {
            throw UpdateException(
                "package_not_installed",
                "Install the trusted SORN VPN base app before updating it.",
            )
        }
        // On API 28 and later the current content signers are used, and on older versions the
        // legacy signatures array; either may be null, and a null becomes an empty set below.
        val installedCertificates = if (Build.VERSION.SDK_INT >= 28) {
            @Suppress("DEPRECATION")
            installed.signingInfo?.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            installed.signatures
        }

        // Fingerprints are taken over the DER encoding of each certificate that apksig reports.
        val identity = ApkIdentity(
            archive.packageName,
            archive.versionName,
            if (Build.VERSION.SDK_INT >= 28) {
                archive.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                archive.versionCode.toLong()
            },
            verification.signerCertificates.mapTo(linkedSetOf()) {
                (it as X509Certificate).encoded.certificateFingerprint()
            },
        )
        val installedPackageName = installed.packageName
        val installedVersionCode = if (Build.VERSION.SDK_INT >= 28) {
            installed.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            installed.versionCode.toLong()
        }
        val installedFingerprints =
            installedCertificates.orEmpty().mapTo(linkedSetOf()) { it.toByteArray().certificateFingerprint() }
        // Both the APK and the installed record must name the running package.
        if (identity.packageName != context.packageName || installedPackageName != context.packageName) {
            throw UpdateException("wrong_package", "This APK is not an update for SORN VPN.")
        }
        // Fingerprint sets compare by their contents, regardless of order, and either condition
        // failing gives signature_mismatch.
        if (
            identity.certificates != setOf("") ||
            installedFingerprints != identity.certificates
        ) {
            throw UpdateException(
                "signature_mismatch",
                "The APK signing identity is not authorized for SORN VPN.",
            )
        }
        // The check is strict, so an equal code is rejected: with 42 installed, an APK with code
        // 42 fails and one with 43 passes.
        if (identity.versionCode <= installedVersionCode) {
            throw UpdateException("version_rejected", "The APK must have a higher version code than the installed app.")
        }
        // The name must match the signed release metadata character for character.
        if (identity.versionName != expectedVersionName) {
            throw UpdateException(
                "version_mismatch",
                "The APK version does not match the signed release metadata.",
            )
        }
        // ABI directory names of the native libraries packed in the APK.
        val packageAbis = ZipFile(file).use { zip ->
            zip.entries().asSequence()
                .map { it.name }
                .filter { it.startsWith("lib/") }
                .map { entry -> entry.split('/')[1] }
                .toSet()
        }
        val application = archive.applicationInfo
            ?: throw UpdateException("corrupt_apk", "Android could not read this APK.")
        val minimumSdk = application.minSdkVersion
        val deviceAbis = Build.SUPPORTED_ABIS.toSet()
        when {
            // The SDK check runs first. An APK with minSdk 30 on an SDK 29 device fails here
            // before its ABIs are looked at.
            minimumSdk > Build.VERSION.SDK_INT ->
                throw UpdateException("unsupported_android", "This update requires a newer Android version.")
            // An APK with no lib/ entries counts as architecture-neutral. Otherwise, an entry such
            // as lib/arm64-v8a/x.so contributes "arm64-v8a", and at least one packaged ABI must
            // appear in the device's supported list.
            packageAbis.isNotEmpty() && (packageAbis.intersect(deviceAbis).isEmpty()) ->
                throw UpdateException("unsupported_architecture", "This update does not support this device architecture.")
            else -> return identity
        }
    }

    suspend fun classifyIpv6Risk(requireVpn: Boolean): Ipv6Status {
        // On timeout, a default Ipv6Evidence stands in for the collected evidence.
        val ev = withTimeoutOrNull(
            IPV6_VALIDATION_TIMEOUT_MILLIS,
            { VpnStateUpdater().verifyOwner(this@ApkUpdateVerifier, requireVpn) },
        ) ?: Ipv6Evidence()
        // A detected physical bypass decides the result first. Without the VPN selected and
        // routing by default, physical IPv6 means bypass risk and no physical IPv6 means
        // unavailable.
        val c =
            if (ev.physicalBypassDetected) {
                Ipv6Status.IPV6_BYPASS_RISK
            } else if (!ev.vpnSelected || !ev.vpnDefaultRoute) {
                if (ev.physicalIpv6Available) {
                    Ipv6Status.IPV6_BYPASS_RISK
                } else {
                    Ipv6Status.IPV6_UNAVAILABLE
                }
            } else {
                // Only when VPN source selection, AAAA DNS and the direct socket all succeed is
                // the device counted as protected; anything less gives UNKNOWN.
                if (ev.vpnSourceSelected && ev.dnsAaaa && ev.directSocket) {
                    Ipv6Status.DUAL_STACK_PROTECTED
                } else {
                    Ipv6Status.UNKNOWN
                }
            }
        // Summary of the evidence; the resulting map is not used.
        mapOf(
            "classification" to c.name,
            "vpn_selected" to ev.vpnSelected,
            "vpn_route" to ev.vpnDefaultRoute,
            "vpn_source" to ev.vpnSourceSelected,
            "physical_bypass" to ev.physicalBypassDetected,
            "physical_dns_fallback" to false,
            "" to ev.dnsAaaa,
            "direct_socket" to ev.directSocket,
            "direct_socket_tested" to ev.directSocketTested,
            "local_block_policy" to ev.localBlockPolicy,
            "safe_block_proven" to false,
        )
        return c
    }

    private companion object {
        /**
         * Twelve seconds is the upper bound on IPv6 evidence collection.
         */
        const val IPV6_VALIDATION_TIMEOUT_MILLIS = 12_000L
    }
}
