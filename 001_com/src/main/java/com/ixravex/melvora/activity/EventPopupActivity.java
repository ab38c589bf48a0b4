/*
 * Shows the events passed in through the intent as swipeable pages. A title and an optional action
 * button follow the selected page. The events arrive as a wrapped Parcelable in eventsParcels and
 * are unwrapped once in setupPager. The same list backs both the pager adapter and this page
 * listener, so the pager's current index picks the event for the title, the button and openEvent.
 * Closing can first stamp every event with a hide time in Realm when the don't-show-again box is
 * checked.
 */
package com.ixravex.melvora.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.PackageUtils;
import com.ixravex.melvora.fragment.EventFragment;
import com.ixravex.melvora.internal.widget.ViewPagerIndicator;
import com.ixravex.melvora.model.MainEvent;

import io.realm.Realm;

import org.parceler.Parcels;

import java.util.ArrayList;

public class EventPopupActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    ViewPager eventPager;
    TextView checkText;
    ImageView checkIcon;
    TextView titleView;
    TextView moveButton;
    ViewPagerIndicator pagerIndicator;
    /**
     * Flipped by toggleDontShowAgain and read only on close; it starts unchecked, so closing
     * without touching the box writes nothing to Realm.
     */
    private boolean dontShowAgain = false;

    private ArrayList<MainEvent> events;

    /**
     * Holds the wrapped event list and must be filled from the launch extras before setupPager
     * runs.
     */
    Parcelable eventsParcels;

    void setupPager() {
        events = Parcels.unwrap(eventsParcels);
        // With no events there is nothing to page through, so the screen closes before any view is
        // bound to the list.
        if(events == null || events.size() == 0) {
            finish();
            return;
        }
        pagerIndicator.setCount(events.size());
        eventPager.addOnPageChangeListener(pagerIndicator);
        eventPager.addOnPageChangeListener(this);
        eventPager.setAdapter(new EventPagerAdapter(getSupportFragmentManager(), events));
        Glide.with(getApplicationContext()).load(R.drawable.checkbox_event_n).into(checkIcon);
        // Selecting page 0 by hand fills the title and button for the first event before any
        // swipe, since setting the adapter does not report the starting page to these listeners.
        this.onPageSelected(0);
        pagerIndicator.onPageSelected(0);
    }

    void markHiddenAndClose(){
        // Each event gets a hide timestamp and is upserted inside one transaction, so the whole
        // list is saved together; the screen closes whether or not the box was checked.
        if (dontShowAgain) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            for (MainEvent event : events) {
                event.setHideTimestamp(System.currentTimeMillis());
                realm.copyToRealmOrUpdate(event);
            }
            realm.commitTransaction();
            realm.close();
        }
        finish();
    }

    void openEvent(){
        MainEvent event = events.get(eventPager.getCurrentItem());
        String packageName = event.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (TextUtils.isEmpty(packageName)) {
            intent.setData(Uri.parse(event.getUrl()));
        }else{
            if (PackageUtils.isInstalled(getApplicationContext(), packageName)) {
                intent.setData(Uri.parse(event.getUrl()));
                intent.setPackage(packageName);
            }else{
                intent.setData(Uri.parse("market://details?id=" + packageName));
            }
        }

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device can open this link.
        }
    }

    void toggleDontShowAgain() {
        dontShowAgain = !dontShowAgain;

        Glide.with(getApplicationContext())
                .load(dontShowAgain ? R.drawable.checkbox_event_p : R.drawable.checkbox_event_n)
                .transition(GenericTransitionOptions.with(R.anim.alpha_in))
                .into(checkIcon);

        // The text colour mirrors the checkbox: main colour when checked, description colour when
        // not.
        checkText.setTextColor(getResources().getColor(dontShowAgain ? R.color.main_color : R.color.discrip_color));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        MainEvent event = events.get(position);

        titleView.setText(event.getTitle());
        // The button needs both a URL and a label, and it is removed from layout if either is
        // empty, so a tap reaches openEvent only for pages that have a URL.
        if(TextUtils.isEmpty(event.getUrl()) || TextUtils.isEmpty(event.getButtonText())){
            moveButton.setVisibility(View.GONE);
        } else{
            moveButton.setVisibility(View.VISIBLE);
            moveButton.setText(event.getButtonText());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds one EventFragment per page, each holding its own wrapped event for that position; the
     * adapter shares the activity's list, so the page count follows its size.
     */
    private static class EventPagerAdapter extends FragmentPagerAdapter{
        private ArrayList<MainEvent> events;
        public EventPagerAdapter(FragmentManager fm, ArrayList<MainEvent> events) {
            super(fm);
            this.events =events;
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public Fragment getItem(int position) {
            return EventFragment.builder().setEventParcel(Parcels.wrap(events.get(position))).build();
        }
    }

}
