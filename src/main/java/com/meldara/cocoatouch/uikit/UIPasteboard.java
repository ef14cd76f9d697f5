package com.meldara.cocoatouch.uikit;

/**
 * Has no members of its own. Loading the class creates a Companion and a UIPasteboard instance,
 * and keeps neither of them.
 */
public final class UIPasteboard {
    static {
        new Companion(0);
        new UIPasteboard();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }
}
