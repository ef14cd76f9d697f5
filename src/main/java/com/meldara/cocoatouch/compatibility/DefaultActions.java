/*
 * Holds no state or methods; its static initializer only creates one instance, which is then
 * dropped.
 */
package com.meldara.cocoatouch.compatibility;

public final class DefaultActions {
    static {
        new DefaultActions();
    }

    private DefaultActions() { }
}
