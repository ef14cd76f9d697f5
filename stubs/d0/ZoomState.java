// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package d0;

public abstract class ZoomState {
    public abstract float getMaxZoomRatio();
    public abstract float getZoomRatio();
    public abstract float getMinZoomRatio();
    public abstract float getLinearZoom();
}
