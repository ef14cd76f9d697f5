package app.stage;

import android.content.Context;

public final class ConfigWrapper {
    public ConfigWrapper(Context context, HandlerConfig config) { }
}
