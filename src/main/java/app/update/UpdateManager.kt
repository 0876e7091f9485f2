/*
 * Runs the app's self-update flow and publishes each step as an UpdateState through state. A check
 * runs the TUF client as a dry run and maps its JSON result to an available, current,
 * no-compatible-release or failed state. downloadUpdate runs it again with paths to stage the APK,
 * and installUpdate passes the staged file on for installation. The public entry points take one
 * mutex, and pendingUpdate, which only a staged download sets, is what installUpdate consumes.
 * Every result is checked against this build's environment, channel, architecture and version
 * before it is trusted.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.velnovel.sornvpn.updates.UpdateErrorDto
import com.velnovel.sornvpn.updates.UpdateResultDto
import com.google.gson.Gson
import com.google.gson.JsonObject
import device.supportedArchitecture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.vpn.ApkUpdateVerifier
import app.vpn.ConfigSyncCoroutine
import app.vpn.NetworkBootstrapCoroutine
import app.vpn.VpnTaskCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * The scope is used only to launch the startup copy from init and is not kept as a field.
 */
public class UpdateManager(
    @JvmField
    internal val context: Context,
    scope: CoroutineScope
) {
    @JvmField
    internal val environment = ReleaseChannel.PRODUCTION
    @JvmField
    internal val installer = ApkUpdateVerifier(context, false)
    private val mutex = Mutex()
    private val json = Gson()
    /**
     * Lives under noBackupFilesDir, which Android excludes from auto backup.
     */
    @JvmField
    internal val updatesDir = File(context.noBackupFilesDir, "sorn-updates")
    /**
     * Holds last_successful_check and last_auto_attempt, both as epoch milliseconds.
     */
    private val prefs = context.getSharedPreferences("sorn-production-updates", Context.MODE_PRIVATE)
    private val stateFlow = MutableStateFlow<UpdateState>(NotCheckedState)
    val state: StateFlow<UpdateState> = stateFlow

    /**
     * Set only by a staged download in checkUpdate and cleared by runAutoCheck before each new
     * check; installUpdate does nothing while it is null.
     */
    private var pendingUpdate: ReadyToInstallState? = null
    /**
     * A stored 0 means no check has succeeded yet. On a fresh install the read returns 0, so this
     * starts as null.
     */
    private var lastCheckTime: Long? = prefs.getLong("last_successful_check", 0L).takeIf { it > 0L }

    init {
        // The install outcome is read from separate preferences named by environment.installTag().
        // A stored "installing" is skipped and leaves NotCheckedState in place.
        val previousStatus = context.getSharedPreferences(environment.installTag(), Context.MODE_PRIVATE)
            .getString("status", null)
        if (previousStatus != null && previousStatus != "installing") {
            restoreStatus(previousStatus)
        }
        scope.launch { run(this@UpdateManager) }
    }

    suspend fun runAutoCheck(force: Boolean) {
        mutex.withLock {
            // With force false this always checks. With force true it skips when an APK is already
            // staged or has been handed off, so a forced check cannot discard pending work.
            if (!force || pendingUpdate == null && stateFlow.value != HandedOffState) {
                if (force) {
                    prefs.edit()
                        .putLong("last_auto_attempt", System.currentTimeMillis())
                        .apply()
                }
                // Clearing this means an APK staged earlier must be downloaded again before it can
                // be installed.
                pendingUpdate = null
                stateFlow.value = CheckingState
                checkUpdate(paths = false, requestedTarget = null)
            }
        }
    }

    suspend fun downloadUpdate() {
        mutex.withLock {
            // Only an AvailableState can start a download. Its target is passed on so checkUpdate
            // can require the staged result to match it.
            val available = stateFlow.value as? AvailableState ?: return
            val result = available.result
            // Set before progressJob starts, because accountSync publishes only while the state is
            // DownloadingState. Once checkUpdate moves to a ready or failed state, late progress
            // reads are ignored.
            stateFlow.value = DownloadingState(0, 0)
            val progress = File(updatesDir, "${environment.storageName}/download.progress")
            // Removes numbers left over from an earlier download, so the bar does not jump ahead
            // at the start.
            progress.delete()
            // Tracks the progress file while the download runs; cancelled once it ends.
            val progressJob = CoroutineScope(coroutineContext).launch { accountSync(progress) }
            try {
                checkUpdate(paths = true, requestedTarget = result.target)
            } finally {
                // The finally block stops polling on success, failure or cancellation alike.
                progressJob.cancel()
            }
        }
    }

    suspend fun installUpdate() {
        mutex.withLock {
            val pending = pendingUpdate ?: return@withLock
            if (!context.packageManager.canRequestPackageInstalls()) {
                stateFlow.value = InstallPermissionState.INSTANCE
                context.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:${context.packageName}")
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                // pendingUpdate is kept, so calling installUpdate again after the user grants
                // permission goes on to the install.
                return@withLock
            }
            stateFlow.value = HandedOffState
            try {
                withContext(Dispatchers.IO) { VpnTaskCoroutine(7, this@UpdateManager, pending)(this) }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: UpdateException) {
                stateFlow.value = FailedState(exception.category, exception.message, lastCheckTime)
            } catch (exception: Exception) {
                stateFlow.value = FailedState(
                    "installer_failure",
                    "Android could not start the update installation.",
                    lastCheckTime
                )
            }
        }
    }

    /**
     * Takes the lock but, unlike runAutoCheck, leaves pendingUpdate and the current state as they
     * are before checking.
     */
    suspend fun runInBackground(allowPaths: Boolean) {
        mutex.withLock { checkUpdate(allowPaths, null) }
    }

    /**
     * Takes no lock itself; every caller in this class holds mutex around it.
     */
    public suspend fun checkUpdate(paths: Boolean, requestedTarget: String?) {
        // A null result means none of the device's ABIs is supported, so no request is made.
        if (supportedArchitecture(Build.SUPPORTED_ABIS.toList()) == null) {
            stateFlow.value = FailedState(
                "unsupported_architecture",
                "Updates are unavailable for this device architecture.",
                lastCheckTime
            )
            return
        }
        try {
            val cacheDir = withContext(Dispatchers.IO) { prepareMetadataDirectory(this@UpdateManager) }
            val channel = environment.releaseTrack()
            val resultJson = withContext(Dispatchers.IO) {
                generateRequestIfNoImmediate(cacheDir, channel, paths)
            }
            // The JSON is parsed twice: first as a plain object to look for an error key, then as
            // the typed result.
            val objectResponse = json.fromJson(resultJson, JsonObject::class.java)
            if (objectResponse.has("error")) {
                val error = json.fromJson(objectResponse.get("error"), UpdateErrorDto::class.java)
                stateFlow.value = FailedState(error.category, error.message, lastCheckTime)
                return
            }
            val result = json.fromJson(resultJson, UpdateResultDto::class.java)
            // A failed require throws IllegalArgumentException, which the generic handler below
            // turns into "could not complete". Any mismatch, such as a result for another channel,
            // is therefore treated as a verification failure.
            require(
                result.environment == environment.storageName &&
                    result.product == "SORN VPN" &&
                    result.channel == channel &&
                    result.platform == "android" &&
                    result.architecture == supportedArchitecture(Build.SUPPORTED_ABIS.toList()) &&
                    result.currentVersion == "0.6.2"
            )
            if (paths) {
                require(result.updateAvailable && result.target == requestedTarget)
                require(result.target == result.verifiedTarget?.path)
                // canonicalFile resolves ".." and symbolic links. For example, targets/../x.apk
                // resolves to the storage folder and then fails the parent check below.
                val stagedTarget = File(requireNotNull(result.downloadPath)).canonicalFile
                val expectedDirectory = File(updatesDir, "${environment.storageName}/targets").canonicalFile
                require(stagedTarget.parentFile == expectedDirectory)
                require(stagedTarget.name.endsWith(".apk") && stagedTarget.isFile)
                // The size on disk must equal the verified length before the deeper check in
                // getBackgroundSync runs.
                require(stagedTarget.length() == requireNotNull(result.verifiedTarget).length)
                withContext(Dispatchers.IO) { getBackgroundSync(stagedTarget, result) }
                val ready = ReadyToInstallState(
                    requireNotNull(result.latestVersion),
                    stagedTarget.absolutePath,
                    requireNotNull(result.verifiedTarget)
                )
                pendingUpdate = ready
                stateFlow.value = ready
                return
            }
            // lastCheckTime advances only on a successful dry run; staging a download leaves it
            // unchanged.
            val now = System.currentTimeMillis()
            lastCheckTime = now
            prefs.edit().putLong("last_successful_check", now).apply()
            stateFlow.value = when {
                result.updateAvailable -> {
                    AvailableState(result, now)
                }

                // Reached when no update is available and latestVersion is null, meaning the
                // repository offers nothing for this build.
                result.latestVersion == null -> {
                    NoCompatibleReleaseState(now)
                }

                else -> {
                    CurrentState(result, now)
                }
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: UpdateException) {
            stateFlow.value = FailedState(exception.category, exception.message, lastCheckTime)
        } catch (exception: LinkageError) {
            stateFlow.value = FailedState(
                "local_storage_failure",
                "Update verifier is unavailable.",
                lastCheckTime
            )
        } catch (exception: Exception) {
            stateFlow.value = FailedState(
                "local_storage_failure",
                "Update verification could not complete.",
                lastCheckTime
            )
        }
    }

    /** The user's "Check for updates": always checks again (runAutoCheck without force). */
    suspend fun checkForUpdates() = runAutoCheck(force = false)

    /**
     * Startup work launched from init: copies the pinned TUF root out of the assets ahead of the
     * first check. A failure is left for that check to report.
     */
    private suspend fun run(manager: UpdateManager) {
        try {
            withContext(Dispatchers.IO) { prepareMetadataDirectory(manager) }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
        }
    }

    /** The pinned TUF root copied into the updates directory (NetworkBootstrapCoroutine case 4). */
    private suspend fun prepareMetadataDirectory(manager: UpdateManager): File = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (NetworkBootstrapCoroutine(manager, null, 4) as suspend CoroutineScope.() -> File)(this)
    }

    /**
     * Runs the TUF client over [trustRoot] for [channel] and returns its result JSON. Without
     * [paths] it is a dry run that only refreshes and checks the metadata; with them the target
     * is downloaded and staged as well.
     */
    private suspend fun generateRequestIfNoImmediate(trustRoot: File, channel: String, paths: Boolean): String =
        coroutineScope {
            @Suppress("UNCHECKED_CAST")
            (StagingTufRunner(trustRoot, this@UpdateManager, channel, !paths, null) as suspend CoroutineScope.() -> String)(this)
        }

    /** Checks the staged APK against the verified target and the installed app (ApkUpdateVerifier). */
    private suspend fun getBackgroundSync(stagedTarget: File, result: UpdateResultDto) {
        coroutineScope {
            @Suppress("UNCHECKED_CAST")
            (ConfigSyncCoroutine(this@UpdateManager, stagedTarget, result, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }

    /**
     * Publishes download progress while a download runs. The TUF client writes the progress file
     * as two numbers, the bytes downloaded so far and the total (0 while unknown), separated by
     * white space; the file is read every 250 ms until this coroutine is cancelled.
     */
    private suspend fun accountSync(progressFile: File) {
        while (coroutineContext.isActive) {
            // Any read or parse problem yields null or drops tokens. "1024 4096" publishes
            // DownloadingState(1024, 4096), while "1024 abc" leaves one number and is skipped.
            val numbers = runCatching { progressFile.readText() }.getOrNull()
                ?.trim()?.split(Regex("\\s+"))?.mapNotNull { it.toLongOrNull() }
            if (numbers != null && numbers.size == 2 && stateFlow.value is DownloadingState) {
                stateFlow.value = DownloadingState(numbers[0], numbers[1])
            }
            // delay is also where cancellation from downloadUpdate ends the loop.
            delay(250)
        }
    }

    fun restoreStatus(status: String) {
        // "installed" and "install_cancelled" map to their own states. Any other status becomes a
        // FailedState whose category is the status itself; for example, "insufficient_storage"
        // gets the storage message, and an unknown status gets the generic one.
        stateFlow.value = when (status) {
            "installed" -> InstalledState
            "install_cancelled" -> CancelledState
            else -> {
                val message = when (status) {
                    "corrupt_apk" -> "Android rejected the APK."
                    "install_cancelled" -> "Installation cancelled. The installed app is unchanged."
                    "insufficient_storage" -> "Not enough free storage to install this update."
                    "signature_mismatch" -> "Android rejected the package signing identity."
                    else -> "Android could not complete the installation."
                }
                FailedState(status, message, lastCheckTime)
            }
        }
    }
}
