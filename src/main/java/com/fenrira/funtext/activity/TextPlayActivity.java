/*
 * Plays a full-screen slideshow that loops forever over the fun-text items returned by
 * queryFunTextItemById for the id saved in PrefManager. onCreate loads the items once into
 * results, shows index 0, and starts its animation with the activity as listener. Each
 * onAnimationEnd moves the shared currentMsg index forward and wraps it to 0 after the last item.
 * It then shows that item and starts a new animation with the same listener, so the chain keeps
 * itself running. The small integers stored on each item for animation, colour, speed, size and
 * font are turned into real values by the lookup methods at the bottom.
 */
package com.fenrira.funtext.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrira.funtext.R;
import com.fenrira.funtext.model.FunTextItems;
import com.fenrira.funtext.realm.RealmController;
import com.fenrira.funtext.welcome.PrefManager;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import io.realm.RealmResults;

/**
 * Implementing AnimationListener lets this activity receive the end of every message animation, so
 * one listener drives the whole loop.
 */
public class TextPlayActivity extends AppCompatActivity implements Animation.AnimationListener {
    /**
     * Realm query result, read by position in both onCreate and onAnimationEnd; its size decides
     * where currentMsg wraps back to the start.
     */
    private RealmResults<FunTextItems> results;
    /**
     * Position in results of the item on screen; as an int field it starts at 0, which matches the
     * item onCreate shows, so the first onAnimationEnd moves to index 1.
     */
    int currentMsg;
    private long mainId;
    private PrefManager prefManager;
    /**
     * Holds only the first item's animation; every later item gets a local msgAnimation instead.
     */
    private Animation animation;
    private ImageView image;
    private RelativeLayout rl;
    private EmojiconTextView txtPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, otherwise
        // Android throws an AndroidRuntimeException, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.text_play);

        txtPlay = (EmojiconTextView) findViewById(R.id.text_play);
        image = (ImageView) findViewById(R.id.image_play);
        rl = (RelativeLayout) findViewById(R.id.rl_text_play);

        prefManager = new PrefManager(this);
        // The id read here is the only key used to fetch the items to play.
        mainId = prefManager.getMainId();

        // Get realm objects
        results = RealmController.with(this).queryFunTextItemById(mainId);


        // The query must return at least one item for get(0) to succeed.
        FunTextItems item = results.get(0);
        // Type 0 is a text message and type 1 an image message; any other type starts no
        // animation, so onAnimationEnd never runs and the loop never begins.
        if(item.getType()==0) {
            //Text Messages
            txtPlay.setText(item.getText());
            // Gravity is set only here; later text items keep it because onAnimationEnd never
            // resets it.
            txtPlay.setGravity(Gravity.CENTER);
            txtPlay.setTextColor(getColorFun(item.getColor()));

            // The font file is loaded from the APK assets on every call, using the path that
            // getFonts picks for the stored index.
            Typeface tf = Typeface.createFromAsset(getAssets(), getFonts(item.getFont()));
            txtPlay.setTypeface(tf);

            // setTextSize(float) reads the value as scaled pixels, so a stored fontSize of 1 gives
            // 60sp.
            txtPlay.setTextSize(getFontSize(item.getFontSize()));

            // The colour fills the whole RelativeLayout behind the text, not just the text view.
            rl.setBackgroundColor(getColorFun(item.getBackgroundColor()));

            //Set animation through animation class
            animation = AnimationUtils.loadAnimation(
                    this, getAnim(item.getAnim()));
            // The stored speed index overrides the duration from the animation XML; for example,
            // animSpeed 2 gives 1500 ms.
            animation.setDuration(getAnimSpeed(item.getAnimSpeed()));
            // Registering this activity makes onAnimationEnd fire when the animation finishes,
            // which starts the cycle to the next item.
            animation.setAnimationListener(this);

            //Start Animation
            txtPlay.setVisibility(View.VISIBLE);
            // GONE, unlike INVISIBLE, removes the image from layout so only the text is measured.
            image.setVisibility(View.GONE);
            txtPlay.startAnimation(animation);
        } else if (item.getType()==1){
            //Image Messages
            Glide.with(getApplicationContext()).load(item.getImageUrl())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);

            //Set animation through animation class
            animation = AnimationUtils.loadAnimation(
                    this, getAnim(item.getAnim()));
            // Glide loads the picture asynchronously, first as a half-resolution thumbnail, so the
            // animation can start before the full image arrives. DiskCacheStrategy.ALL keeps both
            // the source and the resized result on disk for repeat plays. Image items never change
            // the background, so rl keeps whatever colour it had.
            animation.setDuration(getAnimSpeed(item.getAnimSpeed()));
            animation.setAnimationListener(this);

            //Start Animation
            image.setVisibility(View.VISIBLE);
            txtPlay.setVisibility(View.GONE);
            // Only the image animates here; the text view is hidden, so its old content stays
            // unseen until the next text item.
            image.startAnimation(animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Advances to the next item and renders it. With three items currentMsg runs 0, 1, 2, 0, ...,
     * replaying until the activity goes away.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        Log.i("currentMsg ---- " , "onAnimationEnd");
        // Advance to the next message, wrapping around to the first
        ++currentMsg;
        // The bound is the current size of results. With a single item, currentMsg becomes 1, and
        // 1 >= 1 resets it to 0, so that one item replays on every pass.
        if(currentMsg >= results.size()){
            currentMsg = 0;
        }

        // Every field is re-read through results.get(currentMsg). An item whose type is neither 0
        // nor 1 starts no new animation, so the loop stops on the previous item.
        if(results.get(currentMsg).getType()==0) {
            txtPlay.setText(results.get(currentMsg).getText());
            txtPlay.setTextColor(getColorFun(results.get(currentMsg).getColor()));

            // Same lookup as in onCreate, but gravity is not set again; the view keeps CENTER from
            // the first item, if that was a text item.
            Typeface tf = Typeface.createFromAsset(getAssets(), getFonts(results.get(currentMsg).getFont()));
            txtPlay.setTypeface(tf);

            // Text items repaint the layout background; image items below leave it as the last
            // text item set it.
            rl.setBackgroundColor(getColorFun(results.get(currentMsg).getBackgroundColor()));

            txtPlay.setTextSize(getFontSize(results.get(currentMsg).getFontSize()));

            // A fresh Animation is loaded for every item, so each one gets its own resource and
            // duration. Setting this activity as listener again is what keeps the chain alive.
            Animation msgAnimation = AnimationUtils.loadAnimation(
                    this, getAnim(results.get(currentMsg).getAnim()));
            msgAnimation.setDuration(getAnimSpeed(results.get(currentMsg).getAnimSpeed()));
            msgAnimation.setAnimationListener(this);
            // The animation starts before the visibility switch below, but both happen in this
            // same callback, so no frame is drawn in between.
            txtPlay.startAnimation(msgAnimation);

            txtPlay.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        } else if( results.get(currentMsg).getType()==1){
            // As in onCreate, the image is requested with the application context and the current
            // item's URL. The old image stays on screen until Glide delivers the new one.
            Glide.with(getApplicationContext()).load(results.get(currentMsg).getImageUrl())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);

            Animation msgAnimation = AnimationUtils.loadAnimation(
                    this, getAnim(results.get(currentMsg).getAnim()));
            msgAnimation.setDuration(getAnimSpeed(results.get(currentMsg).getAnimSpeed()));
            msgAnimation.setAnimationListener(this);
            // The image view gets this item's own msgAnimation; its end calls onAnimationEnd again
            // and continues the cycle.
            image.startAnimation(msgAnimation);
            image.setVisibility(View.VISIBLE);
            txtPlay.setVisibility(View.GONE);

        }


    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Turns a stored animation index from 0 to 10 into an anim resource id. Any other value
     * returns 0, which names no resource.
     */
    public int getAnim(int position){
        int anim = 0;
        switch (position){
            case 0: anim = R.anim.blink;
                break;
            case 1: anim = R.anim.bounce;
                break;
            case 2: anim = R.anim.fade_in;
                break;
            case 3: anim = R.anim.fade_out;
                break;
            case 4: anim = R.anim.move;
                break;
            case 5: anim = R.anim.rotate;
                break;
            case 6: anim = R.anim.slide_down;
                break;
            case 7: anim = R.anim.slide_up;
                break;
            case 8: anim = R.anim.shake;
                break;
            case 9: anim = R.anim.zoom_in;
                break;
            case 10: anim = R.anim.zoom_out;
                break;
        }
        // The order of the cases fixes which animation each stored index plays, so reordering them
        // changes how saved items render.
        return anim;
    }

    /**
     * Turns a stored colour index from 0 to 10 into an ARGB int from android.graphics.Color. Any
     * other value returns 0, which as ARGB is fully transparent, the same as Color.TRANSPARENT.
     */
    public int getColorFun(int position){
        int color = 0;
        switch (position){
            case 0: color = Color.BLACK;
                break;
            case 1: color = Color.DKGRAY;
                break;
            case 2: color = Color.GRAY;
                break;
            case 3: color = Color.LTGRAY;
                break;
            case 4: color = Color.WHITE;
                break;
            case 5: color = Color.RED;
                break;
            case 6: color = Color.GREEN;
                break;
            case 7: color = Color.BLUE;
                break;
            case 8: color = Color.YELLOW;
                break;
            case 9: color = Color.CYAN;
                break;
            case 10: color = Color.MAGENTA;
                break;
        }
        // The same table serves both text colour and background colour, so one index means the
        // same colour in either role.
        return  color;
    }

    /**
     * Turns a stored speed index into a duration in milliseconds, faster as the index rises: 0
     * gives 5000, 1 gives 3000, 2 gives 1500. Any other value gives a zero duration, so that
     * item's animation ends at once.
     */
    public int getAnimSpeed(int position){
        int speed = 0;
        switch (position){
            case 0: speed = 5000;
                break;
            case 1: speed = 3000;
                break;
            case 2: speed = 1500;
                break;
        }
        return speed;
    }

    /**
     * Turns a stored size index into a text size in sp. Each step doubles the last: 0 gives 30, 1
     * gives 60, 2 gives 120. Any other value gives 0.
     */
    public int getFontSize(int position){
        int size = 0;
        switch (position){
            case 0: size = 30;
                break;
            case 1: size = 60;
                break;
            case 2: size = 120;
                break;
        }
        return size;
    }

    /**
     * Turns a stored font index from 0 to 87 into a path relative to the assets root for
     * Typeface.createFromAsset. Asset names inside the APK are case-sensitive, so spellings such
     * as CHERI.TTF must match the bundled files exactly. Other indexes leave the path unset.
     */
    public String getFonts(int position){
        String typefaces = "";
        switch (position) {
            case 0: typefaces = "fonts/3D.ttf";
                break;
            case 1: typefaces = "fonts/28.ttf";
                break;
            case 2: typefaces = "fonts/Adam.otf";
                break;
            case 3: typefaces = "fonts/aliens.ttf";
                break;
            case 4: typefaces = "fonts/AlwaysForever.ttf";
                break;
            case 5: typefaces = "fonts/AlwaysIn.ttf";
                break;
            case 6: typefaces = "fonts/AmericanCaptain.ttf";
                break;
            case 7: typefaces = "fonts/angrybirdsregular.ttf";
                break;
            case 8: typefaces = "fonts/AnotherDanger.otf";
                break;
            case 9: typefaces = "fonts/AsiyahScript.ttf";
                break;
            case 10: typefaces = "fonts/AVENGEANCE.ttf";
                break;
            case 11: typefaces = "fonts/BacktoBlack.ttf";
                break;
            case 12: typefaces = "fonts/basictitlefont.ttf";
                break;
            case 13: typefaces = "fonts/batmfa.ttf";
                break;
            case 14: typefaces = "fonts/BebasNeue.otf";
                break;
            case 15: typefaces = "fonts/Bellerose.ttf";
                break;
            case 16: typefaces = "fonts/beyondthemountains.ttf";
                break;
            case 17: typefaces = "fonts/bignoodletitling.ttf";
                break;
            case 18: typefaces = "fonts/Blacklisted.ttf";
                break;
            case 19: typefaces = "fonts/BloodBlocksProject.ttf";
                break;
            case 20: typefaces = "fonts/BrownShoes.ttf";
                break;
            case 21: typefaces = "fonts/Bubblegum.ttf";
                break;
            case 22: typefaces = "fonts/Candcu.ttf";
                break;
            case 23: typefaces = "fonts/caricature.ttf";
                break;
            case 24: typefaces = "fonts/CartoonBlocksChristmas.ttf";
                break;
            case 25: typefaces = "fonts/CaviarDreams.ttf";
                break;
            case 26: typefaces = "fonts/ChampagneLimousines.ttf";
                break;
            case 27: typefaces = "fonts/CHERI.TTF";
                break;
            case 28: typefaces = "fonts/CODEBold.otf";
                break;
            case 29: typefaces = "fonts/ComfortaaBold.ttf";
                break;
            case 30: typefaces = "fonts/CookieMonster.ttf";
                break;
            case 31: typefaces = "fonts/cookiesmilkregular.ttf";
                break;
            case 32: typefaces = "fonts/Demonized.ttf";
                break;
            case 33: typefaces = "fonts/DigitalPlaySt.ttf";
                break;
            case 34: typefaces = "fonts/DKCanoodle.otf";
                break;
            case 35: typefaces = "fonts/DoodleGum.ttf";
                break;
            case 36: typefaces = "fonts/DryBrush.ttf";
                break;
            case 37: typefaces = "fonts/edosz.ttf";
                break;
            case 38: typefaces = "fonts/FEASFBI.TTF";
                break;
            case 39: typefaces = "fonts/Fiendish.ttf";
                break;
            case 40: typefaces = "fonts/FunSized.ttf";
                break;
            case 41: typefaces = "fonts/GeosansLight.ttf";
                break;
            case 42: typefaces = "fonts/HACKED.ttf";
                break;
            case 43: typefaces = "fonts/HangedLetters.ttf";
                break;
            case 44: typefaces = "fonts/HelloCasual.ttf";
                break;
            case 45: typefaces = "fonts/HoneyScriptSemiBold.ttf";
                break;
            case 46: typefaces = "fonts/HoneyvoidDEMO.otf";
                break;
            case 47: typefaces = "fonts/JellyCrazies.ttf";
                break;
            case 48: typefaces = "fonts/JellygurpDEMO.otf";
                break;
            case 49: typefaces = "fonts/JennaSue.ttf";
                break;
            case 50: typefaces = "fonts/JurassicPark.ttf";
                break;
            case 51: typefaces = "fonts/KoreanCalligraphy.ttf";
                break;
            case 52: typefaces = "fonts/KraashBlack.ttf";
                break;
            case 53: typefaces = "fonts/LANECANE.ttf";
                break;
            case 54: typefaces = "fonts/LANEPOSH.ttf";
                break;
            case 55: typefaces = "fonts/LANEUP.ttf";
                break;
            case 56: typefaces = "fonts/LemonMilk.otf";
                break;
            case 57: typefaces = "fonts/LEVIBRUSH.TTF";
                break;
            case 58: typefaces = "fonts/LongShot.ttf";
                break;
            case 59: typefaces = "fonts/Luna.ttf";
                break;
            case 60: typefaces = "fonts/markmywords.ttf";
                break;
            case 61: typefaces = "fonts/MoonFlowerBold.ttf";
                break;
            case 62: typefaces = "fonts/Mostwasted.ttf";
                break;
            case 63: typefaces = "fonts/NightingaleSample.ttf";
                break;
            case 64: typefaces = "fonts/NightmareBeforeChristmas.ttf";
                break;
            case 65: typefaces = "fonts/orangejuice.ttf";
                break;
            case 66: typefaces = "fonts/planetbe.ttf";
                break;
            case 67: typefaces = "fonts/PokemonHollow.ttf";
                break;
            case 68: typefaces = "fonts/PokemonSolid.ttf";
                break;
            case 69: typefaces = "fonts/pricedownbl.ttf";
                break;
            case 70: typefaces = "fonts/QuicksandDash.otf";
                break;
            case 71: typefaces = "fonts/ReliableDEMO.otf";
                break;
            case 72: typefaces = "fonts/ScaryHalloweenFont.ttf";
                break;
            case 73: typefaces = "fonts/Sketch3D.otf";
                break;
            case 74: typefaces = "fonts/SketchCollege.ttf";
                break;
            case 75: typefaces = "fonts/SoftMarshmallow.otf";
                break;
            case 76: typefaces = "fonts/StitchSchool.ttf";
                break;
            case 77: typefaces = "fonts/SunriseInternational.otf";
                break;
            case 78: typefaces = "fonts/SuperMario256.ttf";
                break;
            case 79: typefaces = "fonts/thedark.ttf";
                break;
            case 80: typefaces = "fonts/times.ttf";
                break;
            case 81: typefaces = "fonts/TransformersMovie.ttf";
                break;
            case 82: typefaces = "fonts/TravelingTypewriter.ttf";
                break;
            case 83: typefaces = "fonts/TrueLies.ttf";
                break;
            case 84: typefaces = "fonts/varsityregular.ttf";
                break;
            case 85: typefaces = "fonts/waltograph42.otf";
                break;
            case 86: typefaces = "fonts/waltographUI.ttf";
                break;
            case 87: typefaces = "fonts/YOZAKURA.otf";
                break;
        }
        // The order of the cases fixes which font each stored index shows, so inserting a font in
        // the middle shifts every later saved item.
        return typefaces;
    }

}
