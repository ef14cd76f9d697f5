package factories;

import providers.DependencyContainer;

public interface InstanceFactory {
    Object create(DependencyContainer container);
}
