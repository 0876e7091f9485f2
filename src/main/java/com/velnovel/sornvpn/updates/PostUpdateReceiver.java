/*
 * Runs only on the broadcast sent when this app's own package has been replaced, and otherwise
 * does nothing. It starts a ConnectionCoroutine on an IO-dispatched scope with a SupervisorJob and
 * hands it the PendingResult from goAsync, which keeps the broadcast active after onReceive
 * returns until that result is finished.
 */
package com.velnovel.sornvpn.updates;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.SharedHelpers;


import app.ralralin.connection.ConnectionCoroutine;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PostUpdateReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            // The scope is created fresh for each broadcast and is not kept, so nothing here can
            // cancel the coroutine. The supervisor job stops a failing child from cancelling the
            // scope.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SharedHelpers.plus(SupervisorKt.SupervisorJob(null), Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectionCoroutine(goAsync(), context, null, 16));
        }
    }
}
