package app.stage;

public class StageInputSix {
}
