// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package drawables;

import android.graphics.drawable.Drawable;

public abstract class RoundedDrawable extends Drawable {
    public State state;
    public abstract void setShadowAlpha(float alpha);
    public abstract void updateBounds();
    public static class State {
        public Shadow shadow;
        public float shadowOffset;
    }
    public static class Shadow {
        public boolean enabled;
    }
}
