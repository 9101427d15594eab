/*
 * Tests the label list: seeding the defaults, adding labels, refusing empty titles, long-press
 * removal, and opening a label. Each start builds a new MainActivity over the same Realm, so data
 * written by one start is seen by the next. Counts are read both from the adapter and straight
 * from Realm to check the screen against the store.
 */
package com.fenrira.funtext.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrira.funtext.FunTextTestCase;
import com.fenrira.funtext.R;
import com.fenrira.funtext.app.Prefs;
import com.fenrira.funtext.model.FunTextItems;
import com.fenrira.funtext.model.FunTextMain;
import com.fenrira.funtext.welcome.PrefManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends FunTextTestCase {

    private MainActivity activity;
    private RecyclerView recycler;

    /**
     * Every call replaces the activity and the recycler, so later title() calls read from the
     * newest screen.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        recycler = (RecyclerView) activity.findViewById(R.id.recycler_main);
    }

    private String title(int position) {
        return ((TextView) row(recycler, position).findViewById(R.id.text_ftm_title)).getText().toString();
    }

    private static RealmResults<FunTextMain> labels() {
        return Realm.getDefaultInstance().where(FunTextMain.class).findAll();
    }

    private static RealmResults<FunTextItems> items() {
        return Realm.getDefaultInstance().where(FunTextItems.class).findAll();
    }

    /**
     * The fab opens a dialog with a title field; its positive button saves, and the short run lets
     * the list update.
     */
    private void addLabel(String title) {
        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title)).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(100);
    }

    @Test
    public void firstStartSeedsTheDefaultLabelsOnce() {
        start();
        assertEquals(8, recycler.getAdapter().getItemCount());
        assertEquals("Advertisement", title(0));
        assertEquals("Attraction Text", title(7));
        assertEquals(23, items().size());
        assertTrue(Prefs.with(activity).getPreLoad());

        start();
        assertEquals(8, recycler.getAdapter().getItemCount());
        assertEquals(23, items().size());
    }

    @Test
    public void seededItemsHaveDistinctIds() {
        start();
        Set<Long> ids = new HashSet<>();
        for (FunTextItems item : items()) {
            // Set.add returns false for an id already seen, so a duplicate fails the test and
            // names the id.
            assertTrue("id " + item.getId() + " given twice", ids.add(item.getId()));
        }
    }

    @Test
    public void addLabelAppendsItToTheList() {
        start();
        runFor(1000);
        addLabel("Birthday");
        assertEquals(9, recycler.getAdapter().getItemCount());
        assertEquals("Birthday", title(8));
    }

    @Test
    public void labelWithoutTitleIsNotSaved() {
        start();
        addLabel("");
        assertEquals("Entry not saved, missing title", ShadowToast.getTextOfLatestToast());
        addLabel(" ");
        assertEquals(8, labels().size());
    }

    @Test
    public void longPressRemovesLabelAndItsItems() {
        start();
        row(recycler, 0).performLongClick();
        assertEquals("Advertisement is removed from Fun Text", ShadowToast.getTextOfLatestToast());
        assertEquals(7, recycler.getAdapter().getItemCount());
        assertEquals("Assistance", title(0));
        assertEquals(18, items().size());
    }

    @Test
    public void removingTheLastLabelBringsTheDefaultsBackOnNextStart() {
        start();
        // Each removal moves the next label to position 0, so 8 long presses empty the list and
        // clear the flag.
        for (int left = 8; left > 0; left--) {
            row(recycler, 0).performLongClick();
        }
        assertEquals(0, labels().size());
        assertFalse(Prefs.with(activity).getPreLoad());

        start();
        assertEquals(8, recycler.getAdapter().getItemCount());
    }

    @Test
    public void tapOpensTheLabelsItems() {
        start();
        row(recycler, 1).performClick();
        assertEquals(labels().get(1).getId(), new PrefManager(activity).getMainId());
        startNext(activity, TextItemActivity.class);
    }
}
