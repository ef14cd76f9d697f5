package measure;

import elements.Element;
import elements.ElementException;

public interface Provider {
    Object compute(Element element, float f) throws ElementException;
}
