/*
 * Broadcast receiver that ignores the context and intent and runs its stored callback each time a
 * matching broadcast arrives.
 */
package com.meldara.cocoatouch.foundation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NotificationObserver extends BroadcastReceiver {
    public final Function0<Unit> callback;

    public NotificationObserver(Function0<Unit> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.callback.invoke();
    }
}
