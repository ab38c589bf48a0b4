/*
 * Collects the dialog's arguments in a Bundle and attaches that Bundle to a new
 * ChoiceDialogFragment in build. builder and newBuilder do the same thing, as do items(int) and
 * setItems.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Builds a ChoiceDialogFragment from a list of labels or a string array resource.
 */
public class ChoiceDialogBuilder {

    private final Bundle args = new Bundle();

    public static ChoiceDialogBuilder builder() {
        return new ChoiceDialogBuilder();
    }

    public static ChoiceDialogBuilder newBuilder() {
        return new ChoiceDialogBuilder();
    }

    public ChoiceDialogBuilder items(ArrayList<String> items) {
        // If both a list and a resource id are set, the list wins, because the dialog reads the
        // list first and uses the id only when there is no list.
        args.putStringArrayList(ChoiceDialogFragment.ITEMS_ARG, items);
        return this;
    }

    public ChoiceDialogBuilder items(int itemsRes) {
        args.putInt(ChoiceDialogFragment.ITEMS_RES_ARG, itemsRes);
        return this;
    }

    public ChoiceDialogBuilder setItems(int itemsRes) {
        return items(itemsRes);
    }

    public ChoiceDialogFragment build() {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        // The fragment reads its labels from these arguments in onCreateDialog, so nothing is
        // shown until it is displayed.
        fragment.setArguments(args);
        return fragment;
    }
}
