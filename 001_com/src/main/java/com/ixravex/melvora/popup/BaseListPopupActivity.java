package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.IntPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the older list popups. With a preference key the list is a single choice: it shows the
 * stored index checked, and a tap stores the new index, broadcasts the key as an action (so
 * settings rows bound to it refresh) and closes. With a result action a tap broadcasts the
 * position under that action instead. Subclasses may set their own item listener.
 */
public class BaseListPopupActivity extends Activity implements AdapterView.OnItemClickListener {

    private TextView titleView;
    private ListView listView;
    private TextView emptyView;
    private Button cancelButton;
    private Button button;

    private String preferenceKey;
    private String resultAction;
    private String resultExtraKey;
    private String descriptionKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_list2);
        titleView = (TextView) findViewById(R.id.popupTitle);
        listView = (ListView) findViewById(R.id.popupList);
        emptyView = (TextView) findViewById(R.id.popupEmpty);
        cancelButton = (Button) findViewById(R.id.cancel);
        button = (Button) findViewById(R.id.confirm);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setPopupTitle(String title) {
        setTitle(title);
    }

    public void setButtonVisibility(int visibility) {
        button.setVisibility(visibility);
    }

    public void setCancelVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }

    public void setButtonText(int resId) {
        button.setText(resId);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setEmptyText(int resId) {
        emptyView.setText(resId);
    }

    public void setPreferenceKey(String key) {
        preferenceKey = key;
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public void setResultExtra(String action, String extraKey) {
        resultAction = action;
        resultExtraKey = extraKey;
    }

    /**
     * A single-choice list of the array's entries; the stored index (if a key is set) is checked.
     */
    public void setItemsFromArray(int arrayResId) {
        setItems(new ArrayList<String>(Arrays.asList(getResources().getStringArray(arrayResId))));
    }

    public void setItemsArray(int arrayResId) {
        setItemsFromArray(arrayResId);
    }

    public void setItems(List items) {
        int layout = preferenceKey != null ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_1;
        listView.setAdapter(new ArrayAdapter<Object>(this, layout, items));
        if (preferenceKey != null) {
            listView.setItemChecked(IntPrefs.getInt(getApplicationContext(), preferenceKey), true);
        }
    }

    /**
     * A pick also stores the picked entry's text under key + suffix, for screens that show it.
     */
    public void setItemDescriptions(String key, String suffix) {
        descriptionKey = key + suffix;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setListAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        setItemClickListener(listener);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (preferenceKey != null) {
            IntPrefs.putInt(getApplicationContext(), preferenceKey, position);
            if (descriptionKey != null) {
                AppPreferences.putString(getApplicationContext(), descriptionKey,
                        String.valueOf(parent.getItemAtPosition(position)));
            }
            sendBroadcast(new Intent(preferenceKey));
            setResult(RESULT_OK);
            finish();
        } else if (resultAction != null) {
            Intent intent = new Intent(resultAction);
            intent.putExtra(resultExtraKey, position);
            sendBroadcast(intent);
            finish();
        }
    }
}
