/*
 * A Runnable that invokes the debouncer's handler on whatever thread it is posted to.
 */
package com.meldara.android.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebouncerTask implements Runnable {
    public final Debouncer debouncer;

    @Override
    public final void run() {
        // The handler is read at run time, so the latest one set is used; if it is null, nothing
        // runs.
        Function0<Unit> handler = this.debouncer.getHandler();
        if (handler != null) {
            handler.invoke();
        }
    }

    public DebouncerTask(Debouncer debouncer) {
        this.debouncer = debouncer;
    }
}
