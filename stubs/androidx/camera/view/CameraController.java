// Stand-in for CameraX's androidx.camera.view.CameraController. The camera is a device: here each
// frame is read from the image file named by the system property "camera.image" (no file, or an
// unreadable one, gives an empty frame). While bound, a camera thread hands a frame to the
// analyzer on the analyzer's executor about ten times a second, one frame at a time.
package androidx.camera.view;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

public abstract class CameraController {
    public static final int COORDINATE_SYSTEM_VIEW_REFERENCED = 1;

    private volatile Executor analysisExecutor;
    private volatile ImageAnalysis.Analyzer analyzer;
    private volatile Thread camera;

    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analysisExecutor = executor;
        this.analyzer = analyzer;
    }

    void startCamera() {
        if (camera != null) {
            return;
        }
        Thread thread = new Thread(this::run, "camera");
        thread.setDaemon(true);
        camera = thread;
        thread.start();
    }

    void stopCamera() {
        camera = null;
    }

    private void run() {
        Thread self = Thread.currentThread();
        AtomicBoolean busy = new AtomicBoolean();
        while (camera == self) {
            ImageAnalysis.Analyzer target = analyzer;
            Executor executor = analysisExecutor;
            // The next frame waits until the analyzer is done with the last one.
            if (target != null && busy.compareAndSet(false, true)) {
                ImageProxy frame = readFrame();
                executor.execute(() -> {
                    try {
                        if (camera == self) {
                            target.analyze(frame);
                        }
                    } finally {
                        busy.set(false);
                    }
                });
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static ImageProxy readFrame() {
        String path = System.getProperty("camera.image");
        try {
            BufferedImage image = path == null ? null : ImageIO.read(new File(path));
            if (image != null) {
                int width = image.getWidth();
                int height = image.getHeight();
                return new ImageProxy(width, height, image.getRGB(0, 0, width, height, null, 0, width));
            }
        } catch (IOException e) {
            // an unreadable file is an empty frame
        }
        return new ImageProxy(0, 0, new int[0]);
    }
}
