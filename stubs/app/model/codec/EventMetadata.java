// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package app.model.codec;

public final class EventMetadata {
    public String appName;
    public String appVersion;
    public ArrayBackedList languages;
    public Boolean active;
    public String identifier;
    public String tag;
    public String version;
    public Integer priority;
    public Object detail;
}
