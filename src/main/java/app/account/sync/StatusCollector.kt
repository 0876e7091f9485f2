package app.account.sync

import app.dns.filter.ConnectionSnapshot
import app.dns.filter.PublicIpStatus
import app.vpn.TunnelController
import app.vpn.VpnRuntimeState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies each public-IP status of the public-IP repository into the connection snapshot of the
 * VPN runtime state ([store]), where the screens read it (VpnManager starts it, NetworkTaskCoroutine
 * id 7).
 */
class StatusCollector(private val store: TunnelController) : FlowCollector<PublicIpStatus> {
    override suspend fun emit(value: PublicIpStatus) {
        synchronized(store) {
            val current = store.scope.value
            // Mask 0xFF3F keeps every field of the snapshot but currentPublicIp (bit 6) and
            // currentPublicIpState (bit 7); mask 0x3E keeps everything of the state but the snapshot.
            val connection = ConnectionSnapshot.`copy$default`(
                current.connection, null, null, null, null, null, null, value.value, value.state,
                null, null, null, false, null, null, null, null, 0xFF3F,
            )
            store.scope.value = VpnRuntimeState.copy(current, connection, null, 0L, false, null, 0x3E)
        }
    }
}
