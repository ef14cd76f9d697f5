package app.stage;

public @interface Stage {
}
