package y;

public class f2_2 {
}
