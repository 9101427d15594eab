/*
 * Tests full-screen playback through TextPlayActivity, which plays the label whose id PrefManager
 * holds. The first test uses the seeded defaults and moves the clock past each animation to check
 * the order of items and the wrap back to the first. The second stores its own items under label
 * id 42, with a real PNG file so Glide has something to decode.
 */
package com.fenrira.funtext.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrira.funtext.FunTextTestCase;
import com.fenrira.funtext.R;
import com.fenrira.funtext.model.FunTextItems;
import com.fenrira.funtext.realm.RealmController;
import com.fenrira.funtext.welcome.PrefManager;

import io.realm.Realm;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TextPlayActivityTest extends FunTextTestCase {

    /**
     * Gives the test a real file for the image that is deleted once the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TextView text;
    private ImageView image;
    private View background;

    /**
     * Sets the label id before building the activity, since the player reads it from PrefManager
     * when it starts.
     */
    private void play(long mainId) {
        new PrefManager(RuntimeEnvironment.getApplication()).setMainId(mainId);
        TextPlayActivity activity = Robolectric.buildActivity(TextPlayActivity.class).setup().get();
        text = (TextView) activity.findViewById(R.id.text_play);
        image = (ImageView) activity.findViewById(R.id.image_play);
        background = activity.findViewById(R.id.rl_text_play);
    }

    /**
     * Stops after 1000 frames, about 15 seconds of clock, so a change that never comes ends the
     * loop and the next assertion fails instead of hanging.
     */
    private static void runUntil(View view, int visibility) {
        for (int frames = 0; view.getVisibility() != visibility && frames < 1000; frames++) {
            runFor(FRAME);
        }
    }

    @Test
    public void playsEachItemWithItsLookAndWrapsToTheFirst() {
        // Starting MainActivity seeds the defaults and creates the controller that getInstance
        // returns below.
        Robolectric.buildActivity(MainActivity.class).setup().get();
        play(RealmController.getInstance().getFunTextMain().get(1).getId());

        assertEquals("PLEASE HELP ME!!!!", text.getText().toString());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(60f, text.getTextSize(), 0f);
        assertEquals(5000, text.getAnimation().getDuration());

        // 5100 ms is past the 5000 ms animation, so the second item shows; the label has two
        // items, so another 5100 ms wraps back to the first.
        runFor(5100);
        assertEquals("MY CAR IS BREAKS DOWN !!!", text.getText().toString());
        runFor(5100);
        assertEquals("PLEASE HELP ME!!!!", text.getText().toString());
    }

    @Test
    public void imageItemShowsTheImageLoadedByGlide() throws Exception {
        File png = folder.newFile("image.png");
        // Writes a real 8 by 8 PNG so the image load can decode it.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        FunTextItems imageItem = new FunTextItems();
        // The text "42" matches play(42), because queries compare String.valueOf of the label id.
        imageItem.setMainId("42");
        imageItem.setType(1);
        imageItem.setImageUrl(png.getAbsolutePath());
        FunTextItems textItem = new FunTextItems();
        textItem.setMainId("42");
        textItem.setText("AFTER THE IMAGE");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(imageItem);
        realm.copyToRealm(textItem);
        realm.commitTransaction();

        play(42);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        // The image loads off the main thread, so the loop waits in real time and runs frames
        // until the drawable arrives, giving up after 200 tries of about 20 ms each.
        for (int tries = 0; image.getDrawable() == null && tries < 200; tries++) {
            Thread.sleep(20);
            runFor(FRAME);
        }
        assertNotNull(image.getDrawable());

        // Round again: the text item, then the image item from onAnimationEnd.
        runUntil(text, View.VISIBLE);
        runUntil(image, View.VISIBLE);
        assertEquals(View.GONE, text.getVisibility());
    }
}
