package com.meldara.cocoatouch.compatibility;

public final class BackPressedParser {
    public static final BackPressedParser instance = new BackPressedParser();

    /**
     * The only instance is the public static field, so callers share one object and cannot
     * construct more.
     */
    private BackPressedParser() { }
}
