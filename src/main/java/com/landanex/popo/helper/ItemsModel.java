/*
 * Immutable record of one list entry: title, an image location loaded by Picasso, and two text
 * blocks; adapters display the first two and forward all four to the detail screen.
 */
package com.landanex.popo.helper;

public class ItemsModel {
    private String title,image,text,text2;

    public ItemsModel(String title, String image, String text, String text2) {
        this.title = title;
        this.image = image;
        this.text = text;
        this.text2 = text2;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getText2() {
        return text2;
    }
}
