/*
 * Turns a HandlerConfig into a StageHandler. It wraps the config with the ServiceHub's Context in
 * a ConfigWrapper. It then passes the hub's Context, the Settings service, the wrapper and the
 * config's name to the new handler.
 */
package app.stage;

import android.content.Context;

import factories.BaseFactory;
import services.ServiceHub;
import services.Settings;

public final class RequestHandlerFactory extends BaseFactory {

    @Override
    public final Object create(Object obj) {
        // If the argument is not a HandlerConfig, the cast fails with ClassCastException.
        HandlerConfig config = (HandlerConfig) obj;
        ServiceHub serviceHub = ServiceHub.getInstance();
        Context context = ServiceHub.getInstance().getContext();
        ConfigWrapper wrapper = new ConfigWrapper(context, config);
        String name = config.name();
        Context hubContext = serviceHub.getContext();
        Settings settings = serviceHub.get(Settings.class);
        return new StageHandler(hubContext, settings, wrapper, name);
    }
}
