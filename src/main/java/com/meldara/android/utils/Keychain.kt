package com.meldara.android.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.meldara.cocoatouch.uikit.UIApplication

/**
 * Keeps values as Gson JSON in a private preferences file; get returns null for a key never set.
 */
class Keychain {
    companion object {
        val standard = Keychain()
    }

    /**
     * Looked up on every access, so it always uses the current UIApplication.context.
     */
    private val preferences: SharedPreferences
        get() = UIApplication.context.getSharedPreferences("com.meldara.android.keychain", Context.MODE_PRIVATE)

    fun <T> get(key: String, type: Class<T>): T? {
        val json = preferences.getString(key, null) ?: return null
        // Setting null stores the JSON text null, which reads back as null, the same as a key
        // never set.
        return Gson().fromJson(json, type)
    }

    fun set(value: Any?, key: String) {
        // apply() writes in the background; a get right after it already sees the new value in
        // memory.
        preferences.edit().putString(key, Gson().toJson(value)).apply()
    }
}
