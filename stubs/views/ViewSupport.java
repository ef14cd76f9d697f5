// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package views;

import android.view.View;
import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap<View, ViewInfo> tracker;
    public static class Impl {
        public static float getElevation(View view) { return 0f; }
    }
}
