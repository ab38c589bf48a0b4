/*
 * Shows the settings pages in a ViewPager with three tab labels above it. The starting page comes
 * from the "position" extra. Tapping a label jumps to page 0, 1 or 2. tabLayout is told the
 * adapter's page count and receives page changes as the pager's listener.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixravex.melvora.view.PagerTitleLayout;

public class SettingActivity2 extends BaseActionBarActivity implements View.OnClickListener {

	PagerTitleLayout tabLayout;

	ViewPager pager;
	private SettingPagerAdapter pagerAdapter;

	private TextView lockscreenTab;
	private TextView messageTab;
	private TextView othersTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout2);
		setTitle(R.string.config_title);
		showBackButton(true);

		lockscreenTab = (TextView) findViewById(R.id.tab_lockscreen);
		lockscreenTab.setOnClickListener(this);
		messageTab = (TextView) findViewById(R.id.tab_message);
		messageTab.setOnClickListener(this);
		othersTab = (TextView) findViewById(R.id.tab_others);
		othersTab.setOnClickListener(this);

		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new SettingPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// getIntExtra falls back to 0, the first page, when "position" is missing.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));

		tabLayout = (PagerTitleLayout) findViewById(R.id.tab);
		tabLayout.setCount(pagerAdapter.getCount());
		pager.setOnPageChangeListener(tabLayout);

	}

	@Override
	public void onClick(View v) {
		// The page indices are fixed here, so they have to match the order of pages in
		// SettingPagerAdapter.
		switch (v.getId()) {
		case R.id.tab_lockscreen:
			pager.setCurrentItem(0);
			break;
		case R.id.tab_message:
			pager.setCurrentItem(1);
			break;
		case R.id.tab_others:
			pager.setCurrentItem(2);
			break;
		}
	}

}
