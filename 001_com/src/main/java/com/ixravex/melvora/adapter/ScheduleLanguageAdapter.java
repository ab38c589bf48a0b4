package com.ixravex.melvora.adapter;

import android.content.Context;

import java.util.List;

/**
 * The language-row adapter under the name the credits popup uses.
 */
public class ScheduleLanguageAdapter extends LanguageAdapter {

    public ScheduleLanguageAdapter(Context context, int layout, List items) {
        super(context, layout, items);
    }
}
