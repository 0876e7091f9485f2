/*
 * Maps an integer kind to one action on MainActivity, so one function-object class can supply the
 * view-model factory, open links, dismiss or accept the disclosure, or open the VPN settings. Kind
 * 3 saves the consent under a lock on the settings object and starts the VPN flow only if that
 * save succeeds. If the save fails, it shows a toast and clears the disclosure flag. invoke
 * returns Any because kind 0 yields a factory while the other kinds yield whatever their branch
 * produces.
 */
package app.main

import android.widget.Toast
import consent.ConsentStore
import app.viewmodel.MainViewModelFactory
import com.velnovel.sornvpn.MainActivity
import com.velnovel.sornvpn.R
import com.velnovel.sornvpn.SornVpnApplication
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption

internal class MainActivityAction(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * Any kind not matched here, including negative values, falls to the else branch and opens the
     * VPN settings.
     */
    override fun invoke(): Any = when (kind) {
        0 -> MainViewModelFactory(
            repository = (activity.application as SornVpnApplication).repositories,
        )
        1 -> {
            // Kinds 1 and 2 both clear disclosureShown; kind 1 also opens the privacy page.
            activity.disclosureShown = false
            activity.openUrl("https://vpn.example/en/privacy/")
        }
        2 -> {
            activity.disclosureShown = false
        }
        3 -> {
            val appSettings = activity.appSettings()
            // Writes the consent to a temp file first and moves it atomically over the store file
            val persisted = synchronized(appSettings) {
                var tempFile: File? = null
                try {
                    val parent = appSettings.storeFile.parentFile
                        ?: throw IllegalArgumentException("Required value was null.")
                    // If the directory is missing and cannot be created, check throws
                    // IllegalStateException, which the catch below turns into false.
                    check(parent.isDirectory || parent.mkdirs())
                    tempFile = Files.createTempFile(
                        parent.toPath(),
                        ".vpn-consent-",
                        ".tmp",
                    ).toFile()
                    FileOutputStream(tempFile).use { output ->
                        output.write(ConsentStore.CONSENT_BYTES)
                        // Syncing the descriptor before the move ensures the renamed file holds
                        // all the written bytes.
                        output.fd.sync()
                    }
                    Files.move(
                        tempFile.toPath(),
                        appSettings.storeFile.toPath(),
                        StandardCopyOption.ATOMIC_MOVE,
                        StandardCopyOption.REPLACE_EXISTING,
                    )
                    // The block's result is the value of persist(), and any exception thrown above
                    // yields false instead.
                    appSettings.persist()
                } catch (e: Exception) {
                    false
                } finally {
                    // After a successful move the temp path no longer exists, so this only removes
                    // a leftover temp file when an earlier step failed.
                    tempFile?.delete()
                }
            }

            if (persisted) {
                activity.startVpnFlow()
            } else {
                Toast.makeText(
                    activity,
                    R.string.native_disclosure_save_failed,
                    Toast.LENGTH_LONG,
                ).show()
                activity.disclosureShown = false
            }
        }
        4 -> activity.openUrl("https://home.example")
        5 -> activity.openUrl("https://vpn.example/en/privacy/")
        6 -> activity.openUrl("https://vpn.example/en/open-source/")
        else -> activity.openVpnSettings()
    }
}
