package providers;

public interface DependencyContainer {
}
