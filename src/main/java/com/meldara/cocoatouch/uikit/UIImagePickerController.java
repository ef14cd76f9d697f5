/*
 * Prepares image picking by registering three activity-result launchers with the current activity.
 * The first uses a generic start-for-result contract and is held only in a local variable. The
 * second, TakePicture, takes a target Uri and is kept in _mediaLauncher. The third, GetContent,
 * takes a MIME type string and is kept in _documentLauncher. All three callbacks ignore their
 * results.
 */
package com.meldara.cocoatouch.uikit;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Intrinsics;

public final class UIImagePickerController {
    public final ActivityResultLauncher<String> _documentLauncher;

    public final ActivityResultLauncher<Uri> _mediaLauncher;

    public UIImagePickerController() {
        UIActivity activity = UIApplication.activity;
        // Throws if UIApplication.activity is null; registration must also happen before that
        // activity is started.
        Intrinsics.checkNotNull(activity);
        ActivityResultLauncher<?> _visualRepresentedLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
        Intrinsics.checkNotNullExpressionValue(_visualRepresentedLauncher, "activity.registerForActi…          }\n            }");
        ActivityResultLauncher<Uri> mediaLauncher =
                activity.registerForActivityResult(new ActivityResultContracts.TakePicture(), result -> { });
        Intrinsics.checkNotNullExpressionValue(mediaLauncher, "activity.registerForActi…          }\n            }");
        this._mediaLauncher = mediaLauncher;
        ActivityResultLauncher<String> documentLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), result -> { });
        Intrinsics.checkNotNullExpressionValue(documentLauncher, "activity.registerForActi…          }\n            }");
        this._documentLauncher = documentLauncher;

    }

    public enum SourceType {
        photoLibrary, camera
    };

    public enum InfoKey {
        originalImage
    }

    public static final Companion Companion = new Companion(0);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The int argument is ignored and only leads to the private constructor.
         */
        public Companion(int marker) {
            this();
        }
    }
}
