package com.ixravex.melvora.model;

/** A suggested search word with the icon drawn beside it. */
public class Keyword {
    public String text;
    public int iconRes;

    public Keyword(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }
}
