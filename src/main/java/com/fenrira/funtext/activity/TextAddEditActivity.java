/*
 * Lets the user change one stored FunTextItems row or create a new one, using the item id and
 * label id that earlier screens left in PrefManager. onCreate loads the row, or builds an unsaved
 * one, and copies its values into the text fields and spinners. save reads them back, refuses an
 * entry with no text or image URL for its type, and writes inside one Realm transaction. The
 * screen then closes, which returns to the list that opened it.
 */
package com.fenrira.funtext.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.fenrira.funtext.R;
import com.fenrira.funtext.model.FunTextItems;
import com.fenrira.funtext.realm.RealmController;
import com.fenrira.funtext.welcome.PrefManager;

import io.realm.Realm;

/**
 * Edits the item whose id PrefManager holds, or makes a new item for the label in PrefManager when
 * no item id is stored. Each spinner's position is the index TextPlayActivity maps.
 */
public class TextAddEditActivity extends AppCompatActivity {

    private Realm realm;
    private PrefManager prefManager;
    /**
     * The stored item being edited, or null for a new item.
     */
    private FunTextItems item;
    private EditText editText;
    private EditText editImageUrl;
    private Spinner spinnerType;
    private Spinner spinnerFont;
    private Spinner spinnerFontSize;
    private Spinner spinnerColor;
    private Spinner spinnerBackground;
    private Spinner spinnerAnim;
    private Spinner spinnerSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_add_edit);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_add_edit);
        setSupportActionBar(toolbar);

        editText = (EditText) findViewById(R.id.edit_text);
        editImageUrl = (EditText) findViewById(R.id.edit_image_url);
        spinnerType = (Spinner) findViewById(R.id.spinner_type);
        spinnerFont = (Spinner) findViewById(R.id.spinner_font);
        spinnerFontSize = (Spinner) findViewById(R.id.spinner_font_size);
        spinnerColor = (Spinner) findViewById(R.id.spinner_color);
        spinnerBackground = (Spinner) findViewById(R.id.spinner_background);
        spinnerAnim = (Spinner) findViewById(R.id.spinner_anim);
        spinnerSpeed = (Spinner) findViewById(R.id.spinner_speed);

        realm = RealmController.with(this).getRealm();
        prefManager = new PrefManager(this);

        // An id of 0 is taken as "no stored item", which is what TextItemActivity arranges before
        // it opens this screen to add an item.
        long itemId = prefManager.getItemId();
        FunTextItems shown;
        if (itemId != 0) {
            // The result is a managed Realm object, so the setters in save change the stored row
            // directly and it never needs copying.
            item = realm.where(FunTextItems.class).equalTo("id", itemId).findFirst();
            shown = item;
        } else {
            // A new item starts with the look of the default items.
            shown = new FunTextItems();
            shown.setFont(73);
            shown.setFontSize(1);
            shown.setBackgroundColor(4);
        }
        // A new item's text and image URL are still null, and EditText shows that as an empty
        // field; its unset int fields are 0, so those spinners open on their first entry.
        editText.setText(shown.getText());
        editImageUrl.setText(shown.getImageUrl());
        spinnerType.setSelection(shown.getType());
        spinnerFont.setSelection(shown.getFont());
        spinnerFontSize.setSelection(shown.getFontSize());
        spinnerColor.setSelection(shown.getColor());
        spinnerBackground.setSelection(shown.getBackgroundColor());
        spinnerAnim.setSelection(shown.getAnim());
        spinnerSpeed.setSelection(shown.getAnimSpeed());

        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String text = editText.getText().toString();
        String imageUrl = editImageUrl.getText().toString();
        // Type 0 needs text and type 1 needs an image URL; any other position skips both checks.
        int type = spinnerType.getSelectedItemPosition();

        // As for a label's title, an empty value or a single space is not saved.
        if (type == 0 && isMissing(text)) {
            Toast.makeText(this, "Entry not saved, missing text", Toast.LENGTH_SHORT).show();
            return;
        }
        if (type == 1 && isMissing(imageUrl)) {
            Toast.makeText(this, "Entry not saved, missing image URL", Toast.LENGTH_SHORT).show();
            return;
        }

        // The label id is read when saving, so it is the label whose list opened this screen.
        long mainId = prefManager.getMainId();
        // Realm rejects changes to a managed object outside a transaction, so the transaction has
        // to begin before the setters run, even when editing.
        realm.beginTransaction();
        FunTextItems target = item;
        if (target == null) {
            target = new FunTextItems();
            // As for a new label, the id is the current count plus the clock in milliseconds.
            target.setId(RealmController.getInstance().queryFunTextItemById(mainId).size() + System.currentTimeMillis());
            // The label id is stored as text because queryFunTextItemById matches mainId against
            // String.valueOf of the id.
            target.setMainId(String.valueOf(mainId));
        }
        // Text and image URL are both kept whatever the type, so switching the type back later
        // restores the old value.
        target.setType(type);
        target.setText(text);
        target.setImageUrl(imageUrl);
        target.setFont(spinnerFont.getSelectedItemPosition());
        target.setFontSize(spinnerFontSize.getSelectedItemPosition());
        target.setColor(spinnerColor.getSelectedItemPosition());
        target.setBackgroundColor(spinnerBackground.getSelectedItemPosition());
        target.setAnim(spinnerAnim.getSelectedItemPosition());
        target.setAnimSpeed(spinnerSpeed.getSelectedItemPosition());
        // Only a new, unmanaged object is copied in; the stored item was already changed by the
        // setters above.
        if (item == null) {
            realm.copyToRealm(target);
        }
        realm.commitTransaction();
        // TextItemActivity refreshes its list in onResume, so the saved row shows up there.
        finish();
    }

    /**
     * Matches only an empty string or exactly one space; two spaces still count as a value. The
     * value is never null here because it comes from EditText.getText().toString().
     */
    private static boolean isMissing(String value) {
        return value.equals("") || value.equals(" ");
    }
}
