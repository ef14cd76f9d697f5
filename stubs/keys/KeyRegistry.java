// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package keys;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyRegistry {
    public static AtomicReference<ManagerRegistry> managerRegistry;
    public static Map<String, Template> templates;
}
