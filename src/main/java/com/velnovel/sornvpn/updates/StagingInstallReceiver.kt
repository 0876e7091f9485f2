/*
 * Handles PackageInstaller status broadcasts for the production channel's staged update. A
 * broadcast counts only when its session id matches the id stored in the channel's preferences and
 * its action is the channel's install action suffixed with that id. A pending-user-action status
 * launches the installer's own prompt; every other status is mapped to a short status string and
 * passed to reportStatus, which stores and publishes it.
 */
package com.velnovel.sornvpn.updates

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import app.update.ReleaseChannel
import com.velnovel.sornvpn.SornVpnApplication

class StagingInstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val channel = ReleaseChannel.PRODUCTION
        // The defaults differ (-2 stored, -1 in the extra), so a missing stored id and a missing
        // extra never match each other.
        val installedSession = context.getSharedPreferences(channel.installTag(), Context.MODE_PRIVATE).getInt("session", -2)
        val receivedSession = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1)
        // For example, session 42 is accepted only with the action "<installAction>.42".
        if (receivedSession != installedSession || intent.action != "${channel.installAction()}.$receivedSession") return
        // A broadcast without a status is treated as a failure.
        when (val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                val prompt = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                try {
                    // A missing prompt makes requireNotNull throw, and that case is reported as
                    // installer_failure like a failed launch; the new-task flag is needed because
                    // the context here is not an Activity.
                    context.startActivity(requireNotNull(prompt).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (_: Exception) {
                    reportStatus(context, "installer_failure")
                }
            }

            else -> {
                // Statuses not listed here, such as STATUS_FAILURE_BLOCKED or
                // STATUS_FAILURE_INCOMPATIBLE, become installer_failure.
                val normalized = when (status) {
                    PackageInstaller.STATUS_SUCCESS -> "installed"
                    PackageInstaller.STATUS_FAILURE_ABORTED -> "install_cancelled"
                    PackageInstaller.STATUS_FAILURE_INVALID -> "corrupt_apk"
                    PackageInstaller.STATUS_FAILURE_CONFLICT -> "signature_mismatch"
                    PackageInstaller.STATUS_FAILURE_STORAGE -> "insufficient_storage"
                    else -> "installer_failure"
                }
                reportStatus(context, normalized)
            }
        }
    }

    companion object {
        /** Clears the pending session unless the install succeeded, then stores and publishes the status. */
        @JvmStatic
        fun reportStatus(context: Context, normalized: String) {
            // Throws ClassCastException if the application is not SornVpnApplication.
            val appContext = context.applicationContext as SornVpnApplication
            if (normalized != "installed") {
                appContext.vpnService.clearStaleSession(
                    context.getSharedPreferences(ReleaseChannel.PRODUCTION.installTag(), Context.MODE_PRIVATE).getInt("session", -1)
                )
            }
            // commit() writes synchronously, so the status is on disk before the repository is
            // updated.
            context.getSharedPreferences(ReleaseChannel.PRODUCTION.installTag(), Context.MODE_PRIVATE).edit().putString("status", normalized).commit()
            (context.applicationContext as SornVpnApplication).repository.stagingUpdates.restoreStatus(normalized)
        }
    }
}
