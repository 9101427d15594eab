/*
 * Keeps a single flag in private SharedPreferences that records whether the default labels have
 * already been seeded.
 */
package com.fenrira.funtext.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the pre-load flag, which tells MainActivity that the default labels are already stored.
 */
public class Prefs {
    private static final String PREF_NAME = "funtext-prefs";
    private static final String PRE_LOAD = "preLoad";
    private final SharedPreferences pref;

    private Prefs(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper around the same named preferences file, so all instances see
     * the same values.
     */
    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public void setPreLoad(boolean preLoad) {
        // commit writes synchronously, so the flag is stored before this call returns.
        pref.edit().putBoolean(PRE_LOAD, preLoad).commit();
    }

    public boolean getPreLoad() {
        // Returns false until the default labels have been written.
        return pref.getBoolean(PRE_LOAD, false);
    }
}
