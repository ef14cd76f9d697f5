package app.model.codec;

public final class CounterSnapshot {
    public CounterSnapshot(int a, int b, int c, int d, long e) { }
}
