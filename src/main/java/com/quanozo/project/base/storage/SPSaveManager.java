/*
 * Reads and writes strings in one private SharedPreferences file named sp_save_manager. Each
 * getInstance call builds a new wrapper over the application context, and saveInfo uses apply, so
 * a write is queued to disk without blocking the caller.
 */
package com.quanozo.project.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's SharedPreferences.
 */
public class SPSaveManager {
    private final SharedPreferences preferences;

    private SPSaveManager(Context context) {
        preferences = context.getSharedPreferences("sp_save_manager", Context.MODE_PRIVATE);
    }

    public static SPSaveManager getInstance(Context context) {
        return new SPSaveManager(context.getApplicationContext());
    }

    public void saveInfo(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getInfo(String key) {
        // Returns null for a key that was never saved.
        return preferences.getString(key, null);
    }
}
