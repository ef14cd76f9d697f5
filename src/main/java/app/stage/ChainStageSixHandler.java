/*
 * Exposes one shared Handler for StageInputSix. On class initialisation it registers a metrics
 * description built in three chained steps. Each step sets a MetricsProvider's stage, builds it
 * and describes the result against Stage, and the next provider is derived from that description.
 * Only the stage-3 description is registered.
 */
package app.stage;

import androidx.activity.Outlines;
import androidx.activity.StageOutlines;
import androidx.fragment.app.ProviderOutlines;

import handlers.Handler;
import handlers.HandlerContext;
import metrics.MetricsProvider;

public final class ChainStageSixHandler implements Handler {
    public static final ChainStageSixHandler INSTANCE = new ChainStageSixHandler();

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
        // If the arguments are not a StageInputSix and a HandlerContext, the casts fail with
        // ClassCastException.
        StageInputSix input = (StageInputSix) obj;
        HandlerContext handlerContext = (HandlerContext) obj2;
        throw null;
    }
}
