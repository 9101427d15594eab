/*
 * Shares a single Realm across the screens through a static controller that with() creates the
 * first time it is called.
 */
package com.fenrira.funtext.realm;

import android.app.Activity;

import com.fenrira.funtext.model.FunTextItems;
import com.fenrira.funtext.model.FunTextMain;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Holds the app's one Realm and the queries the screens and adapters share.
 */
public class RealmController {

    /**
     * The static field keeps the controller, and with it the Realm, for as long as the process
     * lives.
     */
    private static RealmController instance;
    private final Realm realm;

    private RealmController() {
        // A Realm is tied to the thread that opened it, so this controller can only be used on the
        // thread of the first with() call.
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with(Activity activity) {
        if (instance == null) {
            instance = new RealmController();
        }
        return instance;
    }

    /**
     * Returns the controller that with() made; the adapters call this once a screen has done so.
     */
    public static RealmController getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    public void refresh() {
        // Moves this Realm up to the latest stored version.
        realm.refresh();
    }

    /**
     * All labels, in the order they were stored.
     */
    public RealmResults<FunTextMain> getFunTextMain() {
        return realm.where(FunTextMain.class).findAll();
    }

    /**
     * The items whose mainId is the label's id as text. FunTextItemsAdapter deletes through this
     * query too, so its positions agree.
     */
    public RealmResults<FunTextItems> queryFunTextItemById(long id) {
        // String matching: an id of 42 selects the items whose mainId is "42".
        return realm.where(FunTextItems.class).equalTo("mainId", String.valueOf(id)).findAll();
    }
}
