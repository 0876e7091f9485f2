package com.velnovel.sornvpn

import app.update.UpdateException
import com.android.apksig.ApkSigner
import com.velnovel.sornvpn.updates.VerifiedTargetDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileInputStream
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.cert.X509Certificate

/** The downloaded APK's signature is checked with apksig before anything else is read from it. */
@RunWith(RobolectricTestRunner::class)
class UpdateVerifierTest {
    private val verifier = (RuntimeEnvironment.getApplication() as SornVpnApplication).repository.stagingUpdates.installer

    /** The category verifyApk refuses the file with, given the TUF target that matches it. */
    private fun refusal(apk: File): String = try {
        val sha256 = MessageDigest.getInstance("SHA-256").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }
        verifier.verifyApk(apk, VerifiedTargetDto(apk.name, apk.length(), mapOf("sha256" to sha256)), "0.6.2")
        "accepted"
    } catch (e: UpdateException) {
        e.category
    }

    @Test
    fun onlyASignedApkGetsPastTheSignatureCheckAndTheBlankPinRefusesItsSigner() {
        // The build's resource APK (aapt2's resources.ap_, with the app's manifest), unsigned.
        val unsigned = File("target/resources.ap_")
        assertEquals("corrupt_apk", refusal(unsigned))
        // Signed with the backend stand-in's key: apksig accepts it, and the signer is not the pinned one.
        val store = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("backend.keystore")).use { store.load(it, "changeit".toCharArray()) }
        val signer = ApkSigner.SignerConfig.Builder(
            "backend",
            store.getKey("backend", "changeit".toCharArray()) as PrivateKey,
            listOf(store.getCertificate("backend") as X509Certificate),
        ).build()
        val signed = File.createTempFile("update", ".apk").apply { deleteOnExit() }
        ApkSigner.Builder(listOf(signer)).setInputApk(unsigned).setOutputApk(signed).build().sign()
        assertEquals("signature_mismatch", refusal(signed))
    }
}
