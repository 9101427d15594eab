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

/**
 * Base of the app's tests: each starts with an empty Realm, which otherwise lives for the whole
 * test run, as it lives for the app's process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FunTextTestCase {

    @Before
    public void clearRealm() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(FunTextMain.class).findAll().clear();
        realm.where(FunTextItems.class).findAll().clear();
        realm.commitTransaction();
    }

    /** Starts the activity that {@code from} asked for, checking that it is {@code type}. */
    protected static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets the main looper run for the given time: layout passes, animations, posted work. */
    protected static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        runFor(100);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
