/*
 * Exposes one shared Companion instance, which has no members and cannot be created elsewhere.
 */
package com.meldara.cocoatouch.compatibility;

public final class UIKeyInput {
    public static final Companion companion = new Companion();

    @SuppressWarnings("unused")
    public static final class Companion {
        private Companion() { }
    }
}
