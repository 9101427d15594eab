/*
 * Lists labels as cards showing each title. A tap saves the label's id as the main id in
 * PrefManager, which is the id FunTextItemsAdapter filters items by, and then opens
 * TextItemActivity. A long press deletes the label, then in a second transaction every item found
 * under its id, and clears the preload flag once no label is left. Both handlers look up the label
 * by the card's bound position in a fresh, unsorted query of all labels.
 */
package com.fenrira.funtext.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrira.funtext.R;
import com.fenrira.funtext.activity.TextItemActivity;
import com.fenrira.funtext.app.Prefs;
import com.fenrira.funtext.model.FunTextItems;
import com.fenrira.funtext.model.FunTextMain;
import com.fenrira.funtext.realm.RealmController;
import com.fenrira.funtext.welcome.PrefManager;

import io.realm.Realm;
import io.realm.RealmResults;

public class FunTextMainAdapter extends RealmRecyclerViewAdapter<FunTextMain> {

    final Context context;
    private PrefManager prefManager;
    /**
     * Set on each bind and used by both handlers when they fire.
     */
    private Realm realm;

    public FunTextMainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fun_text_main, parent, false);
        CardViewHolder cvh = new CardViewHolder(v);
        return cvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        realm = RealmController.getInstance().getRealm();
        final FunTextMain funTextMain = getItem(position);
        CardViewHolder cvh = (CardViewHolder) holder;
        cvh.textTitle.setText(funTextMain.getTitle());

        cvh.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A fresh query with no sort, so its order must match the order the adapter shows,
                // or the wrong label is picked.
                RealmResults<FunTextMain> results = realm.where(FunTextMain.class).findAll();
                FunTextMain f = results.get(position);
                String title = f.getTitle();

                // Queried before the delete because the label's id cannot be read once its object
                // is removed.
                RealmResults<FunTextItems> resultsItem = RealmController.getInstance().queryFunTextItemById(f.getId());

                realm.beginTransaction();
                results.remove(position);
                realm.commitTransaction();

                // A second write is opened only when the label had items, and clear() deletes
                // every matched item from the Realm.
                if (resultsItem != null && resultsItem.size() > 0) {
                    realm.beginTransaction();
                    resultsItem.clear();
                    realm.commitTransaction();
                }

                // The results reflect the removal, so a size of zero means the last label was just
                // deleted.
                if (results.size() == 0) {
                    Prefs.with(context).setPreLoad(false);
                }

                notifyDataSetChanged();

                Toast.makeText(context, title + " is removed from Fun Text", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        cvh.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same unsorted lookup as the long press, so both handlers pick the same
                // label for a given card.
                RealmResults<FunTextMain> results = realm.where(FunTextMain.class).findAll();
                FunTextMain f = results.get(position);

                //pass main id to text items
                prefManager = new PrefManager(context);
                prefManager.setMainId(f.getId());

                Log.i("main id ---- ", String.valueOf(f.getId()));

                context.startActivity(new Intent(context, TextItemActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero until a Realm adapter has been set.
        return (getRealmAdapter() != null) ? getRealmAdapter().getCount() : 0;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView textTitle;

        public CardViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.card_fun_text_main);
            textTitle = (TextView) itemView.findViewById(R.id.text_ftm_title);
        }
    }
}
