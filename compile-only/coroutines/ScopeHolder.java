package coroutines;

public class ScopeHolder {
}
