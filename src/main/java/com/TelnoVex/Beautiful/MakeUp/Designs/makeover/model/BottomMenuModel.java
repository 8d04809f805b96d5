/*
 * Immutable value for one bottom-menu row: fields are set once in the constructor and only read
 * back.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.model;

/**
 * One row of the bottom menu: the id the screen switches on, an image resource and a title.
 */
public class BottomMenuModel {

    private int itemId;
    private int image;
    private String title;

    /**
     * image is a drawable resource id; itemId is the value click handling compares, separate from
     * the row's list index.
     */
    public BottomMenuModel(int itemId, int image, String title) {
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
