/*
 * A one-argument function object, shared through INSTANCE, that accepts the Boolean grant result
 * and returns Unit without side effects.
 */
package com.meldara.android.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// No-op handler used until requestAccess supplies one.
public final class DefaultCompletionHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final DefaultCompletionHandler INSTANCE = new DefaultCompletionHandler();

    public DefaultCompletionHandler() {
        // The 1 is the function's arity, matching the single Boolean parameter.
        super(1);
    }

    @Override
    public final Unit invoke(Boolean granted) {
        return Unit.INSTANCE;
    }
}
