package locale;

import java.util.Locale;

public interface Locales {
    int size();
    Locale get(int index);
}
