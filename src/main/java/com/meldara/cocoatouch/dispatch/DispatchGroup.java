package com.meldara.cocoatouch.dispatch;

import functions.Function0;

import runtime.Unit;

/**
 * Plain mutable holder with no locking; any code that updates pending or total from several
 * threads must synchronise itself.
 */
public final class DispatchGroup {
    public Function0<Unit> completion;
    public int pending;
    public int total;
}
