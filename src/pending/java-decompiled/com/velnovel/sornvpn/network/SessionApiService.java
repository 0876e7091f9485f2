/*
 * Declares two Retrofit POST endpoints for getting and refreshing a session, each sending a
 * JSON-mapped body; they are suspend-style, so call them from a coroutine.
 */
package com.velnovel.sornvpn.network;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

/**
 * Key request and refresh both answer with ApiSessionResponse.
 */
public interface SessionApiService {
    /**
     * A path without a leading slash resolves relative to the Retrofit base URL.
     */
    @POST("session/key")
    Object requestSessionKey(@Body ApiSessionRequest request, Continuation<? super ApiSessionResponse> continuation);

    @POST("session/refresh")
    Object refreshSession(@Body ApiRefreshRequest request, Continuation<? super ApiSessionResponse> continuation);
}
