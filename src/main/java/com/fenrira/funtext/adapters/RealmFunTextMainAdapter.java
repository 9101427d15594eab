/*
 * Ties RealmModelAdapter to FunTextMain results and passes the context, results and auto-update
 * flag unchanged to the parent.
 */
package com.fenrira.funtext.adapters;

import android.content.Context;

import com.fenrira.funtext.model.FunTextMain;

import io.realm.RealmResults;

public class RealmFunTextMainAdapter extends RealmModelAdapter<FunTextMain>  {

    public RealmFunTextMainAdapter(Context context, RealmResults<FunTextMain> realmResults, boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }
}
