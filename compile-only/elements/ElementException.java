package elements;

public class ElementException extends Exception {
}
