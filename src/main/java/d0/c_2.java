package d0;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class c_2 implements u1.a_2 {
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    // Releases the surface and its texture once the result arrives
    @Override
    public final void accept(Object obj) {
        // The argument is ignored. The Surface is released before the SurfaceTexture.
        this.surface.release();
        this.surfaceTexture.release();
    }

    public c_2(Surface surface, SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }
}
