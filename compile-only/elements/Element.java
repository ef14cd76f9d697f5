package elements;

public interface Element {
}
