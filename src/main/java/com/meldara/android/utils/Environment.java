/*
 * Lists the three environments; getType returns a label equal to each constant's name.
 */
package com.meldara.android.utils;

public enum Environment {
    Development("Development"),
    Sandbox("Sandbox"),
    Production("Production");

    private final String type;

    Environment(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
