/*
 * Deserializes JSON, given as text or as an already parsed Gson tree, into an instance of the
 * requested class, using a new Gson for each call. The static methods forward to the single
 * Companion instance.
 */
package com.meldara.android.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public final class JsonParser {
    public final static class Companion {

        private Companion() {}

        public final <T> T parseJson(String data, Class<T> model) {
            T jsonObject = null;
            // Malformed input and type mismatches raise JsonParseException subclasses, which are
            // swallowed so the caller gets null; other exceptions still propagate.
            try {
                var gson = new Gson();
                jsonObject = gson.fromJson(data, model);
            } catch (JsonParseException e) { }

            return jsonObject;
        }

        public final <T> T parseJson(JsonElement data, Class<T> model) {
            T jsonObject = null;
            try {
                var gson = new Gson();
                jsonObject = gson.fromJson(data, model);
            } catch (JsonParseException e) { }

            return jsonObject;
        }
    }

    public static final Companion Companion = new Companion();

    // Static forwarders, so that Kotlin can call JsonParser.parseJson(...) as on a Kotlin companion
    public static <T> T parseJson(String data, Class<T> model) {
        return Companion.parseJson(data, model);
    }

    public static <T> T parseJson(JsonElement data, Class<T> model) {
        return Companion.parseJson(data, model);
    }
}
