// Stand-in for ML Kit's com.google.mlkit.vision.interfaces.Detector: finds its results in a camera
// frame (synchronously here).
package com.google.mlkit.vision.interfaces;

import androidx.camera.core.ImageProxy;

public interface Detector<DetectionResultT> {
    DetectionResultT process(ImageProxy image);
}
