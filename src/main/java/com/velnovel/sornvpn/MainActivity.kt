/*
 * Hosts the Compose UI and runs the steps that turn a start request into VPN protection: the
 * disclosure dialog, a check of Android's always-on VPN settings, the notification permission on
 * Android 13 and later, and the system VPN consent. The chain ends in applyVpnState, which passes
 * the outcome to the view model's setProtection. While started, the activity stays bound to
 * SornVpnService and asks it to refresh its Android setup on resume. The flags
 * externalPermissionUi and disclosureShown record whether a system screen or the disclosure is up,
 * and externalPermissionUi survives recreation through the saved bundle. onResume also settles a
 * stored post-update resume marker and ends a fastest-server probe if the network changed.
 */
package com.velnovel.sornvpn

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.velnovel.sornvpn.vpn.SornVpnService
import core.AppComponents
import kotlinx.coroutines.launch
import app.dns.filter.SpeedTestMode
import app.dns.filter.ShouldBeConnected
import app.ui.vpn.VpnViewModel
import app.dns.filter.FastestScanAccess
import app.main.ContentLambda
import app.main.MainActivityAction
import app.update.copy
import app.vpn.VpnBinder
import theme.SornVpnTheme

class MainActivity : ComponentActivity() {
    /**
     * True only between a successful bindService in onStart and unbindService in onStop, so unbind
     * is never called without a bind.
     */
    @JvmField
    internal var serviceBound = false
    /**
     * Null until the bind connects and again after unbinding; callers use ?. so calls made before
     * the connection do nothing.
     */
    @JvmField
    internal var vpnService: SornVpnService? = null
    @JvmField
    internal var disclosureShown = false
    /**
     * Kept so startVpnFlow does not stack a second disclosure while one is showing, and so
     * onDestroy can dismiss it.
     */
    private var disclosureDialog: AlertDialog? = null
    /**
     * Set before each launcher or settings screen opens and cleared by every result callback.
     */
    @JvmField
    internal var externalPermissionUi = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder that is not a VpnBinder leaves vpnService null.
            vpnService = (binder as? VpnBinder)?.service()
            // A connect that lands after onResume performs the setup refresh that onResume skipped.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) vpnService?.refreshAndroidSetup()
        }

        // Android calls this only when the service connection is lost, not on unbindService, so
        // onStop clears vpnService itself.
        override fun onServiceDisconnected(name: ComponentName?) {
            vpnService = null
        }
    }
    // The factory comes from MainActivityAction kind 0 and builds the view model over the app's repositories.
    val viewModel by viewModels<VpnViewModel> { MainActivityAction(this, 0)() as ViewModelProvider.Factory }
    /**
     * refreshVpnState runs first and clears any pending start; only RESULT_OK then requests
     * protection, so a refused consent leaves it off.
     */
    private val vpnPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        externalPermissionUi = false
        refreshVpnState()
        if (it.resultCode == RESULT_OK) applyVpnState(true)
    }
    /**
     * On return from system VPN settings the flow goes on only if consent is already held (prepare
     * returns null). On 33+ without the notification permission it asks for that first, and that
     * callback continues with requestVpnConsent.
     */
    private val vpnSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        externalPermissionUi = false
        refreshVpnState()
        if (VpnService.prepare(this) == null) {
            if (Build.VERSION.SDK_INT < 33) {
                requestVpnConsent()
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                externalPermissionUi = true
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                requestVpnConsent()
            }
        }
    }
    /**
     * Granted or denied, the flow continues to consent, so the notification permission never
     * blocks protection.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        requestVpnConsent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity was recreated while a system screen was open, the flag is restored and
        // the disclosure is also treated as shown.
        externalPermissionUi = savedInstanceState?.getBoolean("vpn_external_permission_ui") == true
        disclosureShown = externalPermissionUi
        // Start requests are collected only while STARTED, so dialogs and launchers are never
        // opened from the background; collection restarts on each start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.vpnStartRequests.collect { startVpnFlow() }
            }
        }
        setContent {
            // Compose reads strings through the context returned by applyAppLanguage, not the
            // activity's own.
            CompositionLocalProvider(androidx.compose.ui.platform.LocalContext provides SornVpnApplication.applyAppLanguage(this)) {
                val themeMode = AppComponents.themeMode.collectAsState()
                SornVpnTheme(themeMode.value) {
                    // The root screen; start requests reach startVpnFlow through vpnStartRequests above.
                    ContentLambda(this@MainActivity, 1).invoke(currentComposer, 0)
                }
            }
        }
    }

    /**
     * Cleared before super.onPause so background starts are refused as soon as the UI leaves the
     * foreground.
     */
    override fun onPause() {
        (application as SornVpnApplication).postUpdateController.backgroundStartAllowed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val controller = (application as SornVpnApplication).postUpdateController
        // The load, store and clear calls on the resume marker run under the controller's lock, so
        // other holders of that lock cannot interleave with this sequence.
        synchronized(controller) {
            controller.backgroundStartAllowed = true
            val marker = controller.loadResumeState()
            if (marker != null) {
                val now = System.currentTimeMillis()
                // A marker that is no longer fresh is dropped without being acknowledged.
                if (!marker.isRequestFresh(now)) {
                    controller.clearResumeState()
                } else run acknowledge@{
                    if (!marker.accepted) {
                        // Leave markers from a newer version code untouched
                        if (32L < marker.expectedCode) return@acknowledge
                        // With expectedCode 32 and isAcceptableAt(32, now) true, an accepted copy
                        // is stored; if it returns false the marker is cleared.
                        val acknowledged = if (marker.isAcceptableAt(32L, now)) marker.copy(accepted = true) else null
                        if (acknowledged == null) {
                            controller.clearResumeState()
                            return@acknowledge
                        }
                        controller.storeResumeState(acknowledged)
                    }
                    // Reloaded from the controller so the uiOpened update builds on the stored
                    // copy, including a freshly accepted one.
                    val current = controller.loadResumeState()
                    if (current != null) {
                        controller.storeResumeState(current.copy(uiOpened = true))
                        applicationContext.getSystemService(NotificationManager::class.java)?.cancel(7402)
                        // Once the UI has opened, a marker with no restore pending has done its
                        // job; otherwise the controller restores the VPN service.
                        if (!current.restorePending) {
                            controller.clearResumeState()
                        } else {
                            controller.restoreVpnService()
                        }
                    }
                }
            }
        }
        // When the bind has not connected yet, onServiceConnected performs this instead.
        vpnService?.refreshAndroidSetup()
        val monitor = viewModel.services.fastestServer
        // networkId is read and compared under the monitor's lock. A null networkId means nothing
        // was recorded, so nothing is cancelled.
        synchronized(monitor.lock) {
            val lastHandle = monitor.networkId
            // The network changed while the activity was in the background
            if (lastHandle != null && lastHandle != (monitor.networkSource.invoke() as FastestScanAccess).networkIdentity) {
                monitor.cancelProbe()
                // The result is tagged with the monitor's current generation and the
                // NETWORK_CHANGED reason after the probe is cancelled.
                app.account.sync.NetworkStateMonitor.emitResult(monitor, monitor.generation, app.dns.filter.BlockReason.NETWORK_CHANGED)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("vpn_external_permission_ui", externalPermissionUi)
        super.onSaveInstanceState(outState)
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the action selects the local
     * binder that onServiceConnected casts to VpnBinder.
     */
    override fun onStart() {
        super.onStart()
        val intent = Intent(this, SornVpnService::class.java).setAction("com.velnovel.sornvpn.action.BIND_LOCAL")
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        // Configuration changes such as rotation skip onBackground, but onStopped runs on every
        // stop.
        if (!isChangingConfigurations) viewModel.onBackground()
        viewModel.onStopped()
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
            vpnService = null
        }
        super.onStop()
    }

    /**
     * Used on every cancel path. It clears both flags and cancels any pending start in the view
     * model.
     */
    public fun refreshVpnState() {
        externalPermissionUi = false
        disclosureShown = false
        val vm = viewModel
        vm.viewModelScope.launch { vm.cancelStart() }
    }

    /**
     * Order: disclosure, then always-on setup, then notification permission, then VPN consent.
     * Each step either returns or hands off to a callback that resumes the chain.
     */
    public fun startVpnFlow() {
        if (!appSettings().isDisclosureAccepted()) {
            val existingDisclosure = disclosureDialog
            if (existingDisclosure == null || !existingDisclosure.isShowing) {
                disclosureShown = true
                // The data paragraph plus one mode paragraph. Split-tunnel mode takes precedence
                // over standard, and any other mode gets the maximum text.
                val message = listOf(
                    getString(R.string.native_disclosure_data),
                    if (isSplitTunnelMode())
                        getString(R.string.native_disclosure_split)
                    else if (isStandardMode())
                        getString(R.string.native_disclosure_standard)
                    else
                        getString(R.string.native_disclosure_maximum)
                ).joinToString("\n\n")
                val content = LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(dpToPx(20), dpToPx(16), dpToPx(20), dpToPx(8))
                }
                val scroll = ScrollView(this)
                val body = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
                val bodyTitle = TextView(this).apply {
                    text = getString(R.string.native_disclosure_title)
                    textSize = 22f
                    setTypeface(typeface, android.graphics.Typeface.BOLD)
                    setPadding(0, 0, 0, dpToPx(16))
                    ViewCompat.setAccessibilityHeading(this, true)
                }
                body.addView(bodyTitle)
                val bodyText = TextView(this).apply {
                    text = message
                    textSize = 16f
                }
                body.addView(bodyText)
                scroll.addView(body)
                // Zero height with weight 1 lets the scroll area take the space left above the
                // buttons, so long text scrolls while the buttons stay visible.
                content.addView(scroll, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1f
                ))
                val dialog = AlertDialog.Builder(this)
                    .setView(content)
                    .setOnCancelListener { disclosureShown = false }
                    .create()
                addDialogButton(content, dialog, R.string.native_disclosure_policy) {
                    disclosureShown = false
                    openUrl(BuildConfig.PRIVACY_POLICY_URL)
                }.contentDescription = getString(R.string.ui_privacy_policy)
                // Only clears the flag; protection is not requested and the next start shows the
                // disclosure again.
                addDialogButton(content, dialog, R.string.native_not_now) { disclosureShown = false }
                // Acceptance is persisted before startVpnFlow, which checks it again.
                addDialogButton(content, dialog, R.string.native_disclosure_accept) {
                    appSettings().acceptDisclosure()
                    startVpnFlow()
                }
                disclosureDialog = dialog
                dialog.show()
                // Set after show(). On a 2000 px tall screen the content becomes 1640 px, and the
                // weighted scroll shrinks to leave room for the three buttons.
                content.layoutParams = content.layoutParams.apply {
                    height = (resources.displayMetrics.heightPixels * 0.82f).toInt()
                }
                dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return
        }
        // Any failure reading these settings yields null, and the setup check below is then
        // skipped.
        val configured = runCatching {
            Settings.Secure.getString(contentResolver, "always_on_vpn_app") to
                Settings.Secure.getString(contentResolver, "always_on_vpn_lockdown")
        }.getOrNull()
        // Another always-on VPN, or this app without the lockdown setting the mode needs, requires setup first
        if (configured != null && (
            if (isSplitTunnelMode())
                configured.first != null && !configured.first.isNullOrBlank() && (configured.first != packageName || configured.second != "0")
            else
                configured.first != null && !configured.first.isNullOrBlank() && (
                    configured.first != packageName ||
                        (!isStandardMode() && configured.second != "1")
                    )
                )
        ) {
            showSetupDialog()
            return
        }
        // A null intent means consent was already given, so protection is requested at once.
        val consent = VpnService.prepare(this)
        if (consent == null) {
            applyVpnState(true)
        } else if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            externalPermissionUi = true
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            requestVpnConsent()
        }
    }

    /**
     * Rechecks the disclosure because callbacks can reach this without passing through
     * startVpnFlow; without acceptance, protection is turned off.
     */
    public fun requestVpnConsent() {
        if (!appSettings().isDisclosureAccepted()) {
            applyVpnState(false)
            return
        }
        val consent = VpnService.prepare(this)
        if (consent == null) {
            applyVpnState(true)
        } else {
            externalPermissionUi = true
            vpnPermissionLauncher.launch(consent)
        }
    }

    /**
     * Clears both flags and launches setProtection on viewModelScope, so the call outlives this
     * activity's configuration changes.
     */
    public fun applyVpnState(requested: Boolean) {
        externalPermissionUi = false
        disclosureShown = false
        val vm = viewModel
        vm.viewModelScope.launch { vm.setProtection(requested) }
    }

    public fun appSettings() = (application as SornVpnApplication).settings

    /**
     * Dismissing here keeps a showing disclosure from outliving its activity window.
     */
    override fun onDestroy() {
        disclosureDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Its result returns to vpnSettingsLauncher, which re-enters the consent steps.
     */
    public fun openVpnSettings() {
        externalPermissionUi = true
        vpnSettingsLauncher.launch(Intent(Settings.ACTION_VPN_SETTINGS))
    }

    /**
     * The BROWSABLE category limits the handlers to browser-capable apps; with none installed a
     * short toast is shown instead.
     */
    public fun openUrl(url: String) {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
            )
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.native_browser_unavailable), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Split-tunnel and standard modes each get a fixed message. Maximum mode words its message by
     * the current always-on app and also offers to switch to standard protection. Every cancel
     * path calls refreshVpnState.
     */
    private fun showSetupDialog() {
        if (isSplitTunnelMode()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.native_split_setup_title)
                .setMessage(R.string.native_split_setup_body)
                .setPositiveButton(R.string.native_open_vpn_settings) { _, _ ->
                    openVpnSettings()
                }
                .setNegativeButton(R.string.protection_cancel) { _, _ ->
                    refreshVpnState()
                }
                .setOnCancelListener { refreshVpnState() }
                .show()
            return
        }
        if (isStandardMode()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.native_choose_android_title)
                .setMessage(R.string.native_choose_android_body)
                .setPositiveButton(R.string.native_open_vpn_settings) { _, _ ->
                    openVpnSettings()
                }
                .setNegativeButton(R.string.protection_cancel) { _, _ ->
                    refreshVpnState()
                }
                .setOnCancelListener { refreshVpnState() }
                .show()
            return
        }
        // A read failure gives null, which picks the new-setup message.
        val current = runCatching { Settings.Secure.getString(contentResolver, "always_on_vpn_app") }.getOrNull()
        val message = when {
            current == packageName -> getString(R.string.native_setup_existing)
            current.isNullOrBlank() -> getString(R.string.native_setup_new)
            else -> getString(R.string.native_setup_other)
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.native_finish_setup_title)
            .setMessage(message)
            .setPositiveButton(R.string.native_open_vpn_settings) { _, _ ->
                openVpnSettings()
            }
            .setNeutralButton(R.string.protection_use_standard) { _, _ ->
                viewModel.useStandardProtection()
            }
            .setNegativeButton(R.string.protection_cancel) { _, _ ->
                refreshVpnState()
            }
            .setOnCancelListener { refreshVpnState() }
            .show()
    }

    /**
     * The dialog is dismissed before the action runs. Buttons stack full width under the scroll
     * area with end-aligned, wrapping labels and a 48 dp minimum touch height.
     */
    private fun addDialogButton(
        content: LinearLayout,
        dialog: AlertDialog,
        label: Int,
        action: () -> Unit,
    ): Button {
        val button = Button(this, null, android.R.attr.buttonBarButtonStyle).apply {
            text = getString(label)
            minimumHeight = dpToPx(48)
            setSingleLine(false)
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            setOnClickListener {
                dialog.dismiss()
                action()
            }
        }
        content.addView(button, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        return button
    }

    /**
     * Truncates toward zero: at density 2.75, 20 dp gives 55 px, and 1 dp gives 2 px.
     */
    private fun dpToPx(value: Int) = (value * resources.displayMetrics.density).toInt()

    /**
     * False when the current intent is not ShouldBeConnected or has no enabled split-tunnel
     * policy.
     */
    private fun isSplitTunnelMode(): Boolean {
        val intent = AppComponents.state.value.intent as? ShouldBeConnected
        return intent?.splitTunnelPolicy?.enabled == true
    }

    /**
     * False unless the current intent is ShouldBeConnected with the Standard preference, so any
     * other state counts as maximum mode here.
     */
    private fun isStandardMode(): Boolean {
        val intent = AppComponents.state.value.intent as? ShouldBeConnected
        return intent?.protectionPreference == SpeedTestMode.Standard
    }

    companion object {
        /** Read by the merged listener and lambda classes in app/main before they run; it carries no value. */
        const val initToken = 0
    }
}
