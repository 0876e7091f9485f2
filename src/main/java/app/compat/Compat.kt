package app.compat

import android.content.pm.PackageInstaller
import android.os.Build
import androidx.annotation.RequiresApi

/** Platform calls of newer API levels, kept apart so older devices never load them. */
object Compat {
    /**
     * Android 12 and later: the update is installed without asking the user again, which the
     * installer allows because the app updates itself.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.S)
    fun requireNoUserAction(params: PackageInstaller.SessionParams) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
    }
}
