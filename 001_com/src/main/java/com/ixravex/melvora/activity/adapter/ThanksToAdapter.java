/*
 * Feeds a fixed list of names, each paired with a flag image, to an AdapterView through the
 * BaseAdapter interface. Two static arrays are read side by side: NAME gives the count and the
 * item, and FLAG gives the image at the same index.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.item.ThanksToView;
import com.ixravex.melvora.activity.adapter.item.ThanksToView_;

public class ThanksToAdapter extends BaseAdapter {

    /**
     * Entry i of NAME pairs with entry i of FLAG, so add, remove or reorder entries in both arrays
     * together.
     */
    private static final String[] NAME = new String[] {
            "Alex Stone",
            "Taylor Brook",
            "Jordan Vale",
            "Casey Moore",
            "Robin Hart",
            "Morgan Lane",
            "Jamie Fox",
            "Riley Park",
            "Avery Cole",
            "Quinn Baker",
            "Drew Ellis"
    };

    private static final int[] FLAG = new int[] {
            R.drawable.flag_taiwan,
            R.drawable.flag_taiwan,
            R.drawable.flag_spain,
            R.drawable.flag_france,
            R.drawable.flag_france,
            R.drawable.flag_vietnam,
            R.drawable.flag_portugal,
            R.drawable.flag_russia,
            R.drawable.flag_russia,
            R.drawable.flag_germany,
            R.drawable.flag_turkey
    };

    @Override
    public int getCount() {
        // The count comes from NAME alone, so if FLAG were shorter, getView would throw
        // ArrayIndexOutOfBoundsException at the first missing index.
        return NAME.length;
    }

    @Override
    public Object getItem(int position) {
        // The item handed to callers is the name string, not a view or a flag.
        return NAME[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; it stays stable because nothing here changes the arrays.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only gets a new name and flag; a fresh row is built
        // from the parent's context.
        if (convertView == null) {
            convertView = ThanksToView_.build(parent.getContext());
        }
        // The cast relies on every convertView coming from this adapter, which holds because it
        // has a single view type.
        ThanksToView view = (ThanksToView) convertView;
        view.setName(NAME[position]);
        view.setFlag(FLAG[position]);
        return convertView;
    }
}
