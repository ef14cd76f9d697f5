/*
 * Toggles membership in a list: it removes the element if present and otherwise appends it.
 */
package com.meldara.android.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ArrayList_ExtensionsKt {
    public static final <T> void addOrRemove(ArrayList<T> list, T element) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (list.contains(element)) {
            // Matching uses equals and removes only the first match, so a duplicate stays in the
            // list.
            list.remove(element);
        } else {
            list.add(element);
        }

    }
}
