package app.stage;

public class StageInputFive {
}
