/*
 * Zero-argument Kotlin lambda that returns a new UserDefaults each time it is invoked; lazy in
 * UserDefaults calls it only once.
 */
package com.meldara.cocoatouch.foundation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UserDefaultsInitializer extends Lambda implements Function0 {
    public static final UserDefaultsInitializer instance = new UserDefaultsInitializer();

    public UserDefaultsInitializer() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final Object invoke() {
        return new UserDefaults();
    }
}
