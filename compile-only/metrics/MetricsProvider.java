package metrics;

public class MetricsProvider {
    public int stage;
    public Object build() { return this; }
}
