package curves;

public class Curve {
}
