package common;

public class TagFormat {
}
