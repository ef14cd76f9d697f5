package app.stage;

public class StageInputOne {
}
