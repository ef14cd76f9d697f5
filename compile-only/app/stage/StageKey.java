package app.stage;

public class StageKey {
}
