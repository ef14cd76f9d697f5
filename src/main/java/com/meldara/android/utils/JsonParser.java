package com.meldara.android.utils;

import r7.Gson;
import r7.JsonElement;
import r7.JsonParseException;

public final class JsonParser {
    public final static class Companion {

        private Companion() {}

        /**
         * Returns null when the text cannot be parsed into the model, since parse errors are
         * swallowed.
         */
        public final <T> T parseJson(String data, Class<T> model) {
            T jsonObject = null;
            try {
                var gson = new Gson();
                jsonObject = gson.fromJson(data, model);
            } catch (JsonParseException e) { }

            return jsonObject;
        }

        /**
         * Same contract as the string overload: null on a parse error.
         */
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
}
