/*
 * Wraps one private SharedPreferences file that holds the first-launch flag, the chosen main id,
 * the chosen item id and a main title. The adapters use it to hand the selected label and item to
 * the next screen. Each setter writes through the one shared editor and commits synchronously, so
 * the value is stored before the caller continues, for example before it starts an activity. Id
 * getters fall back to 0 when nothing is stored.
 */
package com.fenrira.funtext.welcome;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    // Shared preferences file name
    private static final String PREF_NAME = "jinggo-brothers";
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * MODE_PRIVATE limits access to the file to this app.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // All Shared Preferences Keys
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String MAIN_ID = "mainId";
    private static final String ITEM_ID = "itemId";
    private static final String MAIN_TITLE = "title";

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // The editor is created once and reused by every setter, and each of their commit() calls
        // writes to disk before returning.
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean b) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, b);
        editor.commit();
    }

    public void setMainId(long id) {
        editor.putLong(MAIN_ID, id);
        editor.commit();
    }

    public long getMainId() {
        // Returns 0 when no id has been stored or after removeMainId.
        return pref.getLong(MAIN_ID, 0);
    }

    public void setItemId(long id) {
        editor.putLong(ITEM_ID, id);
        editor.commit();
    }

    public void removeMainId() {
        editor.remove(MAIN_ID);
        editor.commit();
    }

    public void removeItemId () {
        editor.remove(ITEM_ID);
        editor.commit();
    }

    public long getItemId() {
        return pref.getLong(ITEM_ID, 0);
    }

    public void setMainTitle(String mainTitle) {
        editor.putString(MAIN_TITLE, mainTitle);
        editor.commit();
    }

    public String getMainTitle() {
        return pref.getString(MAIN_TITLE, "");
    }

    public boolean isFirstTimeLaunch() {
        // Returns true until setFirstTimeLaunch(false) has been called.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
