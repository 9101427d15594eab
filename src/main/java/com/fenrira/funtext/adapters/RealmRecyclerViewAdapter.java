/*
 * Gives RecyclerView adapters access to Realm rows. The screen must call setRealmAdapter before
 * the list asks for any rows.
 */
package com.fenrira.funtext.adapters;

import android.support.v7.widget.RecyclerView;

import io.realm.RealmObject;

/**
 * A RecyclerView adapter whose rows come from a RealmModelAdapter handed in by the screen.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmObject> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RealmModelAdapter<T> realmAdapter;

    public T getItem(int position) {
        // realmAdapter stays null until setRealmAdapter is called, so calling this earlier throws
        // NullPointerException.
        return realmAdapter.getItem(position);
    }

    public RealmModelAdapter<T> getRealmAdapter() {
        return realmAdapter;
    }

    public void setRealmAdapter(RealmModelAdapter<T> realmAdapter) {
        this.realmAdapter = realmAdapter;
    }
}
