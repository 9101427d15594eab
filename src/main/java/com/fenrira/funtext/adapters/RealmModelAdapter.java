/*
 * Wraps live Realm query results and gives a RecyclerView adapter the two things it needs: the row
 * count and the row at a position.
 */
package com.fenrira.funtext.adapters;

import android.content.Context;

import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * Gives a RealmRecyclerViewAdapter its rows. The results are live, so the count and the rows follow
 * later writes.
 */
public class RealmModelAdapter<T extends RealmObject> {

    private final RealmResults<T> realmResults;

    public RealmModelAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate) {
        this.realmResults = realmResults;
    }

    public int getCount() {
        // This count is live, so it already includes rows added or deleted since the results were
        // created.
        return realmResults.size();
    }

    public T getItem(int position) {
        return realmResults.get(position);
    }
}
