/*
 * Empties and deletes every shared-preferences file found in the app's shared_prefs directory.
 */
package com.meldara.android.utils;

import android.content.Context;

import java.io.File;

public final class KeychainKt {
    public static final void clearSharedPreferences(Context context) {
        File dir = new File(context.getFilesDir().getParent() + "/shared_prefs/");
        String[] children = dir.list();

        // No preferences directory yet: nothing to clear
        if (children == null) {
            return;
        }

        for (int i = 0; i < children.length; i++) {
            // Clearing through the API before deleting also empties the cached in-memory instance,
            // which removing the file alone would leave populated.
            context.getSharedPreferences(children[i].replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
            new File(dir, children[i]).delete();
        }
    }
}
