// Stand-in for CameraX's androidx.camera.core.ImageAnalysis: only its Analyzer, which receives the
// camera's frames.
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {}

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
