package com.velnovel.sornvpn.updates;

import a6.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.SharedHelpers;

import k6.z_2;

import app.ralralin.connection.ConnectionCoroutine;

import r6.d_2;

public final class PostUpdateReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Only a replacement of this app's own package triggers the work; other actions are
        // ignored.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            // goAsync() keeps the broadcast alive past onReceive; ConnectionCoroutine holds the
            // pending result and has to finish it.
            z_2.t(z_2.a(SharedHelpers.plus(z_2.b(), d_2.f)), null, null, new ConnectionCoroutine(goAsync(), context, null, 16), 3);
        }
    }
}
