/*
 * Sets up a document picker by registering an activity-result launcher with the application's
 * current activity at construction. The launcher's callback ignores every result. A single
 * ContentTypes value names the supported type, and a static Companion instance is created when the
 * class loads.
 */
package com.meldara.cocoatouch.uikit;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Intrinsics;

public final class UIDocumentPickerViewController {

    public UIDocumentPickerViewController() {
        UIActivity activity = UIApplication.activity;
        Intrinsics.checkNotNull(activity);
        // UIApplication.activity must be set before construction, because checkNotNull throws on
        // null; androidx also requires the registration to happen before that activity is started.
        ActivityResultLauncher<?> _documentLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
        Intrinsics.checkNotNullExpressionValue(_documentLauncher, "activity.registerForActi…          }\n            }");
    }

    public enum ContentTypes {
        pdf
    };

    public static final Companion Companion = new Companion(0);

    public static final class Companion {
        private Companion() {

        }

        public Companion(int marker) {
            this();
        }
    }
}
