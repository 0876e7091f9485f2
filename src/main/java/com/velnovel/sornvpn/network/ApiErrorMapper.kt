/*
 * Turns failures from network calls into SafeErrorException values that carry a user-facing
 * ConsumerError. An exception that is already safe passes through unchanged, and IO failures
 * become a network error. HTTP failures are classified by the error code parsed from the response
 * body, with the status code as a fallback.
 */
package com.velnovel.sornvpn.network

import com.google.gson.Gson
import app.dns.filter.ConsumerError
import app.dns.filter.LoginError
import app.dns.filter.SafeErrorException
import retrofit2.HttpException
import java.io.IOException

class ApiErrorMapper(private val gson: Gson) {

    /**
     * The refreshing flag makes an invalid_credentials code count as an expired session rather
     * than as a bad key.
     */
    fun map(throwable: Throwable, refreshing: Boolean = false): SafeErrorException {
        if (throwable is SafeErrorException) return throwable
        if (throwable is IOException) return consumer(LoginError.NETWORK_UNAVAILABLE)
        // Reading the error body may throw; only parsing failures are ignored.
        val code = (throwable as? HttpException)?.response()?.errorBody()?.string()?.let { body ->
            runCatching {
                // Malformed JSON or a missing error object gives a null code, which falls to the
                // else branch.
                gson.fromJson(body, ApiErrorEnvelope::class.java).error?.code
            }.getOrNull()
        }
        val kind = when (code) {
            "invalid_credentials" -> if (refreshing) LoginError.SESSION_EXPIRED else LoginError.INVALID_CREDENTIALS
            "account_expired" -> LoginError.SUBSCRIPTION_EXPIRED
            "account_unavailable", "account_disabled" -> LoginError.ACCOUNT_DISABLED
            "rate_limited" -> LoginError.RATE_LIMITED
            "service_unavailable", "public_ip_unavailable" -> LoginError.SERVICE_UNAVAILABLE
            else -> if ((throwable as? HttpException)?.code() == 401) LoginError.SESSION_EXPIRED
            else LoginError.SERVICE_UNAVAILABLE
        }
        return consumer(kind)
    }

    /**
     * Only SUBSCRIPTION_EXPIRED and ACCOUNT_DISABLED pass false as the last argument. Unlisted
     * kinds get the generic unavailable message.
     */
    private fun consumer(kind: LoginError) = SafeErrorException(when (kind) {
        LoginError.INVALID_CREDENTIALS -> ConsumerError(kind, "Unable to sign in", "Invalid SORN VPN Key. Check the key in Your VPNs.", true)
        LoginError.SUBSCRIPTION_EXPIRED -> ConsumerError(kind, "VPN subscription expired", "Renew your VPN subscription before signing in.", false)
        LoginError.ACCOUNT_DISABLED -> ConsumerError(kind, "VPN account unavailable", "Contact SORN support for help with this account.", false)
        LoginError.SESSION_EXPIRED -> ConsumerError(kind, "Session expired", "Sign in to SORN VPN again.", true)
        LoginError.NETWORK_UNAVAILABLE -> ConsumerError(kind, "Network unavailable", "Check your internet connection and try again.", true)
        LoginError.RATE_LIMITED -> ConsumerError(kind, "Too many attempts", "Wait a moment before trying again.", true)
        else -> ConsumerError(kind, "Unable to reach SORN", "SORN VPN is temporarily unavailable.", true)
    })
}
