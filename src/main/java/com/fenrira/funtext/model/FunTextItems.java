/*
 * A Realm model for one message of a label, stored as plain fields with getters and setters.
 */
package com.fenrira.funtext.model;

import io.realm.RealmObject;

/**
 * One message of a label. mainId holds the label's id as text. font, fontSize, color,
 * backgroundColor, anim and animSpeed are the indices that TextPlayActivity maps; type is 0 for
 * text and 1 for an image at imageUrl.
 */
public class FunTextItems extends RealmObject {

    /**
     * The model does not enforce unique ids; TextAddEditActivity works out a new item's id itself.
     */
    private long id;
    /**
     * Queries look this field up by its name, "mainId", as a string, so renaming the field breaks
     * them.
     */
    private String mainId;
    /**
     * Stays null until it is set, which is the case for image items that never had text.
     */
    private String text;
    /**
     * This and the other int fields default to 0, which the editor shows as the first spinner
     * entry.
     */
    private int font;
    private int fontSize;
    private int color;
    private int backgroundColor;
    private int anim;
    private int animSpeed;
    private int type;
    /**
     * Used when type is 1; tests store a local file path here as well as a URL.
     */
    private String imageUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFont() {
        return font;
    }

    public void setFont(int font) {
        this.font = font;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getAnim() {
        return anim;
    }

    public void setAnim(int anim) {
        this.anim = anim;
    }

    public int getAnimSpeed() {
        return animSpeed;
    }

    public void setAnimSpeed(int animSpeed) {
        this.animSpeed = animSpeed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
