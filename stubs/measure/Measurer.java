// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package measure;

import elements.Element;

public final class Measurer {
    public static float measure(Element element) { return 0f; }
}
