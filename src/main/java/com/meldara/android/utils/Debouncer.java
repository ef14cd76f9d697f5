/*
 * Delays a handler until calls stop. Each renewInterval discards the pending timer and schedules a
 * new one timeInterval seconds out. When that timer fires, a DebouncerTask is posted to the main
 * looper to run the current handler.
 */
package com.meldara.android.utils;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;
import java.util.TimerTask;

public final class Debouncer {
    private Function0<Unit> handler;
    private final float timeInterval;
    private Timer timer = new Timer();

    public Debouncer(float timeInterval) {
        this.timeInterval = timeInterval;
    }

    public final float getTimeInterval() {
        return this.timeInterval;
    }

    public final Function0<Unit> getHandler() {
        return this.handler;
    }

    public final void setHandler(Function0<Unit> handler) {
        this.handler = handler;
    }

    public final Timer getTimer() {
        return this.timer;
    }

    public final void setTimer(Timer timer) {
        Intrinsics.checkNotNullParameter(timer, "<set-?>");
        this.timer = timer;
    }

    public final void renewInterval() {
        // Cancelling drops any pending run and ends the timer's thread, and a cancelled Timer
        // cannot schedule again, so a new instance is needed.
        this.timer.cancel();
        this.timer = new Timer();
        // Seconds are converted to milliseconds with truncation, so 0.5 gives a 500 ms delay.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The handler runs on the main thread.
                new Handler(Looper.getMainLooper()).post(new DebouncerTask(Debouncer.this));
            }
        }, (long) (this.timeInterval * 1000));
    }
}
