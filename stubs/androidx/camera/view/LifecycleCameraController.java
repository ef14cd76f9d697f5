// Stand-in for CameraX's androidx.camera.view.LifecycleCameraController: the camera of
// CameraController runs from bindToLifecycle until unbind() or the owner's destruction.
package androidx.camera.view;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCameraController extends CameraController {
    public LifecycleCameraController(Context context) {}

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind();
            }
        });
        startCamera();
    }

    public void unbind() {
        stopCamera();
    }
}
