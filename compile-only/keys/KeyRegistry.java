package keys;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyRegistry {
    public static AtomicReference<ManagerRegistry> managerRegistry;
    public static Map<String, Template> templates;
}
