/*
 * Shows an AlertDialog list built from the arguments that ChoiceDialogBuilder sets, and passes the
 * tapped index to a listener. The labels come from the string list when there is one, otherwise
 * from the text-array resource. The listener is a plain field, so it lives only in this instance
 * and is null after the system recreates the fragment.
 */
package com.ixravex.melvora.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixravex.melvora.activity.adapter.ItemClickListener;

import java.util.ArrayList;

/**
 * A dialog with a plain list of choices. A tap closes it and reports the position.
 */
public class ChoiceDialogFragment extends DialogFragment {

    /**
     * These keys are shared with ChoiceDialogBuilder, which writes the values read here.
     */
    static final String ITEMS_ARG = "items";
    static final String ITEMS_RES_ARG = "itemsRes";

    private ItemClickListener<Integer> itemClickListener;

    public void setOnItemClickListener(ItemClickListener<Integer> listener) {
        this.itemClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener<Integer> listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects the arguments that ChoiceDialogBuilder.build attaches.
        Bundle args = getArguments();
        ArrayList<String> items = args.getStringArrayList(ITEMS_ARG);
        // The toArray call with an empty array sizes a new array to the list, e.g. three labels
        // for three items.
        CharSequence[] labels = items != null
                ? items.toArray(new CharSequence[0])
                : getResources().getTextArray(args.getInt(ITEMS_RES_ARG));
        return new AlertDialog.Builder(requireContext())
                .setItems(labels, (dialog, which) -> {
                    // Without a listener, a tap still closes the dialog but reports nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(which);
                    }
                })
                .create();
    }
}
