/*
 * Ties RealmModelAdapter to FunTextItems results and passes the context, results and auto-update
 * flag unchanged to the parent.
 */
package com.fenrira.funtext.adapters;

import android.content.Context;

import com.fenrira.funtext.model.FunTextItems;

import io.realm.RealmResults;

public class RealmFunTextItemsAdapter extends RealmModelAdapter<FunTextItems> {

    public RealmFunTextItemsAdapter(Context context, RealmResults<FunTextItems> realmResults, boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }
}
