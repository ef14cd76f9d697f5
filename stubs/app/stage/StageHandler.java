// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.stage;

import android.content.Context;
import services.Settings;

public final class StageHandler {
    public StageHandler(Context context, Settings settings, ConfigWrapper wrapper, String name) { }
}
