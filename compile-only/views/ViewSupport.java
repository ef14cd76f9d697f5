package views;

import android.view.View;
import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap<View, ViewInfo> tracker;
    public static class Impl {
        public static float getElevation(View view) { return 0f; }
    }
}
