package androidx.fragment.app;

import metrics.MetricsProvider;

public final class ProviderOutlines {
    public static MetricsProvider next(Object value) { return new MetricsProvider(); }
}
