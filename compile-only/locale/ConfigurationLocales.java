package locale;

import android.content.res.Configuration;

public final class ConfigurationLocales {
    public static Locales fromConfiguration(Configuration configuration) { return null; }
}
