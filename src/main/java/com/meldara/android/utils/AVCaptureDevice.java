/*
 * Wraps the Android camera runtime permission request in a callback style. The constructor
 * registers a permission launcher on the current activity, and requestAccess stores a completion
 * handler and launches the request. The launcher's result callback then records the outcome and
 * calls that handler, and authorizationStatus reports the last recorded outcome. One instance is
 * kept in the static shared field through the Companion accessors.
 */
package com.meldara.android.utils;

import android.Manifest;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

import com.meldara.cocoatouch.uikit.UIApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AVCaptureDevice  {
    private ActivityResultLauncher<String> permissionRequestResult;
    /**
     * Replaced on every requestAccess call, so if two requests overlap, only the handler from the
     * later call receives the result.
     */
    private Function1<? super Boolean, Unit> completionHandler = DefaultCompletionHandler.INSTANCE;
    private AVCaptureDevice.AVAuthorizationStatus authorizationStatus;
    public static AVCaptureDevice shared;
    public static final AVCaptureDevice.Companion Companion = new AVCaptureDevice.Companion((DefaultConstructorMarker)null);

    public final void requestAccess(AVCaptureDevice.AVMediaType mediaType, Function1<? super Boolean, Unit> completionHandler) {
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");
        this.completionHandler = completionHandler;
        // The camera permission is requested whatever mediaType is passed; mediaType is only
        // null-checked.
        this.permissionRequestResult.launch(Manifest.permission.CAMERA);
    }

    public final AVCaptureDevice.AVAuthorizationStatus authorizationStatus(AVCaptureDevice.AVMediaType mediaType) {
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        return this.authorizationStatus;
    }

    public AVCaptureDevice() {
        this.authorizationStatus = AVCaptureDevice.AVAuthorizationStatus.denied;
        // UIApplication.activity must already be set, or the check on the next line throws.
        // Registration must also happen before that activity reaches STARTED, so this instance has
        // to be built early in the activity's lifecycle.
        ComponentActivity activity = UIApplication.activity;
        Intrinsics.checkNotNull(activity);
        ActivityResultLauncher<String> launcher = activity.registerForActivityResult(new RequestPermission(), granted -> {
            // The status is written before the handler runs, so the handler can read the new value
            // through authorizationStatus.
            AVCaptureDevice.this.authorizationStatus = granted ? AVCaptureDevice.AVAuthorizationStatus.authorized : AVCaptureDevice.AVAuthorizationStatus.denied;
            AVCaptureDevice.this.completionHandler.invoke(granted);
        });
        Intrinsics.checkNotNullExpressionValue(launcher, "activity.registerForActi…andler(granted)\n        }");
        this.permissionRequestResult = launcher;
    }

    public static final class Companion {
        /**
         * Throws UninitializedPropertyAccessException until setShared has stored an instance; the
         * null return after it is never reached.
         */
        public final AVCaptureDevice getShared() {
            AVCaptureDevice device = AVCaptureDevice.shared;
            if (device != null) {
                return device;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("shared");
                return null;
            }
        }

        public final void setShared(AVCaptureDevice device) {
            Intrinsics.checkNotNullParameter(device, "<set-?>");
            AVCaptureDevice.shared = device;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static enum AVAuthorizationStatus {
        authorized,
        denied;

        private AVAuthorizationStatus() {
        }
    }

    public static enum AVMediaType {
        video;

        private AVMediaType() {
        }
    }
}
