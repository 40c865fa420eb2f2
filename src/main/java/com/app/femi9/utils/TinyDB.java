/*
 * Wraps one SharedPreferences file, named after the package with a _tinydb suffix, behind a lazily
 * created singleton. dbContext must be set before the first getInstance call, because that call
 * builds the instance from it. Later calls return the same instance and ignore any new dbContext.
 * Writes use apply, so they are queued to disk in the background, while reads through this same
 * instance already see them.
 */
package com.app.femi9.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Small settings kept in SharedPreferences; lists and objects are stored as Gson JSON. A missing
 * key reads as "", 0, false, an empty list or null (objects).
 */
public class TinyDB {
    /**
     * Application context the shared instance opens its preferences with; set before getInstance.
     */
    public static Context dbContext;
    /**
     * Created on first use and never reset afterwards.
     */
    private static TinyDB instance;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private TinyDB(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_tinydb", Context.MODE_PRIVATE);
    }

    public static TinyDB getInstance() {
        if (instance == null) {
            // If dbContext is still null here, the constructor throws a NullPointerException on
            // its first call.
            instance = new TinyDB(dbContext);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Unlike the other getters, this one takes the default from the caller.
     */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public ArrayList<String> getListString(String key) {
        // A missing key parses the literal "[]" into an empty list. The null check covers a stored
        // "null", which putListString writes for a null list and Gson reads back as null.
        ArrayList<String> list = gson.fromJson(preferences.getString(key, "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public void putListString(String key, ArrayList<String> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    public Object getObject(String key, Class<?> classOfObject) {
        // Here null, not "", marks a missing key, so an absent object returns null without calling
        // Gson.
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, classOfObject);
    }

    /**
     * The caller must cast getObject's result to the class it passed in. Stored JSON that no
     * longer fits that class fails inside Gson.
     */
    public void putObject(String key, Object object) {
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }
}
