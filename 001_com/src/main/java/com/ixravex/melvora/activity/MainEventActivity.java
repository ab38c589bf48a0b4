/*
 * Shows the event list passed in as an extra in a pager, and each page change updates the title
 * and the action button below it. The button opens the current event's link, either in its own app
 * or via the store. close() either just finishes or first stores every event with a hide time in
 * Realm.
 */
package com.ixravex.melvora.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.MainEventFragment_;
import com.ixravex.melvora.model.MainEvent;
import com.ixravex.melvora.util.ApplicationUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import io.realm.Realm;

import java.util.List;

/**
 * Event popup over Main: pages through the events, shows the current one's title and button,
 * and can hide every listed event for a week.
 */
@EActivity(R.layout.main_event_activity)
public class MainEventActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Extra
    List<MainEvent> events;

    @ViewById
    ViewPager eventPager;
    @ViewById
    TextView title;
    @ViewById
    TextView move;
    @ViewById
    CheckBox dontShowAgain;

    @AfterViews
    void init() {
        // With no events there is nothing to page through, so the screen closes at once; finish()
        // does not end this method, hence the return.
        if (events == null || events.isEmpty()) {
            finish();
            return;
        }
        eventPager.addOnPageChangeListener(this);
        // Only the visible page's fragment is resumed, and the others stay at a lower lifecycle
        // state.
        eventPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return MainEventFragment_.builder().event(events.get(position)).build();
            }

            @Override
            public int getCount() {
                return events.size();
            }
        });
        // ViewPager doesn't report the initial page to its listener, so the first event's title
        // and button are filled in by hand.
        onPageSelected(0);
    }

    @Click
    void move() {
        MainEvent event = events.get(eventPager.getCurrentItem());
        String packageName = event.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (TextUtils.isEmpty(packageName)) {
            intent.setData(Uri.parse(event.getUrl()));
        } else if (ApplicationUtil.isInstalledApplication(app, packageName)) {
            intent.setData(Uri.parse(event.getUrl()));
            intent.setPackage(packageName);
        } else {
            intent.setData(Uri.parse("market://details?id=" + packageName));
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device can open this link.
        }
    }

    /**
     * With the box ticked, every listed event is stored with the time it was hidden, so Main
     * leaves it out for a week.
     */
    @Click
    void close() {
        if (dontShowAgain.isChecked()) {
            Realm realm = Realm.getDefaultInstance();
            // All events are written in one transaction, including pages never viewed;
            // copyToRealmOrUpdate inserts each one or replaces the stored row with the same
            // primary key.
            realm.beginTransaction();
            for (MainEvent event : events) {
                // The time is read once per event, so entries can differ by a millisecond or so,
                // and the objects in the events list are changed as well.
                event.setHideTimestamp(System.currentTimeMillis());
                realm.copyToRealmOrUpdate(event);
            }
            realm.commitTransaction();
            realm.close();
        }
        finish();
    }

    /**
     * Required by the listener interface; scrolling itself needs no handling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The button shows only when the event has both a link and a button text.
        MainEvent event = events.get(position);
        title.setText(event.getTitle());
        if (TextUtils.isEmpty(event.getUrl()) || TextUtils.isEmpty(event.getButtonText())) {
            move.setVisibility(View.GONE);
        } else {
            move.setVisibility(View.VISIBLE);
            move.setText(event.getButtonText());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
