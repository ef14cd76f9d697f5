package com.meldara.cocoatouch.dispatch;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Plain mutable holder with no locking; any code that updates enterCount or leaveCount from
 * several threads must synchronise itself.
 */
public final class DispatchGroup {
    public Function0<Unit> notifyBlock;
    public int enterCount;
    public int leaveCount;

    public Function0<Unit> getCompletion() {
        return notifyBlock;
    }

    /**
     * Kotlin sets the block as completion. As with a dispatch group's notify, a group that every
     * entry has already left runs it at once.
     */
    public void setCompletion(Function0<Unit> completion) {
        notifyBlock = completion;
        if (completion != null && enterCount == leaveCount) {
            completion.invoke();
        }
    }
}
