package holders;

import components.Container;

public interface Holder {
    Object provide(Container container);
}
