package com.velnovel.sornvpn.network;

import n7.Body;
import n7.POST;

import p5.Continuation;

/**
 * Key request and refresh both answer with ApiSessionResponse.
 */
public interface SessionApiService {
    @POST("session/key")
    Object requestSessionKey(@Body ApiSessionRequest request, Continuation<? super ApiSessionResponse> continuation);

    @POST("session/refresh")
    Object refreshSession(@Body ApiRefreshRequest request, Continuation<? super ApiSessionResponse> continuation);
}
