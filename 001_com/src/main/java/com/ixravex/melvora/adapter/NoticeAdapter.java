package com.ixravex.melvora.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The notice titles of the older notice screen, one a row.
 */
public class NoticeAdapter extends ArrayAdapter<String> {

    public NoticeAdapter(Context context, int resource, List<String> notices) {
        super(context, resource, notices);
    }
}
