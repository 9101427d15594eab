/*
 * Shows the items of one label as cards, each holding either emoji text or an image loaded by
 * Glide, depending on the item's type. Rows come from the wrapped Realm adapter. The label is
 * known only through the main id saved in PrefManager, so a long press queries the items again by
 * that id and deletes the one at the card's position. A tap saves the item's id to the same
 * preferences before opening TextAddEditActivity.
 */
package com.fenrira.funtext.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenrira.funtext.R;
import com.fenrira.funtext.activity.TextAddEditActivity;
import com.fenrira.funtext.app.Prefs;
import com.fenrira.funtext.model.FunTextItems;
import com.fenrira.funtext.realm.RealmController;
import com.fenrira.funtext.welcome.PrefManager;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import io.realm.Realm;
import io.realm.RealmResults;

public class FunTextItemsAdapter extends RealmRecyclerViewAdapter<FunTextItems> {

    final Context context;
    private PrefManager prefManager;
    /**
     * Set on every bind and used by the long-press handler when it fires, so the delete runs
     * through the Realm fetched by the latest bind.
     */
    private Realm realm;
    private LayoutInflater inflater;

    public FunTextItemsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout params from the XML apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fun_text_items, parent, false);
        CardViewHolder cvh = new CardViewHolder(v);
        return cvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        realm = RealmController.getInstance().getRealm();
        final FunTextItems funTextItems = getItem(position);

        CardViewHolder cvh = (CardViewHolder) holder;

        // Type 0 shows the text and hides the image, and type 1 does the reverse. Any other type
        // matches neither branch, so a recycled holder keeps whatever visibility it had from its
        // last use.
        if (funTextItems.getType() == 0) {
            cvh.textFun.setVisibility(View.VISIBLE);
            cvh.textFun.setText(funTextItems.getText());
            cvh.imageBackground.setVisibility(View.GONE);
        } else if (funTextItems.getType() == 1) {
            cvh.imageBackground.setVisibility(View.VISIBLE);
            // fitCenter scales the loaded bitmap to fit inside the view while keeping its aspect
            // ratio.
            Glide.with(context)
                    .load(funTextItems.getImageUrl())
                    .asBitmap()
                    .fitCenter()
                    .into(cvh.imageBackground);
            cvh.textFun.setVisibility(View.GONE);
        }

        // Both listeners keep the position captured at bind time, not the holder's current
        // position. notifyDataSetChanged after a delete rebinds every card, which keeps those
        // captured values in step with the list.
        cvh.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                prefManager = new PrefManager(context);
                // Reads the label chosen on the main list, which FunTextMainAdapter stores on tap.
                long id = prefManager.getMainId();
                // Rows are picked by an exact match of mainId against the saved main id as text.
                // The saved id is 0 if none was stored. `position` indexes this fresh result, so
                // its order must match the adapter's.
                RealmResults<FunTextItems> results = RealmController.getInstance().queryFunTextItemById(id);
                // The text is read before the delete because a removed Realm object can no longer
                // be read.
                FunTextItems f = results.get(position);
                String title = f.getText();

                // Realm writes must run inside a transaction, and removing from RealmResults
                // deletes the object from the Realm, not only from the list.
                realm.beginTransaction();
                results.remove(position);
                realm.commitTransaction();

                // Once no label is left, the preload flag is cleared, as on the main list; a label
                // left without items keeps it, so the defaults are not seeded a second time.
                if (RealmController.getInstance().getFunTextMain().size() == 0) {
                    Prefs.with(context).setPreLoad(false);
                }

                notifyDataSetChanged();
                Toast.makeText(context, title + " is removed from List", Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        cvh.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looked up again through the adapter when the tap happens, not through a freshly
                // queried result.
                FunTextItems funTextItems = getItem(position);

                prefManager = new PrefManager(context);
                // The chosen item reaches the next screen through preferences rather than intent
                // extras.
                prefManager.setItemId(funTextItems.getId());

                context.startActivity(new Intent(context, TextAddEditActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero until a Realm adapter has been set, so the list shows empty instead of
        // failing.
        return (getRealmAdapter() != null) ? getRealmAdapter().getCount() : 0;
    }

    /**
     * Holds the card, its emoji text view and its image view, which are looked up once for each
     * inflated row.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public EmojiconTextView textFun;
        public ImageView imageBackground;

        public CardViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.card_fun_text_items);
            textFun = (EmojiconTextView) itemView.findViewById(R.id.text_fti_text);
            imageBackground = (ImageView) itemView.findViewById(R.id.image_fti);
        }
    }
}
