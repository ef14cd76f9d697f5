// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package locale;

import android.content.res.Configuration;

public final class ConfigurationLocales {
    public static Locales fromConfiguration(Configuration configuration) { return null; }
}
