/*
 * Gives the tests a shared setup: empty tables, paused frames, and helpers to follow started
 * activities and drive the main looper.
 */
package com.fenrira.funtext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrira.funtext.model.FunTextItems;
import com.fenrira.funtext.model.FunTextMain;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Base of the app's tests: each starts with an empty Realm, which otherwise lives for the whole
 * test run, as it lives for the app's process. Frames fire only as runFor moves the clock, since
 * the endless playback would otherwise keep the looper busy for ever.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FunTextTestCase {

    @Before
    public void startEmptyWithFramesOnDemand() {
        // With the choreographer paused, frames fire only when the looper is idled for a time, as
        // runFor does.
        ShadowChoreographer.setPaused(true);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deletes every label and item row, so each test that starts MainActivity sees an empty
        // store and gets the defaults seeded again.
        realm.where(FunTextMain.class).findAll().clear();
        realm.where(FunTextItems.class).findAll().clear();
        realm.commitTransaction();
    }

    /** Starts the activity that {@code from} asked for, checking that it is {@code type}. */
    protected static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
        // Takes the next started intent off the queue, so each start is checked only once; if
        // nothing was started, the next line fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity with that same intent, so getIntent returns it, and takes it through
        // create, start and resume.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Robolectric's default time between frames. */
    protected static final long FRAME = 15;

    /** Lets the main looper run for the given time, a frame at a time: layout, animations, posts. */
    protected static void runFor(long millis) {
        // Runs in whole frames, so the time can round up: 100 ms runs at 0, 15 and so on up to 90,
        // which is 7 frames or 105 ms.
        for (long ran = 0; ran < millis; ran += FRAME) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
        }
    }

    /**
     * The scroll followed by a short run makes the list lay out and bind that row; without it the
     * holder can be null.
     */
    protected static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        runFor(100);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
