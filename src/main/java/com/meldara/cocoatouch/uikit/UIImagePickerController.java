package com.meldara.cocoatouch.uikit;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.biometric.h_2;
import androidx.biometric.l_2;
import androidx.biometric.m_2;

import b.b_2;
import b.d_2;
import b.f_2;

import kotlin.jvm.internal.Intrinsics;

public final class UIImagePickerController {
    public final ActivityResultLauncher<String> _documentLauncher;

    public final ActivityResultLauncher<Uri> _mediaLauncher;

    /**
     * Requires UIApplication.activity to be non-null. Three launchers are registered in the
     * constructor; only the media and document launchers are kept in fields, so the first cannot
     * be launched later.
     */
    public UIImagePickerController() {
        UIActivity activity = UIApplication.activity;
        Intrinsics.checkNotNull(activity);
        ActivityResultLauncher<?> _visualRepresentedLauncher = activity.registerForActivityResult(new b_2(), new l_2(8, this));
        Intrinsics.checkNotNullExpressionValue(_visualRepresentedLauncher, "activity.registerForActi…          }\n            }");
        // The unchecked cast relies on the f_2 contract taking a Uri input.
        ActivityResultLauncher<Uri> mediaLauncher =
                (ActivityResultLauncher<Uri>)activity.registerForActivityResult(new f_2(), new m_2(10, this));
        Intrinsics.checkNotNullExpressionValue(mediaLauncher, "activity.registerForActi…          }\n            }");
        this._mediaLauncher = mediaLauncher;
        ActivityResultLauncher<String> documentLauncher = activity.registerForActivityResult(new d_2(), new h_2(9, this));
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

        public Companion(int marker) {
            this();
        }
    }
}
