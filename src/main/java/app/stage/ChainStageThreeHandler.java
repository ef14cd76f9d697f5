/*
 * Exposes one shared Handler for StageInputThree. On class initialisation it registers a metrics
 * description built in two chained steps, stage 1 then stage 2. The first description yields the
 * second provider, and only the stage-2 description is registered.
 */
package app.stage;

import androidx.activity.Outlines;
import androidx.activity.StageOutlines;
import androidx.fragment.app.ProviderOutlines;

import handlers.Handler;
import handlers.HandlerContext;
import metrics.MetricsProvider;

public final class ChainStageThreeHandler implements Handler {
    public static final ChainStageThreeHandler INSTANCE = new ChainStageThreeHandler();

    static {
        MetricsProvider m = new MetricsProvider();
        m.stage = 1;
        MetricsProvider m2 = ProviderOutlines.next(StageOutlines.describe(Stage.class, m.build()));
        m2.stage = 2;
        Outlines.register(StageOutlines.describe(Stage.class, m2.build()));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // If the arguments are not a StageInputThree and a HandlerContext, the casts fail with
        // ClassCastException.
        StageInputThree input = (StageInputThree) obj;
        HandlerContext handlerContext = (HandlerContext) obj2;
        throw null;
    }
}
