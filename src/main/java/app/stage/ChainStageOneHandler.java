/*
 * Exposes one shared Handler for StageInputOne. On class initialisation it registers a metrics
 * description built in three chained steps. Each step sets a MetricsProvider's stage, builds it
 * and describes the result against Stage, and the next provider comes from that description. Only
 * the last of the three is registered.
 */
package app.stage;

import androidx.activity.Outlines;
import androidx.activity.StageOutlines;
import androidx.fragment.app.ProviderOutlines;

import handlers.Handler;
import handlers.HandlerContext;
import metrics.MetricsProvider;

public final class ChainStageOneHandler implements Handler {
    public static final ChainStageOneHandler INSTANCE = new ChainStageOneHandler();

    static {
        MetricsProvider m = new MetricsProvider();
        m.stage = 1;
        MetricsProvider m2 = ProviderOutlines.next(StageOutlines.describe(Stage.class, m.build()));
        m2.stage = 2;
        MetricsProvider m3 = ProviderOutlines.next(StageOutlines.describe(Stage.class, m2.build()));
        m3.stage = 3;
        Outlines.register(StageOutlines.describe(Stage.class, m3.build()));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // If the arguments are not a StageInputOne and a HandlerContext, the casts fail with
        // ClassCastException.
        StageInputOne input = (StageInputOne) obj;
        HandlerContext handlerContext = (HandlerContext) obj2;
        throw null;
    }
}
