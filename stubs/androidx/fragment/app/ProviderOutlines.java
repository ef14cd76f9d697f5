// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package androidx.fragment.app;

import metrics.MetricsProvider;

public final class ProviderOutlines {
    public static MetricsProvider next(Object value) { return new MetricsProvider(); }
}
