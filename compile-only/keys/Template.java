package keys;

public class Template {
}
