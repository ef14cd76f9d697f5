/*
 * Frees a Surface and its SurfaceTexture when handed any value, for use wherever a Consumer
 * callback is expected.
 */
package d0;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

public final class SurfaceReleaser implements Consumer<Object> {
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    // Releases the surface and its texture once the result arrives
    @Override
    public final void accept(Object obj) {
        // The argument is never read, so any value, null included, triggers the release.
        this.surface.release();
        this.surfaceTexture.release();
    }

    public SurfaceReleaser(Surface surface, SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }
}
