package app.vpn

import app.account.sync.CachedBlob
import app.account.sync.FilteredDnsUnavailableException
import com.velnovel.sornvpn.domain.DnsFilterProfile
import com.velnovel.sornvpn.network.VpnDnsResolver
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * One DNS query sent to the filtering DoH resolver (DnsFilterProfile.DOH_URL) through the VPN
 * network, with the DNS token as bearer credential. The answer comes back as a CachedBlob: the DNS
 * reply, the profile revision the resolver applied (header X-Sorn-Dns-Revision) and its filter
 * state (header X-Sorn-Dns-Filter: "active", or "off" when no category is on).
 */
class DnsCoroutine(
    private val query: ByteArray,
    private val resolver: VpnDnsResolver,
    private val token: String,
) {
    suspend fun run(): CachedBlob {
        val request = Request.Builder()
            .url(DnsFilterProfile.DOH_URL)
            .header("Authorization", "Bearer $token")
            .header("Accept", DNS_MESSAGE)
            .post(query.toRequestBody(DNS_MESSAGE.toMediaType()))
            .build()
        val response = VpnDnsResolver.resolveVpnDns(resolver, request) as Response
        response.use {
            // The caller backs off on 429; every other failure status only fails this query.
            if (!it.isSuccessful) throw FilteredDnsUnavailableException(it.code)
            val revision = it.header(REVISION_HEADER)?.toLongOrNull() ?: throw IOException("DNS filter revision missing")
            val filterState = it.header(FILTER_HEADER) ?: throw IOException("DNS filter state missing")
            val body = it.body ?: throw IOException("DNS reply missing")
            // A DNS message is at most 65535 bytes; anything longer is not a reply.
            val reply = body.source().let { source ->
                source.request(65536L)
                if (source.buffer.size > 65535L) throw IOException("DNS reply too large")
                source.readByteArray()
            }
            return CachedBlob(reply, revision, filterState)
        }
    }

    private companion object {
        const val DNS_MESSAGE = "application/dns-message"
        const val REVISION_HEADER = "X-Sorn-Dns-Revision"
        const val FILTER_HEADER = "X-Sorn-Dns-Filter"
    }
}
