/*
 * Manages custom messages, each with text, weekdays and hours, on one screen that switches between
 * a saved-message list and an edit form. The activity starts in list mode and loads messages with
 * CustomMessageLoadTask2. Tapping a message, the empty view or the add button fills or clears the
 * form, and toggleView fades in the other mode, swapping the title and the action-bar button. The
 * confirm button or the keyboard's done action runs save, which checks the input before starting
 * CustomMessageSaveTask2. Pressing back in the form returns to the list, and a cancelled gender
 * prompt closes the activity.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixravex.melvora.adapter.CustomMessageAdapter;
import com.ixravex.melvora.model.CustomMessageItem;
import com.ixravex.melvora.popup.GenderSelectPopup;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.StringUtil;
import com.ixravex.melvora.view.CustomMessageHourView2;
import com.ixravex.melvora.view.CustomMessageWeekView2;

public class CustomMessageActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

	ScrollView scrollView;
	EditText messageEdit;
	CustomMessageWeekView2 weekView;
	CustomMessageHourView2 hourView;
	private TextView confirmButton;
	ListView listView;
	CustomMessageAdapter adapter;
	private LinearLayout emptyView;
	ProgressBar progressBar;
	private ImageView addButton;

	/**
	 * Creates the add button once and reuses it; its id 1001 is how onClick tells it apart from
	 * the confirm button.
	 */
	private void addAddButton() {
		if(addButton == null) {
			int padding = DisplayUtil.dpToPx(getResources(), 10);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrapContent(), wrapContent());
			addButton = new ImageView(getApplicationContext());
			addButton.setLayoutParams(params);
			addButton.setId(1001);
			addButton.setImageResource(R.drawable.ic_add_action);
			addButton.setBackgroundResource(R.drawable.button_pressed_light);
			addButton.setPadding(padding, padding, padding, padding);
			addButton.setOnClickListener(this);
		}
		addActionBarIcon(addButton);
	}

	private void addConfirmButton() {
		// Built lazily and kept, so repeated toggles re-add the same view instead of creating new
		// ones; its id 1000 routes clicks to save.
		if(confirmButton == null) {
			confirmButton = new TextView(getApplicationContext());
			confirmButton.setGravity(Gravity.CENTER);
			confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			confirmButton.setTextColor(Color.WHITE);
			confirmButton.setId(1000);
			confirmButton.setText(R.string.confirm);
			confirmButton.setBackgroundResource(R.drawable.button_pressed_light);
			confirmButton.setOnClickListener(this);
			confirmButton.setPadding(DisplayUtil.dpToPx(getResources(), 10), 0, DisplayUtil.dpToPx(getResources(), 10), 0);
		}
		addActionBarIcon(confirmButton);
	}

	private void requestGenderSelection() {
		String gender = AppPreferences.getString(getApplicationContext(), "customMessageGender");
		// The gender prompt appears only while no gender is stored; its result comes back with
		// request code 1.
		if(StringUtil.isEmpty(gender)) {
			Intent intent = new Intent(CustomMessageActivity2.this, GenderSelectPopup.class);
			startActivityForResult(intent, 1);
		}
	}

	private void toggleView() {
		// Whichever view becomes visible fades in from transparent over 200 ms; the view being
		// hidden is switched off without animation.
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(200);

		// A visible form means the list is shown next: the confirm button is swapped for the add
		// button, and messages are reloaded each time the list returns.
		if(scrollView.getVisibility() == View.VISIBLE) {
			anim.setAnimationListener(new ListShowAnimationListener(this));

			listView.setVisibility(View.VISIBLE);
			listView.startAnimation(anim);

			scrollView.setVisibility(View.GONE);

			removeActionBarIcon(confirmButton);
			setTitle(R.string.custom_message_list);
			addAddButton();
			(new CustomMessageLoadTask2(this)).execute();

		} else {
			anim.setAnimationListener(new AddLayoutShowAnimationListener(this));

			scrollView.setVisibility(View.VISIBLE);
			scrollView.startAnimation(anim);

			listView.setVisibility(View.GONE);
			// The empty view is hidden along with the list so it cannot show over the form.
			emptyView.setVisibility(View.GONE);

			removeActionBarIcon(addButton);
			setTitle(R.string.custom_message_header);
			addConfirmButton();
		}
	}

	private void save() {
		// Checks run in order and stop at the first failure, so an empty message is reported even
		// when week and hour are also empty. Only when all three have text is the save task
		// started.
		if(messageEdit.getText().toString().length() == 0) {
			Toast.makeText(getApplicationContext(), R.string.custom_message_hint, Toast.LENGTH_SHORT).show();
		} else if(weekView.getWeek().length() == 0) {
			Toast.makeText(getApplicationContext(), R.string.custom_message_no_week, Toast.LENGTH_SHORT).show();
		} else if(hourView.getHour().length() == 0) {
			Toast.makeText(getApplicationContext(), R.string.custom_message_no_hour, Toast.LENGTH_SHORT).show();
		} else {
			(new CustomMessageSaveTask2(this)).execute();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		case(1):
			// Leaving the gender prompt with RESULT_CANCELED closes this screen; any other result
			// keeps it open.
			if(resultCode == RESULT_CANCELED) {
				finish();
			}
		break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// In form mode, back returns to the list instead of leaving the activity.
		if(scrollView.getVisibility() == View.VISIBLE) {
			toggleView();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Add and empty-view clicks start a fresh entry by clearing all three inputs before the
		// form is shown.
		case(1001):
		case(R.id.emptyView):
			hourView.clearSelection();
			weekView.clearSelection();
			messageEdit.setText("");
			toggleView();
			break;
		case(1000):
			save();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_message_layout2);
		setTitle(R.string.custom_message_list);
		setHomeButtonEnabled(true);

		scrollView = (ScrollView) findViewById(R.id.addLayout);
		messageEdit = (EditText) findViewById(R.id.message);
		messageEdit.setOnEditorActionListener(this);

		weekView = (CustomMessageWeekView2) findViewById(R.id.week);
		hourView = (CustomMessageHourView2) findViewById(R.id.hour);

		emptyView = (LinearLayout) findViewById(R.id.emptyView);
		emptyView.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.list);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.pbar);

		// Starts in list mode, matching the list title set above.
		addAddButton();

		(new CustomMessageLoadTask2(this)).execute();

		// The load task is started before the prompt, so the list loads whether or not the prompt
		// is needed.
		requestGenderSelection();
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;
		// Only the done action is consumed; returning false for other actions leaves the default
		// editor handling in place.
		if(actionId == EditorInfo.IME_ACTION_DONE) {
			save();
			handled = true;
		}
		return handled;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The form is prefilled from the tapped message's hour, week and text, then shown.
		CustomMessageItem item = (CustomMessageItem) adapter.getItem(position);
		hourView.setHour(item.getHour());
		weekView.setWeek(item.getWeek());
		messageEdit.setText(item.getMessage());
		toggleView();
	}
}
