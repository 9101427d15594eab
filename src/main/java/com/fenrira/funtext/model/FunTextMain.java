/*
 * A Realm model for one label, holding only its id and its title.
 */
package com.fenrira.funtext.model;

import io.realm.RealmObject;

/**
 * A label: a titled list of FunTextItems.
 */
public class FunTextMain extends RealmObject {

    /**
     * Items point to this id through their mainId field, which stores it as text.
     */
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
