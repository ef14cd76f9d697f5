package app.stage;

public class StageInputTwo {
}
