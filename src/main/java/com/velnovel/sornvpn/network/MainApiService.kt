package com.velnovel.sornvpn.network

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming

import okhttp3.ResponseBody

/**
 * Each endpoint is a suspend function (on the JVM it takes a Continuation and returns Object) and
 * must be called from a coroutine.
 */
interface MainApiService {
    @POST("configuration")
    suspend fun fetchConfiguration(@Body request: ApiConfigurationRequest): ApiConfigurationResponse

    @DELETE("session")
    suspend fun deleteSession()

    @GET("account")
    suspend fun getAccount(): ApiAccountEnvelope

    @GET("locations")
    suspend fun getLocations(): ApiLocationsResponse

    /**
     * Streamed, so the policy body is read as it arrives instead of being buffered whole in
     * memory.
     */
    @GET("transport-policy")
    @Streaming
    suspend fun getTransportPolicy(): ResponseBody

    /**
     * Returns the raw Response so the caller can read the HTTP status as well as the grant.
     */
    @POST("speedtest/authorize")
    suspend fun authorizeSpeedtest(@Body request: ApiSpeedtestRequest): Response<ApiSpeedtestGrant>

    @GET("public-ip")
    suspend fun getPublicIp(): ApiPublicIp
}
