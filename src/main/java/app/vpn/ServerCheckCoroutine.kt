/*
 * Fetches the public IP through the network watcher. Kind 0 returns the address and lets errors
 * propagate. Other kinds return whether a non-blank address came back.
 */
package app.vpn

import java.util.concurrent.CancellationException

suspend fun serverCheckCoroutine(owner: VpnConnectionManager2, kind: Int) =
    when(kind) {
        0 -> owner.networkWatcher.fetchPublicIp()
        else -> {
            try {
                owner.networkWatcher.fetchPublicIp().isNotBlank()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                      false
                  }
              }
    }
