/*
 * Shows the items of one label in a RecyclerView and sends the user on to edit, add or play them.
 * The label is the one whose id PrefManager holds, and that id is read once in onCreate. Every
 * screen reached from here reads its ids from PrefManager rather than from the intent. When the
 * user comes back from the editor, onResume redraws the list from the same live results.
 */
package com.fenrira.funtext.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenrira.funtext.R;
import com.fenrira.funtext.adapters.FunTextItemsAdapter;
import com.fenrira.funtext.adapters.RealmFunTextItemsAdapter;
import com.fenrira.funtext.realm.RealmController;
import com.fenrira.funtext.welcome.PrefManager;

/**
 * Lists the items of the label whose id PrefManager holds. A tap edits an item, the button adds
 * one, and Play shows them full screen.
 */
public class TextItemActivity extends AppCompatActivity {

    /**
     * The same adapter serves the list, the refresh in onResume and the row count that the Play
     * button checks.
     */
    private FunTextItemsAdapter adapter;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_item);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_item);
        setSupportActionBar(toolbar);

        prefManager = new PrefManager(this);

        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_item);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FunTextItemsAdapter(this);
        recycler.setAdapter(adapter);

        // Brings the Realm up to date before the query, so rows written since it was last read are
        // included.
        RealmController.with(this).refresh();
        // The results are live, so later writes to this label change the count and the rows
        // without a new query.
        adapter.setRealmAdapter(new RealmFunTextItemsAdapter(getApplicationContext(),
                RealmController.with(this).queryFunTextItemById(prefManager.getMainId()), true));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_item);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No item id tells TextAddEditActivity to make a new item.
                prefManager.removeItemId();
                // The editor receives no extras; it relies only on the ids held in PrefManager.
                startActivity(new Intent(TextItemActivity.this, TextAddEditActivity.class));
            }
        });

        findViewById(R.id.button_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextPlayActivity starts from the first item, so a label with none is not played.
                if (adapter.getItemCount() > 0) {
                    startActivity(new Intent(TextItemActivity.this, TextPlayActivity.class));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The editor may have changed or added an item.
        adapter.notifyDataSetChanged();
    }
}
