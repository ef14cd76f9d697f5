// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package text;

import common.TagFormat;

public final class LanguageTags {
    public static TagFormat FORMAT;
}
