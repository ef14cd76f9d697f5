package measure;

import elements.Element;

public final class Measurer {
    public static float measure(Element element) { return 0f; }
}
