/*
 * Fetches the public IP through the owner's probe. Kind 0 returns the address and lets errors
 * propagate. Other kinds return whether a non-blank address came back.
 */
package app.vpn

import java.util.concurrent.CancellationException

suspend fun profileCheckCoroutine(owner: ServiceConfig, kind: Int) =
    when(kind) {
        0 -> owner.probe.publicIp.fetchPublicIp()
        else -> {
            try {
                owner.probe.publicIp.fetchPublicIp().isNotBlank()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                      false
                  }
              }
    }
