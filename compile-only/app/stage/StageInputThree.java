package app.stage;

public class StageInputThree {
}
