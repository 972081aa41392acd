/*
 * Keeps one shared wrapper over a private SharedPreferences file; objects go in as Gson JSON
 * through saveObject and come back as strings from getString, for the caller to parse.
 */
package com.ixnorex.eeskill.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's key-value store. Objects are kept as Gson JSON and read back with getString.
 */
public class AppPreferenceManager {
    private static AppPreferenceManager instance;
    private final Context application;
    private final SharedPreferences preferences;

    private AppPreferenceManager(Context context) {
        application = context.getApplicationContext();
        preferences = application.getSharedPreferences("NSDC_EESKILL", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferenceManager getInstance(Context context) {
        // A new instance is built when the caller's application context differs from the held one;
        // otherwise the same instance is reused.
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new AppPreferenceManager(context);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveString(String key, String value) {
        // commit writes synchronously and blocks until the file is saved.
        preferences.edit().putString(key, value).commit();
    }

    public void saveObject(String key, Object value) {
        saveString(key, new Gson().toJson(value));
    }

    public void clear(String key) {
        preferences.edit().remove(key).commit();
    }
}
