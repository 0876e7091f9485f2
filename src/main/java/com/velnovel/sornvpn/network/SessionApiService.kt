/*
 * Retrofit suspend endpoints, called from coroutines, that post to request a session key or
 * refresh a session; both return ApiSessionResponse.
 */
package com.velnovel.sornvpn.network

import retrofit2.http.Body
import retrofit2.http.POST

interface SessionApiService {
    @POST("session/key")
    suspend fun requestSessionKey(@Body request: ApiSessionRequest): ApiSessionResponse

    @POST("session/refresh")
    suspend fun refreshSession(@Body request: ApiRefreshRequest): ApiSessionResponse
}
