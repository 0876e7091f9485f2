/*
 * Gives ApiErrorMapper Retrofit HttpExceptions built from a status and a raw body, and also an
 * IOException. It checks the LoginError kind and the retryable flag of the safeError it returns,
 * with and without the refreshing flag.
 */
package com.velnovel.sornvpn.network

import app.dns.filter.LoginError
import com.google.gson.Gson
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

// Sign-in errors: the backend's error codes become the messages the login screen shows.
class ApiErrorMapperTest {
    private val mapper = ApiErrorMapper(Gson())

    /**
     * The body has no media type, so the mapper gets only its text. Retrofit's Response.error
     * rejects statuses below 400.
     */
    private fun http(status: Int, body: String) =
        HttpException(Response.error<Any>(status, body.toResponseBody(null)))

    /**
     * Every code is sent with status 403 inside {"error":{"code":...}}, so only the code picks the
     * kind.
     */
    private fun kindOf(code: String, refreshing: Boolean = false) =
        mapper.map(http(403, """{"error":{"code":"$code"}}"""), refreshing).safeError

    @Test
    fun errorCodesMapToTheirLoginErrors() {
        assertEquals(LoginError.INVALID_CREDENTIALS, kindOf("invalid_credentials").kind)
        assertEquals(LoginError.SUBSCRIPTION_EXPIRED, kindOf("account_expired").kind)
        assertEquals(LoginError.ACCOUNT_DISABLED, kindOf("account_disabled").kind)
        assertEquals(LoginError.RATE_LIMITED, kindOf("rate_limited").kind)
        // Expired and disabled accounts can't be fixed by trying again; a wrong key can.
        assertFalse(kindOf("account_expired").retryable)
        assertFalse(kindOf("account_disabled").retryable)
        assertTrue(kindOf("invalid_credentials").retryable)
    }

    @Test
    fun rejectedCredentialsDuringRefreshMeanAnExpiredSession() {
        // invalid_credentials maps to INVALID_CREDENTIALS without the flag, but to a different
        // kind once refreshing is true.
        assertEquals(LoginError.SESSION_EXPIRED, kindOf("invalid_credentials", refreshing = true).kind)
    }

    @Test
    fun bodiesWithoutACodeFallBackOnTheStatus() {
        assertEquals(LoginError.SESSION_EXPIRED, mapper.map(http(401, "not json")).safeError.kind)
        assertEquals(LoginError.SERVICE_UNAVAILABLE, mapper.map(http(500, "")).safeError.kind)
        assertEquals(LoginError.NETWORK_UNAVAILABLE, mapper.map(IOException("down")).safeError.kind)
    }
}
