package providers;

public interface InstanceConstructor {
    Object construct();
}
