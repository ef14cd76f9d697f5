// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

import java.util.Optional;

public final class EventLogger {
    public static ArrayBackedList cachedLanguages;
    public String appName;
    public String appVersion;
    public Optional versionOverride;
    public VersionSource versionSource;
    public Object detail;
    public Dispatcher dispatcher;
    public interface VersionSource {
        String getVersion();
    }
    public interface Dispatcher {
        void dispatch(LogEvent event);
    }
}
