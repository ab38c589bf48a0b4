package com.ixravex.melvora.data;

/**
 * A row of a language or credits list: a label and its flag picture.
 */
public class LanguageItem {

    public String name;
    public int flagResId;

    public LanguageItem(String name, int flagResId) {
        this.name = name;
        this.flagResId = flagResId;
    }
}
