/*
 * Runs one of nine suspending tasks chosen by caseId, casting payload and extra to the types that
 * task needs and returning its result as Any?. The tasks are independent of one another: each
 * reads only its own inputs and the given scope. Some tasks use the scope to cancel or check
 * cancellation (cases 2 and 4), and the last one launches a job in it. The cases close a native
 * tunnel bridge, resolve an endpoint, attach a lifecycle observer, compare datastore states, load
 * installed apps, mint an installation id, encrypt and store a refresh token, stage an update
 * install, and chain a job behind a previous one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vpn

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Network
import android.os.Build
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import a7.DataSource
import app.compat.Compat
import androidx.datastore.core.Data
import androidx.datastore.core.State
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import app.dns.filter.InstalledApp
import app.account.sync.PreferenceKeys
import androidx.datastore.preferences.core.MutablePreferences
import app.update.ReadyToInstallState
import app.update.ReleaseChannel
import app.update.UpdateException
import app.update.UpdateManager
import com.velnovel.sornvpn.SornVpnApplication
import com.velnovel.sornvpn.updates.StagingInstallReceiver
import com.velnovel.sornvpn.vpn.OpenVpnNativeBridge
import java.io.File
import java.net.Inet4Address
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Suspending tasks selected by [caseId]; [payload] and [extra] carry the inputs of each task.
 */
class VpnTaskCoroutine(
    val caseId: Int,
    var payload: Any?,
    val extra: Any?,
) {
    /**
     * Case 0 returns the Result of close(). Case 1 returns an address String or null. Cases 2, 4,
     * 5 and 6 return Unit. Case 3 and the last case return a Boolean. Case 7 returns the installer
     * session id.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (caseId) {
            // Best effort: stop the bridge, then close it; failures are caught and the close result is returned.
            0 -> (extra as OpenVpnNativeBridge).run {
                // stop() is wrapped on its own, so close() is still attempted when stop throws.
                runCatching { stop() }
                runCatching { close() }
            }
            // Resolve the host on this network and return the first IPv4 address, or null.
            1 -> {
                // Resolving through the given Network sends the lookup over that network rather
                // than the default one; only IPv4 results are kept.
                val peerHost = (extra as WireGuardConfig).endpointHost
                (payload as Network)
                    .getAllByName(peerHost)
                    .filterIsInstance<Inet4Address>()
                    .firstOrNull()
                    ?.hostAddress
            }
            // Observe the lifecycle once it is initialized, else cancel this coroutine's job.
            2 -> {
                val lifecycleScope = extra as LifecycleCoroutineScopeImpl
                // Lifecycle states are ordered DESTROYED < INITIALIZED < CREATED < STARTED <
                // RESUMED, so only a DESTROYED lifecycle reaches the else branch. For example,
                // RESUMED passes and the scope registers itself as an observer.
                if (lifecycleScope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycleScope.lifecycle.addObserver(lifecycleScope)
                } else {
                    // Cancelling the Job found in the given scope's context stops the calling
                    // coroutine instead of observing a destroyed lifecycle.
                    scope.coroutineContext[Job]?.cancel()
                }
                Unit
            }
            // True when the candidate is completed and its id is not past the reference id.
            3 -> (payload as State<*>).let { candidate ->
                candidate is Data<*> &&
                    candidate.version <= (extra as State<*>).version
            }
            // Load the other installed apps, sort them by label and publish the list.
            4 -> {
                val context = (extra as DataSource).context
                val packageManager = context.packageManager
                // Entries whose uid equals this process's uid are filtered out of the list.
                val currentUid = android.os.Process.myUid()
                // If the query throws, nothing is published and the previously published list
                // stays in place.
                runCatching { packageManager.getInstalledApplications(0) }
                    .onSuccess { installed ->
                        installed
                            .filter { it.uid != currentUid }
                            .map { info ->
                                val launcherItem =
                                    packageManager.getLaunchIntentForPackage(
                                        info.packageName,
                                    ) != null

                                // A label that fails to load falls back to the package name, so
                                // one bad entry does not drop the whole list.
                                val label =
                                    runCatching {
                                        packageManager.getApplicationLabel(info).toString()
                                    }.getOrElse {
                                        info.packageName
                                    }

                                // available is true only for uids of 10000 and up, the first
                                // application uid on Android; lower system uids are listed but
                                // marked unavailable.
                                InstalledApp(
                                    packageName = info.packageName,
                                    displayName = label,
                                    selected = false,
                                    available = info.uid >= 10_000,
                                    routingUid = info.uid,
                                    hasLauncher = launcherItem,
                                )
                            }
                            .sortedBy { it.displayName.lowercase() }
                            .let {
                                // Checked after the slow PackageManager work, so a load cancelled
                                // meanwhile publishes nothing.
                                scope.ensureActive()
                                (extra as DataSource).installedApps.value = it
                            }
                    }
                Unit
            }
            // Reuse the stored 64-hex id, or mint a new random one; hand it out and store it.
            5 -> {
                val cache = payload as MutablePreferences
                @Suppress("UNCHECKED_CAST")
                val installId = extra as Ref.ObjectRef<String>
                // A stored value is reused only if it is exactly 64 lowercase hex characters;
                // null, uppercase or wrong-length values cause a new id to be minted.
                val existing = (cache.get(PreferenceKeys.dnsInstallationId) as String?)
                    ?.takeIf { it.matches(Regex("[0-9a-f]{64}")) }
                (existing ?: ByteArray(32)
                    .also(SecureRandom()::nextBytes)
                    .joinToString("") { byte -> String.format("%02x", byte) })
                    .also {
                        // A new id is 32 random bytes as 64 hex digits, since %02x renders a
                        // negative byte such as -1 as ff. The same value goes to the caller's Ref
                        // and the preferences, and a reused id is written back unchanged.
                        installId.element = it
                        cache.set(PreferenceKeys.dnsInstallationId, it)
                    }
                Unit
            }
            // Store the token as version byte 0x01, IV and GCM ciphertext, Base64-encoded; wipe the buffers.
            6 -> {
                val secureStore = payload as SessionHelper
                val tokenChars = extra as CharArray
                // The chars are encoded directly to a byte array through a CharBuffer, so no
                // String holding the token is built here.
                val tokenBytes =
                    StandardCharsets.UTF_8.newEncoder()
                        .encode(CharBuffer.wrap(tokenChars))
                        .let { encoded ->
                            ByteArray(encoded.remaining()).also(encoded::get)
                        }
                try {
                    // init without parameters lets the cipher generate a fresh IV, read back via
                    // cipher.iv. doFinal returns the ciphertext with the GCM tag appended.
                    val (ciphertext, iv) =
                        Cipher.getInstance("AES/GCM/NoPadding").let { cipher ->
                            cipher.init(
                                Cipher.ENCRYPT_MODE,
                                secureStore.getOrCreateAesKey(),
                            )
                            cipher.doFinal(tokenBytes) to cipher.iv
                        }

                    // The layout is version byte 0x01, then the IV, then ciphertext plus tag. With
                    // a 12-byte IV and a 20-byte token, that is 1 + 12 + 36 = 49 bytes.
                    val encryptedPayload =
                        ByteBuffer.allocate(1 + iv.size + ciphertext.size)
                            .put(1)
                            .put(iv)
                            .put(ciphertext)
                            .array()

                    val encodedToken =
                        Base64.encodeToString(
                            encryptedPayload,
                            Base64.NO_WRAP,
                        )

                    // commit() writes synchronously and returns false on failure; check turns that
                    // into an IllegalStateException, which the catch below handles like any other
                    // error.
                    check(
                        secureStore.prefs.edit()
                            .putString("refresh_token_v1", encodedToken)
                            .commit(),
                    ) {
                        "Secure session storage is unavailable"
                    }

                    ciphertext.fill(0)
                    encryptedPayload.fill(0)
                } catch (error: Exception) {
                    // Any failure clears the stored token before rethrowing, so a partially
                    // written token is not left behind.
                    secureStore.clearRefreshToken(eager = true)
                    throw error
                } finally {
                    // Runs on both success and failure, zeroing the plaintext bytes and the
                    // caller's char array, which holds only NULs afterwards.
                    tokenBytes.fill(0)
                    tokenChars.fill('\u0000')
                }
            }
            // Verify the downloaded APK, then write it into a PackageInstaller session and commit it.
            7 -> {
                val manager = payload as UpdateManager
                val ready = extra as ReadyToInstallState

                val file = File(ready.path)

                // The returned identity's versionCode is the one later passed to saveResumeState.
                val verifiedIdentity =
                    manager.installer.verifyApk(
                        file = file,
                        target = ready.target,
                        expectedVersionName = ready.version,
                    )

                if (
                    !manager.installer.context.packageManager
                        .canRequestPackageInstalls()
                ) {
                    throw UpdateException(
                        category = "install_permission",
                        message = "Allow SORN VPN to install updates, then press Install again.",
                    )
                }

                val storageRoot = file.parentFile!!

                // Requires the APK size plus 16 MiB of headroom in the APK's directory; for
                // example, a 40 MiB APK needs 56 MiB usable.
                if (
                    storageRoot.usableSpace < file.length() + 16L * 1024 * 1024
                ) {
                    throw UpdateException(
                        category = "insufficient_storage",
                        message = "Not enough free storage to install this update.",
                    )
                }

                val installer =
                    manager.installer.context
                        .packageManager
                        .packageInstaller

                val params =
                    PackageInstaller.SessionParams(
                        PackageInstaller.SessionParams.MODE_FULL_INSTALL,
                    ).apply {
                        setAppPackageName("com.velnovel.sornvpn")
                        setSize(file.length())

                        // The guard keeps the no-user-action request to API 31 (S) and later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            Compat.requireNoUserAction(this)
                        }
                    }

                // The session is created before the try, so any failure inside the try can abandon
                // this id.
                val sessionId: Int = installer.createSession(params)

                try {
                    installer.openSession(sessionId).use { session ->
                        file.inputStream().use { input ->
                            session.openWrite(
                                "base.apk",
                                0,
                                file.length(),
                            ).use { output ->
                                input.copyTo(output, 32768)
                                // fsync flushes the written bytes to storage before the stream
                                // closes and the session is committed.
                                session.fsync(output)
                            }
                        }

                        // Putting the session id in the action and in the request code keeps each
                        // session's callback from replacing another's under FLAG_UPDATE_CURRENT.
                        val receiverIntent =
                            Intent(
                                manager.installer.context,
                                StagingInstallReceiver::class.java,
                            ).setAction(
                                "${ReleaseChannel.PRODUCTION.installAction()}.${sessionId}",
                            )

                        val callback =
                            PendingIntent.getBroadcast(
                                manager.installer.context,
                                sessionId,
                                receiverIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        // From API 31, the PendingIntent must be mutable so the
                                        // installer can add its status extras to it.
                                        PendingIntent.FLAG_MUTABLE
                                    } else {
                                        0
                                    },
                            )

                        // The session id and the installing status are committed synchronously
                        // before the session commit, so they are already stored when the install
                        // result broadcast arrives.
                        check(
                            manager.installer.context
                                .getSharedPreferences(
                                    ReleaseChannel.PRODUCTION.installTag(),
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putInt("session", sessionId)
                                .putString("status", "installing")
                                .commit(),
                        ) {
                            "Check failed."
                        }

                        (
                            manager.installer.context.applicationContext as SornVpnApplication
                            ).vpnService.saveResumeState(
                            verifiedIdentity.versionCode,
                            sessionId,
                        )

                        // Committing hands the staged APK to the system; the outcome arrives later
                        // as a broadcast to the receiver set up above.
                        session.commit(callback.intentSender)
                    }
                } catch (error: Exception) {
                    (
                        manager.installer.context.applicationContext as SornVpnApplication
                        ).vpnService.clearStaleSession(sessionId)
                    // Cleanup clears the service's resume record for this id and abandons the
                    // session, then rethrows the original error.
                    installer.abandonSession(sessionId)
                    throw error
                }
                sessionId
            }
            // Launch a job after taking the previous one; store it unless another job got stored first.
            else -> (extra as CursorAnimationState).let { holder ->
                val previous = holder.animationJob.getAndSet(null)
                // The new job only joins the previous one, so it completes no earlier than that
                // job.
                val job = scope.launch { previous?.join() }
                var claimed = true
                // The loop retries only when compareAndSet fails yet the slot then reads null. If
                // another job is already stored, claimed becomes false and that stored job is left
                // in place.
                while (!holder.animationJob.compareAndSet(null, job)) {
                    if (holder.animationJob.get() != null) {
                        claimed = false
                        break
                    }
                }
                claimed
            }
        }
    }
}

// Kotlin-style constructors for the plain Java classes that the tasks above build with named arguments.

private fun InstalledApp(
    packageName: String,
    displayName: String,
    selected: Boolean,
    available: Boolean,
    routingUid: Int?,
    hasLauncher: Boolean,
) = app.dns.filter.InstalledApp(packageName, displayName, selected, available, routingUid, hasLauncher)

/**
 * Forwards the named arguments positionally to the UpdateException constructor.
 */
private fun UpdateException(category: String, message: String) = app.update.UpdateException(category, message)
