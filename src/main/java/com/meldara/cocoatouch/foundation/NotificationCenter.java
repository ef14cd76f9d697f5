/*
 * Routes named notifications through the AndroidX LocalBroadcastManager for
 * UIApplication.activity. addObserver wraps a callback in a NotificationObserver, records it in
 * the shared observers list and registers it for an intent filter on the name. post broadcasts an
 * intent with that name as its action, which reaches every receiver registered for the same name.
 * removeObserver unregisters the whole list at once, so observers cannot be removed one by one.
 * Each call passes UIApplication.activity to LocalBroadcastManager.getInstance, so the activity
 * must be set first.
 */
package com.meldara.cocoatouch.foundation;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meldara.cocoatouch.uikit.UIActivity;
import com.meldara.cocoatouch.uikit.UIApplication;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class NotificationCenter {
    /**
     * All three fields refer to the same Companion object, so callers may use any of these names.
     */
    public static final Companion companion = new Companion();
    public static final Companion Companion = companion;
    public static final Companion defaultCenter = companion;
    /**
     * Every observer added since the last removeObserver, which detaches them all.
     */
    public static final List<BroadcastReceiver> observers = new ArrayList<>();

    /**
     * Static shortcut that forwards to the Companion version.
     */
    public static void addObserver(String name, Function0<Unit> callback) {
        NotificationCenter.Companion.addObserver(name, callback);
    }

    public static void post(Companion companion, String name) {
        NotificationCenter.Companion.post(companion, name);
    }

    /**
     * Passes the shared companion; the result matches the two-argument form because the companion
     * is ignored.
     */
    public static void post(String name) {
        NotificationCenter.Companion.post(companion, name);
    }

    public static final class Companion {
        private Companion() { }

        public static void addObserver(final String name, final Function0<Unit> callback) {
            // The receiver is kept in the list so removeObserver can unregister it later; adding
            // two observers for one name registers two receivers, and both callbacks run on each
            // post.
            BroadcastReceiver observer = new NotificationObserver(callback);
            NotificationCenter.observers.add(observer);

            UIActivity activity = UIApplication.activity;
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
            IntentFilter filter = new IntentFilter(name);
            broadcasts.registerReceiver(observer, filter);
        }

        /**
         * Does nothing if no observer was added; the list is cleared afterwards, so a repeat call
         * changes nothing.
         */
        public static void removeObserver() {
            UIActivity activity = UIApplication.activity;
            for (BroadcastReceiver observer : NotificationCenter.observers) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(observer);
            }
            NotificationCenter.observers.clear();
        }

        /**
         * The companion argument is not used; only name reaches the intent. Delivery is
         * asynchronous, on the main looper.
         */
        public static void post(NotificationCenter.Companion companion, String name) {
            // The intent's action is the name, which is what the IntentFilter built in addObserver
            // matches.
            Intent intent = new Intent(name);

            UIActivity activity = UIApplication.activity;
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }
}
