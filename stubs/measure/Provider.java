// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package measure;

import elements.Element;
import elements.ElementException;

public interface Provider {
    Object compute(Element element, float scale) throws ElementException;
}
