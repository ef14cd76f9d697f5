package app.stage;

import android.content.Context;
import services.Settings;

public final class StageHandler {
    public StageHandler(Context context, Settings settings, ConfigWrapper wrapper, String name) { }
}
