package app.stage;

public interface HandlerConfig {
    String name();
}
