package components;

public class DefaultComponent {
}
