package com.meldara.cocoatouch.foundation;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import broadcast.LocalBroadcasts;

import com.meldara.cocoatouch.uikit.UIActivity;
import com.meldara.cocoatouch.uikit.UIApplication;

import functions.Function0;

import runtime.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NotificationCenter {
    public static final Companion companion = new Companion();
    /**
     * Holds only the most recent observer; a second addObserver overwrites it, so removeObserver
     * can then detach only the newer one.
     */
    public static BroadcastReceiver observer;

    public static final class Companion {
        private Companion() { }

        /**
         * Writes directly into the broadcaster's maps under the same lock post takes, so
         * registration and posting never interleave.
         */
        public static void addObserver(final String name, final Function0<Unit> callback) {
            BroadcastReceiver observer = new NotificationObserver(callback);
            NotificationCenter.observer = observer;

            UIActivity activity = UIApplication.activity;
            // Reads UIApplication.activity, so this must run after the activity is set.
            LocalBroadcasts broadcasts = LocalBroadcasts.getInstance(activity);
            IntentFilter filter = new IntentFilter(name);

            // Registers the receiver under itself and under every action of its filter
            synchronized (broadcasts.receivers) {
                LocalBroadcasts.ReceiverEntry entry = new LocalBroadcasts.ReceiverEntry(observer, filter);
                ArrayList<LocalBroadcasts.ReceiverEntry> filters = broadcasts.receivers.get(observer);
                if (filters == null) {
                    // Capacity 1 because a receiver usually has a single filter here.
                    filters = new ArrayList<>(1);
                    broadcasts.receivers.put(observer, filters);
                }
                filters.add(entry);
                for (int i = 0; i < filter.countActions(); i++) {
                    String action = filter.getAction(i);
                    ArrayList<LocalBroadcasts.ReceiverEntry> entries = broadcasts.actions.get(action);
                    if (entries == null) {
                        entries = new ArrayList<>(1);
                        broadcasts.actions.put(action, entries);
                    }
                    entries.add(entry);
                }
            }
        }

        /**
         * Does nothing if no observer was ever added; the field is not cleared afterwards, so a
         * repeat call finds no entries and changes nothing.
         */
        public static void removeObserver() {
            BroadcastReceiver observer = NotificationCenter.observer;
            if (observer == null) {
                return;
            }

            UIActivity activity = UIApplication.activity;
            LocalBroadcasts broadcasts = LocalBroadcasts.getInstance(activity);

            // Marks the receiver's entries dead and drops them from every action list
            synchronized (broadcasts.receivers) {
                ArrayList<LocalBroadcasts.ReceiverEntry> filters = broadcasts.receivers.remove(observer);
                if (filters != null) {
                    // Walks backwards so the removals below do not shift the entries still to be
                    // visited.
                    for (int i = filters.size() - 1; i >= 0; i--) {
                        LocalBroadcasts.ReceiverEntry filterEntry = filters.get(i);
                        // Flagging entries dead lets a delivery already queued skip this receiver
                        // even though its entry was captured earlier.
                        filterEntry.dead = true;
                        for (int j = 0; j < filterEntry.filter.countActions(); j++) {
                            String action = filterEntry.filter.getAction(j);
                            ArrayList<LocalBroadcasts.ReceiverEntry> entries = broadcasts.actions.get(action);
                            if (entries != null) {
                                for (int k = entries.size() - 1; k >= 0; k--) {
                                    LocalBroadcasts.ReceiverEntry entry = entries.get(k);
                                    if (entry.receiver == observer) {
                                        entry.dead = true;
                                        entries.remove(k);
                                    }
                                }
                                // Drops empty action lists so post finds null and returns at once
                                // instead of scanning nothing.
                                if (entries.size() <= 0) {
                                    broadcasts.actions.remove(action);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * The companion argument and the notification map are not used; only name reaches the
         * intent.
         */
        public static void post(NotificationCenter.Companion companion, String name) {
            Map<String, String> notification = new HashMap<>();

            Intent intent = new Intent(name);

            UIActivity activity = UIApplication.activity;
            LocalBroadcasts broadcasts = LocalBroadcasts.getInstance(activity);

            // Queues the intent for every registered entry whose filter matches it
            synchronized (broadcasts.receivers) {
                String action = intent.getAction();
                // Type, data, scheme and categories are all passed to the filter match, so they
                // are resolved once before the loop.
                String type = intent.resolveTypeIfNeeded(broadcasts.context.getContentResolver());
                Uri data = intent.getData();
                String scheme = intent.getScheme();
                Set<String> categories = intent.getCategories();
                // 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION; only with it set do the verbose logs
                // below appear.
                boolean debug = (intent.getFlags() & 8) != 0;
                if (debug) {
                    Log.v("LocalBroadcastManager",
                            "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
                }
                ArrayList<LocalBroadcasts.ReceiverEntry> entries = broadcasts.actions.get(intent.getAction());
                if (entries != null) {
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Action list: " + entries);
                    }
                    ArrayList<LocalBroadcasts.ReceiverEntry> matched = null;
                    for (int i = 0; i < entries.size(); i++) {
                        LocalBroadcasts.ReceiverEntry entry = entries.get(i);
                        if (debug) {
                            Log.v("LocalBroadcastManager", "Matching against filter " + entry.filter);
                        }
                        // The broadcasting flag stops one entry being queued twice for a single
                        // intent if it appears more than once in the list.
                        if (entry.broadcasting) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter's target already added");
                            }
                        } else {
                            // A negative result means no match; -1 to -4 are mapped to readable
                            // reasons in the log below.
                            int match = entry.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                            if (match >= 0) {
                                if (debug) {
                                    Log.v("LocalBroadcastManager",
                                            "  Filter matched!  match=0x" + Integer.toHexString(match));
                                }
                                if (matched == null) {
                                    matched = new ArrayList<>();
                                }
                                matched.add(entry);
                                entry.broadcasting = true;
                            } else if (debug) {
                                Log.v("LocalBroadcastManager",
                                        "  Filter did not match: " + (match != -4
                                        ? match != -3 ? match != -2 ? match != -1 ? "unknown reason" : "type" : "data"
                                        : "action" : "category"));
                            }
                        }
                    }
                    if (matched != null) {
                        // Flags are reset before queuing so the next post can match these entries
                        // again.
                        for (int i = 0; i < matched.size(); i++) {
                            matched.get(i).broadcasting = false;
                        }
                        broadcasts.pendingBroadcasts.add(new LocalBroadcasts.PendingBroadcast(intent, matched));
                        // One queued message drains every pending broadcast, so a second is sent
                        // only if none is waiting; delivery is asynchronous.
                        if (!broadcasts.handler.hasMessages(1)) {
                            broadcasts.handler.sendEmptyMessage(1);
                        }
                    }
                }
            }
        }
    }
}
