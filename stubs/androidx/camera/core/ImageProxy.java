// Stand-in for CameraX's androidx.camera.core.ImageProxy: one camera frame, held as ARGB pixels
// (width * height, row by row; 0 x 0 when the camera saw nothing).
package androidx.camera.core;

public final class ImageProxy {
    private final int width;
    private final int height;
    private final int[] pixels;

    public ImageProxy(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int[] getPixels() {
        return pixels;
    }
}
