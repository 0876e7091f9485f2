package app.account.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Reads the value under the holder's lock and hands it to the DNS client on the IO dispatcher.
internal class LockedFetchJob(private val holder: DnsFilterManager) {
    suspend operator fun invoke() {
        holder.mutex.withLock {
            val client = holder.dnsClient
            val value = holder.repository.awaitValue()
            withContext(Dispatchers.IO) {
                client.filterDomains(value, "fetch", null, null)
            }
        }
    }
}
