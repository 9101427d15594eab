/*
 * Runs the main screen: it lists label records stored in Realm, lets the user add a label through
 * a dialog, and shows a full-screen interstitial ad as soon as one finishes loading. onCreate
 * wires the views and builds the RecyclerView with an empty FunTextMainAdapter. It then wraps the
 * Realm query results in a RealmFunTextMainAdapter and hands it to that adapter, so setupRecycler
 * has to run before setRealmAdapter. On a launch that finds the Prefs preload flag unset,
 * setRealmData writes eight sample categories and their text items through the shared realm field
 * and then sets the flag.
 */
package com.fenrira.funtext.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fenrira.funtext.R;
import com.fenrira.funtext.adapters.FunTextMainAdapter;
import com.fenrira.funtext.adapters.RealmFunTextMainAdapter;
import com.fenrira.funtext.app.Prefs;
import com.fenrira.funtext.model.FunTextItems;
import com.fenrira.funtext.model.FunTextMain;
import com.fenrira.funtext.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Every field is set from onCreate or later, and none is restored from savedInstanceState, so each
 * recreation rebuilds the list from Realm.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Outer adapter assigned once in setupRecycler; setRealmAdapter and the add dialog both call
     * into it, so they rely on setupRecycler having run first.
     */
    private FunTextMainAdapter adapter;
    /**
     * Realm instance taken from RealmController in onCreate; every write in this class goes
     * through it, each inside its own begin/commit pair.
     */
    private Realm realm;
    private RecyclerView recycler;
    private FloatingActionButton fab;
    /**
     * Reassigned from getLayoutInflater on each FAB click rather than once in onCreate.
     */
    private LayoutInflater inflater;

    /**
     * Package-private interstitial, created and loaded in onCreate and read by showInterstitial.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ad request is issued before the listener is attached. onAdLoaded then shows the ad
        // right away, so it appears whenever loading finishes, independent of the list setup
        // below.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Delegates to showInterstitial, which checks isLoaded again before showing.
                showInterstitial();
            }
        });

        fab = (FloatingActionButton) findViewById(R.id.fab);
        recycler = (RecyclerView) findViewById(R.id.recycler_main);


        // The Realm must be obtained here, before setRealmData runs and before the add dialog can
        // be used.
        realm = RealmController.with(this).getRealm();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed on the
        // previous line.
        getSupportActionBar().setIcon(R.mipmap.ic_logo);


        // Must precede setRealmAdapter, because it creates the adapter that setRealmAdapter calls
        // into; reversing the two throws a NullPointerException.
        setupRecycler();

        RealmController.with(this).refresh();

        // Queries the FunTextMain records through RealmController and installs them as the list's
        // data source.
        setRealmAdapter(RealmController.with(this).getFunTextMain());


        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                inflater = getLayoutInflater();
                // Inflated with a null parent because the dialog, not a view group, becomes its
                // container.
                View content = inflater.inflate(R.layout.edit_main, null);
                // Declared final so the positive-button listener below can read the typed title.
                final EditText editTitle = (EditText)content.findViewById(R.id.title);

                // Built with MainActivity.this because a dialog needs an activity context.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setView(content)
                        .setTitle("Add Label")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FunTextMain funTextMain = new FunTextMain();
                                // The id is the current record count plus the wall-clock
                                // milliseconds; for example, 8 stored labels at a clock of
                                // 1,700,000 give 1,700,008.
                                funTextMain.setId(RealmController.getInstance().getFunTextMain().size() + System.currentTimeMillis());
                                // The title is set before validation, but the object is persisted
                                // only in the else branch, so a rejected entry is dropped with
                                // just a toast.
                                funTextMain.setTitle(editTitle.getText().toString());

                                // Rejects a null, empty or single-space title; any other text,
                                // including two or more spaces, is saved.
                                if (editTitle.getText() == null || editTitle.getText().toString().equals("") || editTitle.getText().toString().equals(" ")) {
                                    Toast.makeText(MainActivity.this, "Entry not saved, missing title", Toast.LENGTH_SHORT).show();
                                } else {
                                    // copyToRealm has to run between beginTransaction and
                                    // commitTransaction.
                                    realm.beginTransaction();
                                    realm.copyToRealm(funTextMain);
                                    realm.commitTransaction();
                                    // The redraw is requested after the commit so the new row is
                                    // already in the data the adapter reads.
                                    adapter.notifyDataSetChanged();
                                    // Scrolls to the last index of a fresh query: if the save
                                    // brings the count to 9, the list moves to position 8.
                                    recycler.scrollToPosition(RealmController.getInstance().getFunTextMain().size() - 1);
                                    Toast.makeText(MainActivity.this, "Press Item For Edit, Long Press To Remove Item", Toast.LENGTH_LONG).show();
                                }

                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Seeding runs only while the stored preload flag is false; setRealmData sets it at its
        // end, so later launches skip it.
        if (!Prefs.with(this).getPreLoad()) {
            setRealmData();
        }

    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise it does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Wraps the given results in a RealmFunTextMainAdapter built with the application context and
     * true, attaches it to the existing outer adapter, and triggers a full redraw; adapter must
     * already be non-null.
     */
    public void setRealmAdapter(RealmResults<FunTextMain> funtext) {

        RealmFunTextMainAdapter realmAdapter = new RealmFunTextMainAdapter(getApplicationContext(), funtext, true);
        adapter.setRealmAdapter(realmAdapter);

        adapter.notifyDataSetChanged();
    }

    private void setupRecycler() {

        // use a linear layout manager since the cards are vertically scrollable
        recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        // create an empty adapter and add it to the recycler view
        adapter = new FunTextMainAdapter(this);
        recycler.setAdapter(adapter);


    }

    /**
     * Builds eight sample categories with their text items and persists them. Each category id is
     * a small index plus currentTimeMillis. Each item id is ten times that index plus its
     * position, plus the clock read again at that call. Each item stores its parent's id as a
     * String in mainId, so a parent's id must be set before its items are built.
     */
    private void setRealmData() {

        // Categories are collected here and written only at the end, after all items.
        ArrayList<FunTextMain> mainList = new ArrayList<>();
        // Reassigned to a new list for every category, so each write loop covers just that
        // category's items.
        ArrayList<FunTextItems> funTextItems;


        FunTextMain advertisement = new FunTextMain();
        // With the clock reading 5,000 at every call, this id is 5,001, and adItem1 below gets id
        // 5,011 and mainId "5001".
        advertisement.setId(1 + System.currentTimeMillis());
        advertisement.setTitle("Advertisement");
        mainList.add(advertisement);

        funTextItems = new ArrayList<>();
        FunTextItems adItem1 = new FunTextItems();
        adItem1.setId(11 + System.currentTimeMillis());
        adItem1.setMainId(String.valueOf(advertisement.getId()));
        adItem1.setText("SALE!!!!");
        // The five advertisement items share the same font, size, color, background and animation
        // values and differ only in text and id.
        adItem1.setFont(73);
        adItem1.setFontSize(1);
        adItem1.setColor(0);
        adItem1.setBackgroundColor(4);
        adItem1.setAnim(4);
        adItem1.setAnimSpeed(0);
        funTextItems.add(adItem1);

        FunTextItems adItem2 = new FunTextItems();
        adItem2.setId(12 + System.currentTimeMillis());
        adItem2.setMainId(String.valueOf(advertisement.getId()));
        adItem2.setText("SHOPPING HERE!!!");
        adItem2.setFont(73);
        adItem2.setFontSize(1);
        adItem2.setColor(0);
        adItem2.setBackgroundColor(4);
        adItem2.setAnim(4);
        adItem2.setAnimSpeed(0);
        funTextItems.add(adItem2);

        FunTextItems adItem3 = new FunTextItems();
        adItem3.setId(13 + System.currentTimeMillis());
        adItem3.setMainId(String.valueOf(advertisement.getId()));
        adItem3.setText("SUNNY CAKE SHOP");
        adItem3.setFont(73);
        adItem3.setFontSize(1);
        adItem3.setColor(0);
        adItem3.setBackgroundColor(4);
        adItem3.setAnim(4);
        adItem3.setAnimSpeed(0);
        funTextItems.add(adItem3);

        FunTextItems adItem4 = new FunTextItems();
        adItem4.setId(14 + System.currentTimeMillis());
        adItem4.setMainId(String.valueOf(advertisement.getId()));
        adItem4.setText("LUNA CRAFTS");
        adItem4.setFont(73);
        adItem4.setFontSize(1);
        adItem4.setColor(0);
        adItem4.setBackgroundColor(4);
        adItem4.setAnim(4);
        adItem4.setAnimSpeed(0);
        funTextItems.add(adItem4);

        FunTextItems adItem5 = new FunTextItems();
        adItem5.setId(15 + System.currentTimeMillis());
        adItem5.setMainId(String.valueOf(advertisement.getId()));
        adItem5.setText("JANE DOE");
        adItem5.setFont(73);
        adItem5.setFontSize(1);
        adItem5.setColor(0);
        adItem5.setBackgroundColor(4);
        adItem5.setAnim(4);
        adItem5.setAnimSpeed(0);
        funTextItems.add(adItem5);


        // Each item gets its own transaction, so an exception partway through leaves the earlier
        // items committed.
        for (FunTextItems i : funTextItems) {
            realm.beginTransaction();
            realm.copyToRealm(i);
            realm.commitTransaction();
        }

        FunTextMain assistance = new FunTextMain();
        assistance.setId(2 + System.currentTimeMillis());
        assistance.setTitle("Assistance");
        mainList.add(assistance);

        funTextItems = new ArrayList<>();
        FunTextItems assistItem1 = new FunTextItems();
        assistItem1.setId(21 + System.currentTimeMillis());
        assistItem1.setMainId(String.valueOf(assistance.getId()));
        assistItem1.setText("PLEASE HELP ME!!!!");
        assistItem1.setFont(73);
        assistItem1.setFontSize(1);
        assistItem1.setColor(0);
        assistItem1.setBackgroundColor(4);
        // The assistance and reality items set animation 0 where the advertisement items set 4;
        // their other styling values match.
        assistItem1.setAnim(0);
        assistItem1.setAnimSpeed(0);
        funTextItems.add(assistItem1);

        FunTextItems assistItem2 = new FunTextItems();
        assistItem2.setId(22 + System.currentTimeMillis());
        assistItem2.setMainId(String.valueOf(assistance.getId()));
        assistItem2.setText("MY CAR IS BREAKS DOWN !!!");
        assistItem2.setFont(73);
        assistItem2.setFontSize(1);
        assistItem2.setColor(0);
        assistItem2.setBackgroundColor(4);
        assistItem2.setAnim(0);
        assistItem2.setAnimSpeed(0);
        funTextItems.add(assistItem2);

        for (FunTextItems i : funTextItems) {
            realm.beginTransaction();
            realm.copyToRealm(i);
            realm.commitTransaction();
        }

        FunTextMain reality = new FunTextMain();
        reality.setId(3 + System.currentTimeMillis());
        reality.setTitle("Reality Competition Shows");
        mainList.add(reality);

        funTextItems = new ArrayList<>();
        FunTextItems realityItem1 = new FunTextItems();
        realityItem1.setId(31 + System.currentTimeMillis());
        realityItem1.setMainId(String.valueOf(reality.getId()));
        realityItem1.setText("THE VOICE");
        realityItem1.setFont(73);
        realityItem1.setFontSize(1);
        realityItem1.setColor(0);
        realityItem1.setBackgroundColor(4);
        realityItem1.setAnim(0);
        realityItem1.setAnimSpeed(0);
        funTextItems.add(realityItem1);

        FunTextItems realityItem2 = new FunTextItems();
        realityItem2.setId(32 + System.currentTimeMillis());
        realityItem2.setMainId(String.valueOf(reality.getId()));
        realityItem2.setText("GEGAR VAGANZA");
        realityItem2.setFont(73);
        realityItem2.setFontSize(1);
        realityItem2.setColor(0);
        realityItem2.setBackgroundColor(4);
        realityItem2.setAnim(0);
        realityItem2.setAnimSpeed(0);
        funTextItems.add(realityItem2);

        FunTextItems realityItem3 = new FunTextItems();
        realityItem3.setId(33 + System.currentTimeMillis());
        realityItem3.setMainId(String.valueOf(reality.getId()));
        realityItem3.setText("AMERICAN IDOL");
        realityItem3.setFont(73);
        realityItem3.setFontSize(1);
        realityItem3.setColor(0);
        realityItem3.setBackgroundColor(4);
        realityItem3.setAnim(0);
        realityItem3.setAnimSpeed(0);
        funTextItems.add(realityItem3);

        FunTextItems realityItem4 = new FunTextItems();
        realityItem4.setId(34 + System.currentTimeMillis());
        realityItem4.setMainId(String.valueOf(reality.getId()));
        realityItem4.setText("SURVIVOR");
        realityItem4.setFont(73);
        realityItem4.setFontSize(1);
        realityItem4.setColor(0);
        realityItem4.setBackgroundColor(4);
        realityItem4.setAnim(0);
        realityItem4.setAnimSpeed(0);
        funTextItems.add(realityItem4);

        for (FunTextItems i : funTextItems) {
            realm.beginTransaction();
            realm.copyToRealm(i);
            realm.commitTransaction();
        }

        FunTextMain concerts = new FunTextMain();
        concerts.setId(4 + System.currentTimeMillis());
        concerts.setTitle("Concerts");
        mainList.add(concerts);

        funTextItems = new ArrayList<>();
        FunTextItems concertItem1 = new FunTextItems();
        concertItem1.setId(41 + System.currentTimeMillis());
        concertItem1.setMainId(String.valueOf(concerts.getId()));
        // The concert items repeat the four reality texts but set animation 9.
        concertItem1.setText("THE VOICE");
        concertItem1.setFont(73);
        concertItem1.setFontSize(1);
        concertItem1.setColor(0);
        concertItem1.setBackgroundColor(4);
        concertItem1.setAnim(9);
        concertItem1.setAnimSpeed(0);
        funTextItems.add(concertItem1);

        FunTextItems concertItem2 = new FunTextItems();
        concertItem2.setId(42 + System.currentTimeMillis());
        concertItem2.setMainId(String.valueOf(concerts.getId()));
        concertItem2.setText("GEGAR VAGANZA");
        concertItem2.setFont(73);
        concertItem2.setFontSize(1);
        concertItem2.setColor(0);
        concertItem2.setBackgroundColor(4);
        concertItem2.setAnim(9);
        concertItem2.setAnimSpeed(0);
        funTextItems.add(concertItem2);

        FunTextItems concertItem3 = new FunTextItems();
        concertItem3.setId(43 + System.currentTimeMillis());
        concertItem3.setMainId(String.valueOf(concerts.getId()));
        concertItem3.setText("AMERICAN IDOL");
        concertItem3.setFont(73);
        concertItem3.setFontSize(1);
        concertItem3.setColor(0);
        concertItem3.setBackgroundColor(4);
        concertItem3.setAnim(9);
        concertItem3.setAnimSpeed(0);
        funTextItems.add(concertItem3);

        FunTextItems concertItem4 = new FunTextItems();
        concertItem4.setId(44 + System.currentTimeMillis());
        concertItem4.setMainId(String.valueOf(concerts.getId()));
        concertItem4.setText("SURVIVOR");
        concertItem4.setFont(73);
        concertItem4.setFontSize(1);
        concertItem4.setColor(0);
        concertItem4.setBackgroundColor(4);
        concertItem4.setAnim(9);
        concertItem4.setAnimSpeed(0);
        funTextItems.add(concertItem4);

        for (FunTextItems i : funTextItems) {
            realm.beginTransaction();
            realm.copyToRealm(i);
            realm.commitTransaction();
        }

        FunTextMain movie = new FunTextMain();
        movie.setId(5 + System.currentTimeMillis());
        movie.setTitle("Movie");
        mainList.add(movie);

        funTextItems = new ArrayList<>();
        FunTextItems movieItem1 = new FunTextItems();
        movieItem1.setId(51 + System.currentTimeMillis());
        movieItem1.setMainId(String.valueOf(movie.getId()));
        movieItem1.setText("TRANSFORMERS");
        // This single movie item is the only one with a different font and font size; like the
        // football and angry items, it sets animation 8 with speed 2.
        movieItem1.setFont(81);
        movieItem1.setFontSize(0);
        movieItem1.setColor(0);
        movieItem1.setBackgroundColor(4);
        movieItem1.setAnim(8);
        movieItem1.setAnimSpeed(2);
        funTextItems.add(movieItem1);


        for (FunTextItems i : funTextItems) {
            realm.beginTransaction();
            realm.copyToRealm(i);
            realm.commitTransaction();
        }

        FunTextMain football = new FunTextMain();
        football.setId(6 + System.currentTimeMillis());
        football.setTitle("Football");
        mainList.add(football);

        funTextItems = new ArrayList<>();
        FunTextItems footballItem1 = new FunTextItems();
        footballItem1.setId(61 + System.currentTimeMillis());
        footballItem1.setMainId(String.valueOf(football.getId()));
        // Football item ids run 61 to 63 above the clock, and each links to football's id through
        // mainId.
        footballItem1.setText("JDT!!!");
        footballItem1.setFont(73);
        footballItem1.setFontSize(1);
        footballItem1.setColor(0);
        footballItem1.setBackgroundColor(4);
        footballItem1.setAnim(8);
        footballItem1.setAnimSpeed(2);
        funTextItems.add(footballItem1);

        FunTextItems footballItem2 = new FunTextItems();
        footballItem2.setId(62 + System.currentTimeMillis());
        footballItem2.setMainId(String.valueOf(football.getId()));
        footballItem2.setText("REAL MADRID!!!");
        footballItem2.setFont(73);
        footballItem2.setFontSize(1);
        footballItem2.setColor(0);
        footballItem2.setBackgroundColor(4);
        footballItem2.setAnim(8);
        footballItem2.setAnimSpeed(2);
        funTextItems.add(footballItem2);

        FunTextItems footballItem3 = new FunTextItems();
        footballItem3.setId(63 + System.currentTimeMillis());
        footballItem3.setMainId(String.valueOf(football.getId()));
        footballItem3.setText("GOOOAAAALLLLLLLLLL!!!!!");
        footballItem3.setFont(73);
        footballItem3.setFontSize(1);
        footballItem3.setColor(0);
        footballItem3.setBackgroundColor(4);
        footballItem3.setAnim(8);
        footballItem3.setAnimSpeed(2);
        funTextItems.add(footballItem3);

        for (FunTextItems i : funTextItems) {
            realm.beginTransaction();
            realm.copyToRealm(i);
            realm.commitTransaction();
        }

        FunTextMain angry = new FunTextMain();
        angry.setId(7 + System.currentTimeMillis());
        angry.setTitle("Angry Text");
        mainList.add(angry);

        funTextItems = new ArrayList<>();
        FunTextItems angryItem1 = new FunTextItems();
        // Angry items follow the same pattern with offsets 71 and 72 and the same styling as the
        // football items.
        angryItem1.setId(71 + System.currentTimeMillis());
        angryItem1.setMainId(String.valueOf(angry.getId()));
        angryItem1.setText("YOUR MOTHER IS GREEN!!!!!");
        angryItem1.setFont(73);
        angryItem1.setFontSize(1);
        angryItem1.setColor(0);
        angryItem1.setBackgroundColor(4);
        angryItem1.setAnim(8);
        angryItem1.setAnimSpeed(2);
        funTextItems.add(angryItem1);

        FunTextItems angryItem2 = new FunTextItems();
        angryItem2.setId(72 + System.currentTimeMillis());
        angryItem2.setMainId(String.valueOf(angry.getId()));
        angryItem2.setText("PLEASE GIVE YOUR SIGNAL CAR!!!!!");
        angryItem2.setFont(73);
        angryItem2.setFontSize(1);
        angryItem2.setColor(0);
        angryItem2.setBackgroundColor(4);
        angryItem2.setAnim(8);
        angryItem2.setAnimSpeed(2);
        funTextItems.add(angryItem2);

        for (FunTextItems i : funTextItems) {
            realm.beginTransaction();
            realm.copyToRealm(i);
            realm.commitTransaction();
        }

        FunTextMain attraction = new FunTextMain();
        attraction.setId(8 + System.currentTimeMillis());
        attraction.setTitle("Attraction Text");
        mainList.add(attraction);

        funTextItems = new ArrayList<>();
        FunTextItems attractionItem1 = new FunTextItems();
        attractionItem1.setId(81 + System.currentTimeMillis());
        attractionItem1.setMainId(String.valueOf(attraction.getId()));
        attractionItem1.setText("Hai, cutie...");
        attractionItem1.setFont(73);
        attractionItem1.setFontSize(1);
        attractionItem1.setColor(0);
        attractionItem1.setBackgroundColor(4);
        // The attraction items return to animation 4 with speed 0, matching the advertisement
        // styling.
        attractionItem1.setAnim(4);
        attractionItem1.setAnimSpeed(0);
        funTextItems.add(attractionItem1);

        FunTextItems attractionItem2 = new FunTextItems();
        attractionItem2.setId(82 + System.currentTimeMillis());
        attractionItem2.setMainId(String.valueOf(attraction.getId()));
        attractionItem2.setText("May I know your name?");
        attractionItem2.setFont(73);
        attractionItem2.setFontSize(1);
        attractionItem2.setColor(0);
        attractionItem2.setBackgroundColor(4);
        attractionItem2.setAnim(4);
        attractionItem2.setAnimSpeed(0);
        funTextItems.add(attractionItem2);

        for (FunTextItems i : funTextItems) {
            realm.beginTransaction();
            realm.copyToRealm(i);
            realm.commitTransaction();
        }


        //add default categories

        for (FunTextMain m : mainList) {
            // Categories are committed one per transaction, only after every item has been stored.
            realm.beginTransaction();
            realm.copyToRealm(m);
            realm.commitTransaction();
        }

        // Set only after all commits succeed; if any write throws first, the flag stays false and
        // seeding runs again on the next launch, adding records with new timestamp ids.
        Prefs.with(this).setPreLoad(true);
    }

}
