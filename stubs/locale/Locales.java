// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package locale;

import java.util.Locale;

public interface Locales {
    int size();
    Locale get(int index);
}
