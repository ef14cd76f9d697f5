/*
 * Runnable that completes a buffered log event and hands it to the logger's dispatcher. It sets
 * the event kind, derives an identifier from the payload options, and fills an EventMetadata with
 * the app name and version, the system locales' language tags, the tag, a version and the fixed
 * priority 10. Language tags are computed once and kept in a static field of EventLogger under a
 * lock on that class, so later tasks reuse the first list. Dispatch comes last, after the metadata
 * is attached to the event.
 */
package app.model.codec;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Arrays;
import java.util.Locale;

import common.Validation;

public final class LocaleConfigTask implements Runnable {
    public final EventLogger host;
    public final LogEvent source;
    public final EventKind config;
    public final String tag;

    @Override
    public final void run() {
        EventMetadata metadata;
        EventLogger logger = this.host;
        LogEvent event = this.source;
        EventKind kind = this.config;
        String eventTag = this.tag;
        // Calling getClass throws NullPointerException before any work if the logger is null.
        logger.getClass();
        // The event must be a BufferedLogEvent, or this cast throws ClassCastException.
        BufferedLogEvent buffered = (BufferedLogEvent) event;
        buffered.payload.kind = kind;
        EventOptions options = buffered.payload.options;
        int index = 0;
        // NA stays the identifier when options are absent or their identifier is null or empty.
        String identifier = "NA";
        if (options != null) {
            identifier = options.identifier;
            if (identifier != null && !identifier.isEmpty()) {
                Validation.check(identifier);
            } else {
                identifier = "NA";
            }
        }
        metadata = new EventMetadata();
        metadata.appName = logger.appName;
        metadata.appVersion = logger.appVersion;
        ArrayBackedList languages;
        // Holding the class lock makes the check and the fill of the shared cache one step, so two
        // tasks running together build the list only once.
        synchronized (EventLogger.class) {
            languages = EventLogger.cachedLanguages;
            if (languages == null) {
                LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                Object[] tags = new Object[4];
                int count = 0;
                while (index < locales.size()) {
                    Locale locale = locales.get(index);
                    String languageTag = locale.toLanguageTag();
                    // getClass throws here if toLanguageTag returned null, so the array never
                    // holds a null tag.
                    languageTag.getClass();
                    int newCount = count + 1;
                    int length = tags.length;
                    // grow the backing array by about half when it is full
                    if (length < newCount) {
                        // Example: a full array of length 4 with newCount 5 grows to 4 + 2 + 1 =
                        // 7.
                        int capacity = length + (length >> 1) + 1;
                        if (capacity < newCount) {
                            // Fallback of twice the highest power of two in newCount - 1; newCount
                            // 5 gives 4 + 4 = 8.
                            int highestOneBit = Integer.highestOneBit(newCount - 1);
                            capacity = highestOneBit + highestOneBit;
                        }
                        // A negative capacity means the int arithmetic overflowed, so it is
                        // clamped to Integer.MAX_VALUE.
                        if (capacity < 0) {
                            capacity = Integer.MAX_VALUE;
                        }
                        tags = Arrays.copyOf(tags, capacity);
                    }
                    tags[count] = languageTag;
                    index++;
                    count = newCount;
                }
                // With no locales the shared EMPTY list is used; otherwise the list is built from
                // count and the tags array.
                languages = count == 0 ? ArrayBackedList.EMPTY : new ArrayBackedList(count, tags);
                EventLogger.cachedLanguages = languages;
            }
        }
        metadata.languages = languages;
        metadata.active = Boolean.TRUE;
        metadata.identifier = identifier;
        metadata.tag = eventTag;
        // A present override wins; otherwise versionSource supplies the version.
        if (logger.versionOverride.isPresent()) {
            metadata.version = (String) logger.versionOverride.get();
        } else {
            metadata.version = logger.versionSource.getVersion();
        }
        metadata.priority = Integer.valueOf(10);
        metadata.detail = logger.detail;
        buffered.metadata = metadata;
        // Dispatch runs only after buffered.metadata is set, so the dispatcher receives the event
        // with its metadata filled in.
        logger.dispatcher.dispatch(event);
    }

    public LocaleConfigTask(EventLogger host, LogEvent source, EventKind config, String tag) {
        this.host = host;
        this.source = source;
        this.config = config;
        this.tag = tag;
    }
}
