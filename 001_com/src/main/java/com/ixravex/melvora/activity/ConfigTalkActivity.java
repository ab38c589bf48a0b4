/*
 * Shows the talk settings screen as three tabs, after checking its setup conditions. setupViews
 * makes sure a main talk room exists in Realm. It sends the user to the description screen and
 * finishes when a name, a gender or the completed-description flag is missing. Otherwise it starts
 * any pending moveTo intent, attaches a lazily filled TabAdapter to the ViewPager and TabLayout,
 * and selects the tab taken from a deep link. onNewIntent repeats the tab selection and pending
 * launch for later intents.
 */
package com.ixravex.melvora.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.TalkConfigEtcFragment_;
import com.ixravex.melvora.fragment.TalkConfigRoomFragment_;
import com.ixravex.melvora.fragment.TalkConfigRankingFragment_;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.CrashReporter;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PreferenceStore;

import io.realm.Realm;

public class ConfigTalkActivity extends BaseActivity {

    PreferenceStore prefs;
    TabLayout tabLayout;
    ViewPager viewPager;
    View leftMarker;
    View rightMarker;

    /**
     * Changed only by handleIntent and never reset, so an intent with no tab query keeps the last
     * selected index.
     */
    int tabIndex = 0;


    void setupViews() {
        // The Realm instance is opened just for this count and closed right after; when no
        // TalkRoom has isMain true, a main room is created.
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(TalkRoom.class).equalTo("isMain", true).count() == 0) { //메인 톡톡방 없으면
            TalkRoom.updateOrCreateMainRoom(getApplicationContext());
        }
        realm.close();

        boolean noName = TextUtils.isEmpty(prefs.getString("userName"));
        boolean noGender = TextUtils.isEmpty(prefs.getString("customMessageGender"));
        boolean completeDes = prefs.getBoolean("completeTalkDescription");

        // Any one missing item redirects; the return skips the rest of setup, so the pager is
        // never configured on that path.
        if (noName || noGender || !completeDes) {
            ConfigTalkDescriptionActivity_.intentBuilder(this).start();
            finish();
            return;
        }

        if (moveTo != null) {
            // A launch failure is reported rather than thrown, so the tabs are still set up.
            try {
                startActivity(moveTo);
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }
        setToolbarTitle(getString(R.string.config_talk));

        // The 10 dp gap between pages is converted to pixels and filled with a light grey
        // drawable.
        viewPager.setPageMargin(DisplayUtil.dpToPx(getResources(), 10.0F));
        viewPager.setPageMarginDrawable(new ColorDrawable(Color.parseColor("#e5e5e5")));
        viewPager.setAdapter(new TabAdapter(getApplicationContext(), getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        // Parsing the intent before setCurrentItem lets a deep link choose the opening tab.
        handleIntent(getIntent());
        viewPager.setCurrentItem(tabIndex);

        // The markers sit at one third and two thirds of the screen width, e.g. at 360 and 720 px
        // on a 1080 px wide screen.
        ViewCompat.setX(leftMarker, DisplayUtil.getScreenWidth(getApplicationContext()) / 3);
        ViewCompat.setX(rightMarker, DisplayUtil.getScreenWidth(getApplicationContext()) * 2 / 3);
    }

    private void handleIntent(Intent intent) {
        try {
            // Only ACTION_VIEW with path "/talk" changes the tab; for example ".../talk?tab=2"
            // sets tabIndex to 2. A missing or non-numeric tab, or a null path, throws inside the
            // try and leaves tabIndex unchanged.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();

                if (uri != null) {
                    switch (uri.getPath()) {
                        case "/talk":
                            tabIndex = Integer.parseInt(uri.getQueryParameter("tab"));
                            break;
                    }
                }
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing moveTo first means a target from an earlier intent is not started again; only
        // one set while the new intent is applied is launched below.
        moveTo = null;
        setIntent(intent);

        handleIntent(intent);
        viewPager.setCurrentItem(tabIndex);

        if (moveTo != null) {
            try {
                startActivity(moveTo);
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }
    }

    /**
     * Caches one fragment per tab; the title array fixes the tab count at three.
     */
    private static class TabAdapter extends FragmentPagerAdapter {
        private static final int[] titleIds = {R.string.config_talk_tab_list, R.string.config_talk_tab_ranking, R.string.config_talk_tab_config};
        private Fragment[] fragments = new Fragment[titleIds.length];
        private Context context;

        public TabAdapter(Context context, FragmentManager childFragmentManager) {
            super(childFragmentManager);
            this.context = context;
        }


        @Override
        public int getCount() {
            return titleIds.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each position is built once per adapter and reused afterwards; any position other
            // than 0 to 2 fails on the array index.
            if (fragments[position] == null) {
                switch (position) {
                    case 0:
                        fragments[position] = TalkConfigRoomFragment_.builder().build();
                        break;
                    case 1:
                        fragments[position] = TalkConfigRankingFragment_.builder().build();
                        break;
                    case 2:
                        fragments[position] = TalkConfigEtcFragment_.builder().build();
                        break;
                }
            }
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are resolved through the Context passed to the constructor, which is the
            // application context.
            return context.getString(titleIds[position]);
        }
    }
}
