/*
 * Shows a schedule with one month per page in a pager that starts at page 50000, so a page's
 * distance from 50000 is its month offset. The schedule language is an index into
 * ScheduleLanguagePopup's parallel code and flag arrays, kept in IntPrefs under scheduleLanguage.
 * Choosing a new one through the popup updates the flag and code, empties cache and refreshes the
 * pages. The grid or list type is kept under scheduleType and shown by two toggle buttons. The
 * screen closes at once when the isCustomIdol flag is set, and the static deleteOldFiles prunes
 * the schedule cache folder.
 */
package com.ixravex.melvora;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.icon.ConfigArrowIcon;
import com.ixravex.melvora.popup.ScheduleLanguagePopup;
import com.ixravex.melvora.popup.ScheduleReportPopup2;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.IntPrefs;
import com.ixravex.melvora.util.StorageUtil;
import com.ixravex.melvora.view.SwipableViewPager;

import java.io.File;
import java.util.HashMap;

public class ScheduleActivity2 extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private ConfigArrowIcon leftArrow, rightArrow;
	private TextView monthText;
	private ImageView countryIcon, gridButton, listButton;
	private SwipableViewPager pager;
	private SchedulePagerAdapter pagerAdapter;
	private TextView reportButton;

	String language;

	@SuppressLint("UseSparseArrays")
	HashMap cache = new HashMap<>();
	/**
	 * -1 means no type applied yet, so the first setScheduleType call with 0 or 1 always takes
	 * effect.
	 */
	int scheduleType = -1;

	public static void deleteOldFiles(Context context) {
		// listFiles returns null when the folder is missing or cannot be read; that case and an
		// empty folder both return early.
		File[] cacheFiles = StorageUtil.getScheduleCacheDir(context).listFiles();
		if (cacheFiles == null || cacheFiles.length == 0)
			return;

		for (File cache : cacheFiles) {
			// 1000*60*60*24 is 86,400,000 ms, one day, and fits in an int; a file last modified 25
			// hours ago is deleted, and one from 23 hours ago is kept.
			if (System.currentTimeMillis() - cache.lastModified() > 1000 * 60 * 60 * 24) {
				cache.delete();
			}
		}
	}

	public void setScheduleType(int value) {
		// A value equal to the current one does nothing, not even a save. Otherwise the type is
		// stored first; 0 highlights the grid button and 1 the list button, each swapping icons
		// and red and white backgrounds, while any other value is stored but restyles nothing.
		if (scheduleType != value) {
			scheduleType = value;
			IntPrefs.putInt(this.getApplicationContext(), "scheduleType",
					value);
			switch (value) {
			case 0:
				gridButton.setSelected(true);
				gridButton.setBackgroundResource(R.drawable.circle_bg_red);
				ImageLoader
						.getInstance()
						.displayImage("drawable://2130837795",
								gridButton);
				listButton.setSelected(false);
				listButton.setBackgroundResource(R.drawable.circle_bg_white);
				ImageLoader.getInstance().displayImage(
						"drawable://2130837796",
						listButton);
				break;
			case 1:
				gridButton.setSelected(false);
				gridButton.setBackgroundResource(R.drawable.circle_bg_white);
				ImageLoader
						.getInstance()
						.displayImage("drawable://2130837794",
								gridButton);
				listButton.setSelected(true);
				listButton.setBackgroundResource(R.drawable.circle_bg_red);
				ImageLoader.getInstance().displayImage(
						"drawable://2130837797",
						listButton);
				break;
			}
			// The adapter refresh lets the pages redraw for the new type.
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the language popup; the chosen index is read back from IntPrefs, not from
		// the result intent.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			int language = IntPrefs.getInt(this.getApplicationContext(), "scheduleLanguage");
			ImageLoader.getInstance().displayImage(
					"drawable://" + ScheduleLanguagePopup.flagIcons[language],
					countryIcon);

			this.language = ScheduleLanguagePopup.languageCodes[language];
			// Entries gathered under the old language are dropped before the pages refresh.
			cache.clear();
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left:
			// The arrows move one page, which is one month, with animation; id 1 is the report
			// button made in onCreate.
			pager.setCurrentItem(pager.getCurrentItem() - 1, true);
			break;
		case R.id.right:
			pager.setCurrentItem(pager.getCurrentItem() + 1, true);
			break;
		case R.id.country:
			Intent intent = new Intent(this, ScheduleLanguagePopup.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.grid:
			setScheduleType(0);
			break;
		case R.id.list:
			setScheduleType(1);
			break;

		case 1: {
			Intent reportIntent = new Intent(this, ScheduleReportPopup2.class);
			startActivity(reportIntent);
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_layout2);
		setTitle(R.string.schedule);
		setActionBarIcon(R.drawable.ic_actionbar_schedule);
		setHomeButtonEnabled(true);

		// With the isCustomIdol flag set, the screen shows a toast and closes before any view is
		// looked up.
		if (FlagPrefs.getBoolean(getApplicationContext(), "isCustomIdol")) {
			Toast.makeText(this.getApplicationContext(), R.string.not_available_for_custom_idol, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		int language = IntPrefs.getInt(this.getApplicationContext(), "scheduleLanguage");
		// A negative stored index is treated as unset. The language string resource is matched
		// against the code list, and the first match is stored; if nothing matches, index 1 is
		// stored and used.
		if (language < 0) {
			String english = getString(R.string.language);
			for (int i = 0; i < ScheduleLanguagePopup.languageCodes.length; i++)
				if (english.equals(ScheduleLanguagePopup.languageCodes[i])) {
					language = i;
					IntPrefs.putInt(this.getApplicationContext(), "scheduleLanguage",
							language);
					break;
				}
		}
		if (language < 0) {
			IntPrefs.putInt(this.getApplicationContext(), "scheduleLanguage", 1);
			language = 1;
		}
		this.language = ScheduleLanguagePopup.languageCodes[language];

		leftArrow = (ConfigArrowIcon) findViewById(R.id.left);
		leftArrow.setOnClickListener(this);
		// Only the left arrow gets an angle (-135); the right arrow keeps its default.
		leftArrow.setAngle(-135);
		leftArrow.setColor(Color.rgb(180, 179, 175));

		rightArrow = (ConfigArrowIcon) findViewById(R.id.right);
		rightArrow.setOnClickListener(this);
		rightArrow.setColor(Color.rgb(180, 179, 175));

		monthText = (TextView) findViewById(R.id.month);

		countryIcon = (ImageView) findViewById(R.id.country);
		countryIcon.setOnClickListener(this);
		ImageLoader.getInstance().displayImage(
				"drawable://" + ScheduleLanguagePopup.flagIcons[language],
				countryIcon);

		gridButton = (ImageView) findViewById(R.id.grid);
		gridButton.setOnClickListener(this);

		listButton = (ImageView) findViewById(R.id.list);
		listButton.setOnClickListener(this);

		pager = (SwipableViewPager) findViewById(R.id.pager);
		pager.setEnabled(true);
		pagerAdapter = new SchedulePagerAdapter(this,
				getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		// Starting in the middle leaves 50000 pages to swipe back and forward. The listener is set
		// before this jump, so the jump's selection reaches onPageSelected and fills the month
		// label.
		pager.setCurrentItem(50000);
		
		reportButton = new TextView(getApplicationContext());
		reportButton.setGravity(Gravity.CENTER);
		reportButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		reportButton.setTextColor(Color.WHITE);
		reportButton.setId(1);
		reportButton.setText(R.string.report);
		reportButton.setBackgroundResource(R.drawable.button_pressed_light);
		reportButton.setOnClickListener(this);
		reportButton.setPadding(DisplayUtil.dpToPx(getResources(), 10), 0,
				DisplayUtil.dpToPx(getResources(), 10), 0);
		// The report button gets id 1 so onClick can route it, and it is the only action-bar icon
		// added here.
		addActionBarIcon(reportButton);

		// The stored type is applied last because setScheduleType needs gridButton, listButton and
		// pagerAdapter to exist.
		setScheduleType(IntPrefs.getInt(this.getApplicationContext(), "scheduleType"));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	// 중앙 페이지(50000)로부터의 차이를 월 단위로 표시한다.
	@Override
	public void onPageSelected(int position) {
		// Example: page 50003 passes 3 and page 49999 passes -1 as the month offset.
		monthText.setText(DateUtil.format("yyyy.MM", position - 50000, 2));
	}
}
