package app.stage;

public class StageInputFour {
}
