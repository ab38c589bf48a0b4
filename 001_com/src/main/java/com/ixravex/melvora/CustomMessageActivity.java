/*
 * Manages custom messages, each a text with a set of weekdays and hours. One screen switches
 * between a list of saved messages and an entry form. The convert button and the back key swap the
 * two panels through toggleListView, which runs a new CustomMessageLoadTask each time the list is
 * shown. Confirming the form validates it and runs CustomMessageSaveTask. Tapping a list entry
 * copies its values into the form and reopens the form, and the first start also offers a gender
 * choice dialog.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.adapter.CustomMessageAdapter;
import com.ixravex.melvora.icon.CustomMessageIcon;
import com.ixravex.melvora.model.CustomMessageItem;
import com.ixravex.melvora.popup.ChoiceDialogBuilder;
import com.ixravex.melvora.util.ViewUtil;
import com.ixravex.melvora.view.CustomMessageHourView;
import com.ixravex.melvora.view.CustomMessageWeekView;

public class CustomMessageActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener {
    private TextView header;
    private CustomMessageIcon convertButton;
    ScrollView addLayout;
    EditText messageInput;
    CustomMessageWeekView weekView;
    CustomMessageHourView hourView;
    private TextView confirmButton;
    ListView listView;
    CustomMessageAdapter adapter;
    private LinearLayout emptyView;
    ProgressBar progressBar;
    private CustomMessageSaveTask saveTask;
    private CustomMessageLoadTask loadTask;

    private void initViews() {
        addLayout = (ScrollView) findViewById(R.id.addLayout);
        header = (TextView) findViewById(R.id.header);

        convertButton = (CustomMessageIcon) findViewById(R.id.convert);
        convertButton.setOnClickListener(this);

        messageInput = (EditText) findViewById(R.id.message);
        messageInput.setOnEditorActionListener(this);

        weekView = (CustomMessageWeekView) findViewById(R.id.week);
        hourView = (CustomMessageHourView) findViewById(R.id.hour);

        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        emptyView = (LinearLayout) findViewById(R.id.emptyView);

        listView = (ListView) findViewById(R.id.list);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.pbar);

        ImageLoader.getInstance().displayImage("drawable://2130837504", (ImageView) findViewById(R.id.emptyIcon));
    }

    private void showGenderDialog() {
        SharedPreferences preferences = getSharedPreferences("melvoraKSG", 0);

        // The flag defaults to true, so the dialog appears on every start until a false value is
        // stored under that key.
        if (preferences.getBoolean("customMessageGenderDialog", true)) {
            Dialog dialog = new ChoiceDialogBuilder(this).setTitle(R.string.custom_message_gender)
                    .setTitleColor(getResources().getColor(R.color.main_color)).setAccentColor(getResources().getColor(R.color.main_color))
                    .buildWithItems(R.array.select_gender, new GenderSelectListener(this, preferences));
            dialog.setOnCancelListener(new DialogCancelListener(this));
            dialog.show();
        }
    }

    private void toggleListView() {
        AlphaAnimation anim = new AlphaAnimation(0.0F, 1.0F);
        anim.setDuration(200L);

        // Each branch fades the incoming panel in over 200 ms, hides the other panel and sets the
        // header; the convert icon goes to state 0 for the list and 1 for the form.
        if (addLayout.getVisibility() == 0) {
            convertButton.animateTo(0);
            anim.setAnimationListener(new ShowListAnimationListener(this));
            listView.setVisibility(0);
            listView.startAnimation(anim);
            addLayout.setVisibility(8);
            header.setText(getString(R.string.custom_message_list));
            loadTask = new CustomMessageLoadTask(this);
            loadTask.execute();
        } else {
            convertButton.animateTo(1);
            anim.setAnimationListener(new ShowFormAnimationListener(this));
            addLayout.setVisibility(0);
            addLayout.startAnimation(anim);
            listView.setVisibility(8);
            // The list's empty view is hidden by hand as well, so it does not remain over the
            // form.
            emptyView.setVisibility(8);
            header.setText(getString(R.string.custom_message_header));
        }
    }

    private void submitMessage() {
        // Checks run in the order text, weekdays, hours, and only the first missing field is
        // reported; saving starts only when all three are non-empty.
        if (messageInput.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), R.string.custom_message_hint, 0).show();
        } else if (weekView.getWeek().length() == 0) {
            Toast.makeText(getApplicationContext(), R.string.custom_message_no_week, 0).show();
        } else if (hourView.getHour().length() == 0) {
            Toast.makeText(getApplicationContext(), R.string.custom_message_no_hour, 0).show();
        } else {
            saveTask = new CustomMessageSaveTask(this);
            saveTask.execute();
        }
    }

    @Override
    public void onBackPressed() {
        // While the form is shown, back returns to the list instead of leaving the activity.
        if (addLayout.getVisibility() == 0) {
            toggleListView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.convert :
            // Clearing runs only when switching from the list to the form, so the convert button
            // opens a blank form, whereas onItemClick fills the form before it toggles.
            if (addLayout.getVisibility() == 8) {
                hourView.clearSelection();
                weekView.clearSelection();
                messageInput.setText("");
            }
            toggleListView();
            break;
        case R.id.confirm :
            submitMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_message_layout);

        initViews();

        loadTask = new CustomMessageLoadTask(this);
        loadTask.execute();

        showGenderDialog();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }

        ViewUtil.unbindDrawables(getWindow().getDecorView());

        System.gc();

        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only editor action id 6 submits, the same way the confirm button does; returning false
        // for any other action leaves it to the default handling.
        if (actionId == 6) {
            submitMessage();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomMessageItem item = (CustomMessageItem) adapter.getItem(position);

        // Items can only be tapped while the list is showing, so the toggle below reveals the form
        // already holding these values.
        hourView.setHour(item.getHour());
        weekView.setWeek(item.getWeek());
        messageInput.setText(item.getMessage());

        toggleListView();
    }

    @Override
    public void onStart() {
        super.onStart();

        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EasyTracker.getInstance(this).activityStop(this);
    }
}
