package text;

import common.TagFormat;

public final class LanguageTags {
    public static TagFormat FORMAT;
}
