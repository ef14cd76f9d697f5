/*
 * Has no members of its own; loading the class creates a Companion instance and does not keep it.
 */
package com.meldara.cocoatouch.uikit;

import com.meldara.cocoatouch.foundation.NSObject;

public final class UIScreen extends NSObject {
    static {
        new Companion(0);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(int marker) {
            this();
        }
    }
}
