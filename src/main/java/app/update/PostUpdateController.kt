/*
 * Persists a resume marker in shared preferences before an update is installed and uses it once
 * the new version runs to post a single notification, maybe reopen the main activity and restart
 * the VPN service. saveResumeState writes the marker. completeUpdate accepts or discards it, then
 * drives the notify, reopen and restore steps in that order, re-reading the marker after each step
 * because each one sets a flag in it. Marker keys are written only by storeResumeState and removed
 * by clearResumeState, both synchronized on the controller like every marker read.
 */
package app.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import core.AppComponents
import app.dns.filter.ShouldBeConnected
import com.velnovel.sornvpn.MainActivity
import com.velnovel.sornvpn.R
import com.velnovel.sornvpn.vpn.SornVpnService

/**
 * Persists the post-update resume marker and finishes the update once the new version runs:
 * posts the update notification, may reopen the UI and restores the VPN service.
 */
class PostUpdateController(
    private val context: Context,
) {
    /**
     * The preferences file is named by the release channel's install tag, and every key written
     * below lives in that file.
     */
    private val prefs = context.getSharedPreferences(ReleaseChannel.source().installTag(), Context.MODE_PRIVATE)
    /**
     * Set by callers and copied into the marker as uiWasVisible; on Android 10 and later
     * completeUpdate also requires it before starting an activity itself.
     */
    @Volatile var backgroundStartAllowed = false

    @Synchronized
    fun saveResumeState(
        expectedCode: Long,
        sessionId: Int,
    ) {
        val intent = AppComponents.state.value.intent
        // Any intent other than ShouldBeConnected counts as DISCONNECTED; otherwise
        // multiHopEnabled picks MULTI_HOP or SINGLE_HOP.
        val connectionIntent = when {
            intent !is ShouldBeConnected -> ConnectionIntent.DISCONNECTED
            intent.multiHopEnabled -> ConnectionIntent.MULTI_HOP
            else -> ConnectionIntent.SINGLE_HOP
        }
        // A new marker starts with every progress flag false, and restorePending is true only if a
        // connection was wanted: SINGLE_HOP gives true, DISCONNECTED gives false, so a
        // disconnected user never gets the VPN restarted.
        storeResumeState(
            postUpdateMarker(
                sessionId = sessionId,
                expectedCode = expectedCode,
                previousCode = 32L,
                requestedAt = System.currentTimeMillis(),
                userInitiated = true,
                uiWasVisible = backgroundStartAllowed,
                connectionIntent = connectionIntent,
                accepted = false,
                notificationHandled = false,
                reopenHandled = false,
                uiOpened = false,
                restorePending = connectionIntent != ConnectionIntent.DISCONNECTED,
            ),
        )
    }

    /**
     * Only the matching session's marker is removed, so a late call for an older session leaves a
     * newer marker in place.
     */
    @Synchronized
    fun clearStaleSession(sessionId: Int) {
        val state = loadResumeState() ?: return
        if (state.sessionId == sessionId) clearResumeState()
    }

    suspend fun completeUpdate() {
        if (ReleaseChannel.source() != ReleaseChannel.PRODUCTION) return
        // Recovery is a suspend call, so it runs before the synchronized block, where suspending
        // is not allowed, and only when no marker is stored.
        val initialState = if (loadResumeState() != null) null else recoverResumeState()
        synchronized(this) {
            // storeResumeState and clearResumeState both write the format key, so a recovered
            // marker never replaces one that was stored or cleared before.
            if (initialState != null && !prefs.contains("resume_format")) storeResumeState(initialState)
            val state = loadResumeState() ?: return
            // A marker that fails isAcceptableAt is cleared and the whole completion stops, with
            // no notification, reopen or restore.
            val refreshed = if (state.isAcceptableAt(32L, System.currentTimeMillis())) {
                state.copy(accepted = true)
            } else {
                null
            }
            if (refreshed == null) {
                clearResumeState()
                return
            }
            storeResumeState(refreshed)
            // commit writes synchronously, so the receipt time and code are on disk before the
            // notification is posted.
            prefs.edit()
                .putLong("last_update_received_at", System.currentTimeMillis())
                .putLong("last_update_completed_code", refreshed.expectedCode)
                .commit()
            prefs.edit()
                .putString("status", "installed")
                .commit()

            // Runs before the reopen step; postUpdateNotification skips a marker already notified
            // or opened, so repeated completion posts at most once.
            postUpdateNotification()

            // Re-read the marker, since posting the notification updates it.
            val latestState = loadResumeState() ?: return
            val runtime = Build.VERSION.SDK_INT
            val runtimeBackgroundAllowed = backgroundStartAllowed
            val now = System.currentTimeMillis()
            // Every condition must hold: a request made 90 seconds ago passes the 120_000 ms
            // window, one made 150 seconds ago does not; below Android 10 backgroundStartAllowed
            // is not checked.
            val canStartNow = latestState.accepted && latestState.userInitiated &&
                latestState.uiWasVisible && !latestState.reopenHandled &&
                latestState.isRequestFresh(now) &&
                now - latestState.requestedAt <= 120_000L &&
                (runtime < Build.VERSION_CODES.Q || runtimeBackgroundAllowed)
            if (canStartNow) {
                // reopenHandled is stored before the start attempt, so a failing or repeated start
                // never reopens twice; any error from startActivity is ignored.
                storeResumeState(latestState.copy(reopenHandled = true))
                try {
                    context.startActivity(openAppIntent())
                } catch (_: Throwable) {}
            }

            // The marker is dropped only when no restore is pending and the UI was opened;
            // otherwise restoreVpnService runs, which returns early unless isResumeDue holds,
            // leaving the marker stored.
            val finalState = loadResumeState()
            if (finalState != null && !finalState.restorePending && loadResumeState()?.uiOpened == true) clearResumeState()
            else restoreVpnService()
        }
    }

    public suspend fun recoverResumeState(): PostUpdateMarker? {
        if (ReleaseChannel.source() == ReleaseChannel.PRODUCTION) return null
        return null
    }

    @Synchronized
    fun postUpdateNotification() {
        // Returns without posting when there is no marker or it is already notified or opened.
        val state = loadResumeState()?.takeIf { !it.notificationHandled && !it.uiOpened } ?: return
        // Re-creating a channel with an existing id keeps that channel, so this runs on every
        // post.
        context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel(
                "sorn_update_status",
                context.getString(R.string.update_notification_channel),
                NotificationManager.IMPORTANCE_DEFAULT,
            ),
        )
        // FLAG_UPDATE_CURRENT refreshes an earlier pending intent with the same request code
        // instead of creating another; FLAG_IMMUTABLE stops receivers from changing it.
        val reopenIntent = PendingIntent.getActivity(
            context,
            7402,
            openAppIntent(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // The outcome is "posted" on success, "unavailable" if building or notify throws, and
        // "permission_unavailable" when notifications are disabled for the app.
        val outcome = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            runCatching {
                val notificationManager = context.getSystemService(NotificationManager::class.java)!!
                val notification = NotificationCompat.Builder(context, "sorn_update_status")
                    .setSmallIcon(R.drawable.ic_vpn_notification)
                    .setContentTitle(context.getString(R.string.update_notification_title))
                    .setContentText(context.getString(R.string.update_notification_body))
                    .setContentIntent(reopenIntent)
                    .addAction(0, context.getString(R.string.update_notification_open), reopenIntent)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setCategory(NotificationCompat.CATEGORY_STATUS)
                    .build()
                notificationManager.notify(7402, notification)
                "posted"
            }.getOrElse { "unavailable" }
        } else {
            "permission_unavailable"
        }
        prefs.edit()
            .putString("last_update_notification_outcome", outcome)
            .putLong("last_update_notification_at", System.currentTimeMillis())
            .commit()
        // notificationHandled is set whatever the outcome, so a blocked or failed notification is
        // not tried again.
        storeResumeState(state.copy(notificationHandled = true))
    }

    /**
     * NEW_TASK lets this start from a non-activity context; CLEAR_TOP with SINGLE_TOP delivers to
     * an existing MainActivity instead of stacking a new one.
     */
    private fun openAppIntent(): Intent =
        Intent(context, MainActivity::class.java)
            .setAction("${context.packageName}.POST_UPDATE_OPEN")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    @Synchronized
    fun loadResumeState(): PostUpdateMarker? {
        // resume_pending is written by storeResumeState and removed by clearResumeState, so it
        // decides whether a marker exists.
        if (!prefs.getBoolean("resume_pending", false)) return null
        // Any read failure yields null, for example a missing or unknown resume_connection makes
        // valueOf throw; a stored previous code of -1 reads back as null.
        return runCatching {
            postUpdateMarker(
                sessionId = prefs.getInt("session", -1),
                expectedCode = prefs.getLong("resume_expected_code", -1L),
                previousCode = prefs.getLong("resume_previous_code", -1L).takeIf { it >= 0L },
                requestedAt = prefs.getLong("resume_requested_at", 0L),
                userInitiated = prefs.getBoolean("resume_user_initiated", false),
                uiWasVisible = prefs.getBoolean("resume_ui_visible", false),
                connectionIntent = ConnectionIntent.valueOf(prefs.getString("resume_connection", "")!!),
                accepted = prefs.getBoolean("resume_accepted", false),
                notificationHandled = prefs.getBoolean("resume_notified", false),
                reopenHandled = prefs.getBoolean("resume_reopen_attempted", false),
                uiOpened = prefs.getBoolean("resume_ui_opened", false),
                restorePending = prefs.getBoolean("resume_restore_pending", false),
            )
        }.getOrNull()
    }

    @Synchronized
    public fun storeResumeState(state: PostUpdateMarker) {
        // check throws IllegalStateException when commit fails, so callers never continue
        // believing a marker was saved.
        check(
            prefs.edit()
                .putInt("resume_format", 1)
                .putBoolean("resume_pending", true)
                .putInt("session", state.sessionId)
                .putLong("resume_expected_code", state.expectedCode)
                .putLong("resume_previous_code", state.previousCode ?: -1L)
                .putLong("resume_requested_at", state.requestedAt)
                .putBoolean("resume_user_initiated", state.userInitiated)
                .putBoolean("resume_ui_visible", state.uiWasVisible)
                .putString("resume_connection", state.connectionIntent.name)
                .putBoolean("resume_accepted", state.accepted)
                .putBoolean("resume_notified", state.notificationHandled)
                .putBoolean("resume_reopen_attempted", state.reopenHandled)
                .putBoolean("resume_ui_opened", state.uiOpened)
                .putBoolean("resume_restore_pending", state.restorePending)
                .commit(),
        )
    }

    @Synchronized
    fun clearResumeState() {
        val editor = prefs.edit()
        val keysToRemove = mutableListOf<String>()
        // Removes every resume_ key, resume_pending included, so loadResumeState then returns
        // null; the unprefixed session key is kept.
        prefs.all.keys.forEach { key: String ->
            if (key.startsWith("resume_")) keysToRemove.add(key)
        }
        keysToRemove.forEach { key: String -> editor.remove(key) }
        // Keeps the format marker so a cleared journal is not taken for one that was never written.
        check(editor.putInt("resume_format", 1).commit())
    }

    /**
     * Marks the restore as done, and drops the whole marker if the UI was already opened.
     */
    @Synchronized
    fun dispatchResumeState() {
        val state = loadResumeState() ?: return
        val restored = state.copy(restorePending = false)
        if (restored.uiOpened) clearResumeState() else storeResumeState(restored)
    }

    @Synchronized
    fun isResumeDue(): Boolean {
        val state = loadResumeState() ?: return false
        // A restore is due only for an accepted marker that still wants a connection and still
        // passes isAcceptableAt now.
        return state.accepted && state.restorePending && isRequestFresh(state)
    }

    private fun isRequestFresh(
        state: PostUpdateMarker,
        now: Long = System.currentTimeMillis(),
    ): Boolean = state.isAcceptableAt(32L, now)

    @Synchronized
    fun restoreVpnService() {
        // Nothing starts unless a restore is due; the service gets the restore action, and a
        // RuntimeException from starting it is ignored.
        if (!isResumeDue()) return
        try {
            context.startForegroundService(
                Intent(context, SornVpnService::class.java).setAction("com.velnovel.sornvpn.POST_UPDATE_RESTORE"),
            )
        } catch (_: RuntimeException) {}
    }
}
