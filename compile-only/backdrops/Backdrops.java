package backdrops;

public class Backdrops {
}
