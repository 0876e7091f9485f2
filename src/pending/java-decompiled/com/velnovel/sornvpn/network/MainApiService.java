/*
 * A Retrofit interface, whose implementation Retrofit generates. Each method maps an HTTP verb and
 * a path relative to the instance's base URL, and the trailing Continuation makes each call a
 * suspending one whose result is the response body type.
 */
package com.velnovel.sornvpn.network;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface MainApiService {
    @POST("configuration")
    Object fetchConfiguration(@Body ApiConfigurationRequest request, Continuation<? super ApiConfigurationResponse> continuation);

    @DELETE("session")
    Object deleteSession(Continuation<? super Unit> continuation);

    @GET("account")
    Object getAccount(Continuation<? super ApiAccountEnvelope> continuation);

    @GET("locations")
    Object getLocations(Continuation<? super ApiLocationsResponse> continuation);

    @GET("transport-policy")
    @Streaming
    Object getTransportPolicy(Continuation<? super ResponseBody> continuation);

    /**
     * Wrapping the result in Response exposes the status and headers, and an error status does not
     * throw.
     */
    @POST("speedtest/authorize")
    Object authorizeSpeedtest(@Body ApiSpeedtestRequest request, Continuation<? super Response<ApiSpeedtestGrant>> continuation);

    @GET("public-ip")
    Object getPublicIp(Continuation<? super ApiPublicIp> continuation);
}
