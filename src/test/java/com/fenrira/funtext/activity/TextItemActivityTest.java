/*
 * Tests the item screen through the same path the user takes: start MainActivity, tap a label,
 * then follow each started activity with startNext. Listing, long-press removal, editing, adding
 * text and image items, and Play are covered. The items screen is kept as a controller, so
 * returning from the editor can be imitated by pausing and resuming it, which runs its onResume
 * refresh. The editor's result is judged by whether it is finishing and by the toast it shows.
 */
package com.fenrira.funtext.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrira.funtext.FunTextTestCase;
import com.fenrira.funtext.R;
import com.fenrira.funtext.app.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class TextItemActivityTest extends FunTextTestCase {

    /**
     * Kept as a controller rather than an activity so back() can pause and resume it.
     */
    private ActivityController<TextItemActivity> items;
    private RecyclerView recycler;

    /** Starts the app and taps the label at this position of its list. */
    private void open(int label) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row((RecyclerView) main.findViewById(R.id.recycler_main), label).performClick();
        items = startNext(main, TextItemActivity.class);
        recycler = (RecyclerView) items.get().findViewById(R.id.recycler_item);
    }

    private TextView text(int position) {
        return (TextView) row(recycler, position).findViewById(R.id.text_fti_text);
    }

    /**
     * Picks up the editor start that the last tap on the list or the fab asked for.
     */
    private TextAddEditActivity editor() {
        return startNext(items.get(), TextAddEditActivity.class).get();
    }

    /** Enters a text and saves; true when the editor closed. */
    private static boolean save(TextAddEditActivity editor, int field, String value) {
        ((EditText) editor.findViewById(field)).setText(value);
        editor.findViewById(R.id.button_save).performClick();
        // isFinishing is true only when save got past its checks and called finish; a refused
        // entry leaves the editor open for another try.
        return editor.isFinishing();
    }

    /** Comes back to the items screen from the editor. */
    private void back() {
        // Resuming runs onResume, which redraws the list with the editor's changes.
        items.pause().resume();
    }

    @Test
    public void openingALabelListsItsItems() {
        // The first default label has 5 items, starting with "SALE!!!!".
        open(0);
        assertEquals(5, recycler.getAdapter().getItemCount());
        assertEquals("SALE!!!!", text(0).getText().toString());
    }

    @Test
    public void longPressRemovesAnItem() {
        open(0);
        // Removing an item leaves 4 rows and does not clear the seeding flag, which only label
        // removal affects.
        row(recycler, 0).performLongClick();
        assertEquals("SALE!!!! is removed from List", ShadowToast.getTextOfLatestToast());
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertEquals("SHOPPING HERE!!!", text(0).getText().toString());
        assertTrue(Prefs.with(items.get()).getPreLoad());
    }

    @Test
    public void removingALabelsLastItemDoesNotSeedTheDefaultsAgain() {
        // The label at position 4 has a single item, so one long press empties it; a new
        // MainActivity still lists 8 labels rather than seeding again.
        open(4);
        assertEquals("TRANSFORMERS", text(0).getText().toString());
        row(recycler, 0).performLongClick();
        assertEquals(0, recycler.getAdapter().getItemCount());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(8, ((RecyclerView) main.findViewById(R.id.recycler_main)).getAdapter().getItemCount());
    }

    @Test
    public void editedItemShowsInTheListAndInPlay() {
        open(0);
        // Tapping the row stores its id, so the editor opens filled with that item.
        row(recycler, 0).performClick();
        TextAddEditActivity editor = editor();
        assertEquals("SALE!!!!", ((EditText) editor.findViewById(R.id.edit_text)).getText().toString());
        Spinner color = (Spinner) editor.findViewById(R.id.spinner_color);
        assertEquals(0, color.getSelectedItemPosition());
        // Color position 5 must reach the player as red, which checks that the spinner order
        // matches what TextPlayActivity reads.
        color.setSelection(5);
        assertTrue(save(editor, R.id.edit_text, "BIG SALE"));

        back();
        // Editing changes the row in place, so the count stays at 5.
        assertEquals(5, recycler.getAdapter().getItemCount());
        assertEquals("BIG SALE", text(0).getText().toString());
        items.get().findViewById(R.id.button_play).performClick();
        TextView played = (TextView) startNext(items.get(), TextPlayActivity.class).get().findViewById(R.id.text_play);
        assertEquals("BIG SALE", played.getText().toString());
        assertEquals(Color.RED, played.getCurrentTextColor());
    }

    @Test
    public void addsTextAndImageItemsButNotEmptyOnes() {
        open(0);
        items.get().findViewById(R.id.fab_item).performClick();
        TextAddEditActivity editor = editor();
        // The same editor instance is used again after the refusal, since it did not close.
        assertFalse(save(editor, R.id.edit_text, ""));
        assertEquals("Entry not saved, missing text", ShadowToast.getTextOfLatestToast());
        assertTrue(save(editor, R.id.edit_text, "NEW SALE"));
        back();
        assertEquals(6, recycler.getAdapter().getItemCount());
        // The new item is appended after the label's 5 items, at position 5.
        assertEquals("NEW SALE", text(5).getText().toString());

        items.get().findViewById(R.id.fab_item).performClick();
        editor = editor();
        ((Spinner) editor.findViewById(R.id.spinner_type)).setSelection(1);
        assertFalse(save(editor, R.id.edit_image_url, ""));
        assertEquals("Entry not saved, missing image URL", ShadowToast.getTextOfLatestToast());
        assertTrue(save(editor, R.id.edit_image_url, "/sdcard/sale.png"));
        back();
        assertEquals(7, recycler.getAdapter().getItemCount());
        View row = row(recycler, 6);
        // An image item's row shows the image and hides the text view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_fti).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.text_fti_text).getVisibility());
    }

    @Test
    public void playStartsWithTheLabelsFirstItemAndNotForAnEmptyLabel() {
        // Play on the one-item label shows that item first.
        open(4);
        items.get().findViewById(R.id.button_play).performClick();
        TextView played = (TextView) startNext(items.get(), TextPlayActivity.class).get().findViewById(R.id.text_play);
        assertEquals("TRANSFORMERS", played.getText().toString());

        // After the long press the label is empty, so Play starts nothing and no intent is queued.
        row(recycler, 0).performLongClick();
        items.get().findViewById(R.id.button_play).performClick();
        assertNull(shadowOf(items.get()).getNextStartedActivity());
    }
}
