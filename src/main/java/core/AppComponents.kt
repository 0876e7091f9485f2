package core

import app.vpn.TunnelController
import app.vpn.VpnRuntimeState
import app.vpn.VpnStateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Process-wide pieces that the activity, the service and their helpers share. */
object AppComponents {
    /** The VPN runtime state store; there is one for the whole process. */
    @JvmField
    val controller: TunnelController = VpnStateHolder.state

    /** The same store, under the name the setup steps use. */
    @JvmField
    val connectionManager: TunnelController = controller

    /** The current VPN runtime state. */
    @JvmField
    val state: StateFlow<VpnRuntimeState> = controller.scope

    /**
     * Whether the screens use the dark colour scheme. They draw on the fixed navy palette, so it
     * stays dark.
     */
    @JvmField
    val themeMode: StateFlow<Boolean> = MutableStateFlow(true)
}
