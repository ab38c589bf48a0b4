/*
 * Builds a white RelativeLayout with a header TextView and a ListView below it, and routes list
 * taps to preferences, a broadcast, or both, before finishing. The header text follows the
 * activity title through onTitleChanged, so setTitle or setHeaderTitle updates it. With a
 * preference key set, the list is single choice and shows the index stored in "melvoraKSG" once
 * both key and items are present. A tap then stores the position and, if a description key is set,
 * the tapped entry's text. setEffectArray forwards to setItems and setPrefKey to setPreferenceKey.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

/**
 * Base of the oldest list popups: a header and a list in contentLayout. With a preference key the
 * list is a single choice kept in the "melvoraKSG" preferences; with a broadcast action a tap is
 * also sent as that action with the picked index under extraKey. A tap closes the popup.
 */
public class PopupBaseActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * A fixed view id lets the list be placed BELOW the header in the RelativeLayout; it only has
     * to be unique within contentLayout.
     */
    private static final int HEADER_ID = 2;

    protected RelativeLayout contentLayout;
    protected ListView listView;
    private TextView headerView;

    protected String prefKey;
    protected String broadcastAction;
    protected String extraKey;
    private String descriptionKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = DisplayUtil.dpToPx(getResources(), 16);
        contentLayout = new RelativeLayout(this);
        contentLayout.setBackgroundColor(0xFFFFFFFF);

        headerView = new TextView(this);
        headerView.setId(HEADER_ID);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        headerView.setTextColor(getResources().getColor(R.color.config_text2));
        contentLayout.addView(headerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        listView = new ListView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, HEADER_ID);
        contentLayout.addView(listView, params);
        listView.setOnItemClickListener(this);

        setContentView(contentLayout);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // headerView is null until onCreate has built it; a title change before then is not shown
        // here.
        if (headerView != null) {
            headerView.setText(title);
        }
    }

    public void setHeaderTitle(String title) {
        setTitle(title);
    }

    public void setItems(int arrayResId) {
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(arrayResId)));
        // Checks the stored index only when a preference key is already set; otherwise
        // setPreferenceKey does it later, so the two calls can come in either order.
        checkStoredItem();
    }

    public void setEffectArray(int arrayResId) {
        setItems(arrayResId);
    }

    public void setPreferenceKey(String key) {
        prefKey = key;
        // Single-choice mode is turned on only here, so without a preference key the radio rows
        // show no check.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (listView.getAdapter() != null) {
            checkStoredItem();
        }
    }

    public void setPrefKey(String key) {
        setPreferenceKey(key);
    }

    /**
     * A pick also stores the picked entry's text under key + suffix.
     */
    public void setDescriptionKey(String key, String suffix) {
        // The two parts are stored as one key; for example, key "effect" with suffix "Desc" writes
        // the text under "effectDesc".
        descriptionKey = key + suffix;
    }

    public void setBroadcast(String action, String extraKey) {
        broadcastAction = action;
        this.extraKey = extraKey;
    }

    private void checkStoredItem() {
        if (prefKey != null && listView.getAdapter() != null) {
            // Defaults to 0 when nothing is stored, so the first entry is checked on first use.
            // The index is used as stored and is not compared with the list size.
            int index = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).getInt(prefKey, 0);
            listView.setItemChecked(index, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (prefKey != null) {
            SharedPreferences.Editor ed = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).edit();
            ed.putInt(prefKey, position);
            if (descriptionKey != null) {
                // Stores the adapter item's string form, which for these string arrays is the row
                // text.
                ed.putString(descriptionKey, String.valueOf(parent.getItemAtPosition(position)));
            }
            ed.apply();
        }
        if (broadcastAction != null) {
            Intent intent = new Intent(broadcastAction);
            // extraKey comes from the same setBroadcast call as the action; the position is sent
            // as an int.
            intent.putExtra(extraKey, position);
            sendBroadcast(intent);
        }
        // Every tap closes the popup, whether or not anything was stored or sent.
        finish();
    }
}
