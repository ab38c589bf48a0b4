package com.ixravex.melvora.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.FanLetterBoxFragment;
import com.ixravex.melvora.fragment.FanLetterInboxFragment_;
import com.ixravex.melvora.fragment.FanLetterOutboxFragment_;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.model.fanletter.FanLetterMainBadge;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.Preferences;

import java.util.HashMap;

/**
 * Fan letter box with two tabs, outbox first and inbox second. The outbox title shows a count and
 * the inbox title a "new" image, both loaded from the server.
 */
public class FanLetterInboxActivity extends BaseActivity {

    ViewPager viewPager;
    View indicatorView;
    TabLayout tabLayout;

    ApiClient apiClient;
    Preferences settings;

    /**
     * -1 lets the server decide the inbox badge, 0 clears it and 1 shows it. Any other value
     * leaves it alone.
     */
    int initialTab = -1;

    private InboxPagerAdapter pagerAdapter;

    void setupViews() {
        // Starts the forwarded screen before this one finishes its own setup, so this screen stays
        // beneath it.
        if (moveToIntent != null) {
            startActivity(moveToIntent);
        }

        setProgressVisible(true);
        setToolbarTitle(getString(R.string.fanletter_inbox));

        pagerAdapter = new InboxPagerAdapter(getApplicationContext(), getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(DisplayUtil.dpToPx(getResources(), 10));

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // getFragment only knows fragments created through getItem. After a state restore
                // the pager can reuse saved fragments without calling it, so this may be null, and
                // the instanceof check then skips the call.
                Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
                if (fragment instanceof FanLetterBoxFragment) {
                    ((FanLetterBoxFragment) fragment).onReselected();
                }
            }
        });

        // half the screen width
        ViewCompat.setX(indicatorView, DisplayUtil.getScreenWidth(getApplicationContext()) >> 1);

        loadOutboxCount();

        switch (initialTab) {
            case -1:
                loadNewBadge();
                break;
            case 0:
                clearNewBadge();
                break;
            case 1:
                showNewBadge();
                break;
        }
    }

    void setOutboxCount(String outboxCount) {
        // Callbacks can arrive after the screen starts finishing. This guard keeps them from
        // touching the adapter then.
        if (!isFinishing()) {
            pagerAdapter.setOutboxCount(outboxCount);
            // Makes the tabs read getPageTitle again so the count appears.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    void loadOutboxCount() {
        apiClient.request("fanletter", "outboxcount", null, new ApiCallback<HashMap<String, String>>(getApplicationContext(), "outboxcount", new TypeReference<ApiResponse<HashMap<String, String>>>() {
        }) {
            @Override
            protected void onSuccess(ApiResponse<HashMap<String, String>> response) {
                // A missing "total_count" gives null, and the outbox title then shows no count.
                String outboxCount = response.getData().get("total_count");
                setOutboxCount(outboxCount);
            }

            // Failures are ignored, and the title stays without a count.
            @Override
            protected void onError(Throwable errorBody) { }
        });
    }

    void loadNewBadge() {
        apiClient.request("fanletter", "isnew", null, new ApiCallback<FanLetterMainBadge>(getApplicationContext(), "isnew", new TypeReference<ApiResponse<FanLetterMainBadge>>() {
        }) {

            @Override
            protected void onSuccess(ApiResponse<FanLetterMainBadge> response) {
                FanLetterMainBadge fanLetterMainBadge = response.getData();
                // A null or empty inbox value means nothing new. This path only ever adds the
                // badge.
                if (!TextUtils.isEmpty(fanLetterMainBadge.getInbox())) {
                    showNewBadge();
                }
            }

            @Override
            protected void onError(Throwable errorBody) { }
        });
    }

    void showNewBadge() {
        if (!isFinishing()) {
            Glide.with(getApplicationContext())
                    .i()
                    .load(R.drawable.ic_myletterstorage_new)
                    .into(badgeTarget);
        }
    }

    void clearNewBadge() {
        if (!isFinishing()) {
            pagerAdapter.setNewBadge(null);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // These tags must match the ones passed in loadOutboxCount and loadNewBadge.
        apiClient.cancel("outboxcount");
        apiClient.cancel("isnew");
        // Stops a pending badge load from reaching the adapter after destroy.
        Glide.clear(badgeTarget);
        super.onDestroy();
    }

    private SimpleTarget<GlideDrawable> badgeTarget = new SimpleTarget<GlideDrawable>() {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            if (!isFinishing()) {
                // ImageSpan draws the drawable at its bounds, so without them the badge would have
                // no size. At density 3.0, 12 dp is 36 px.
                int dim = DisplayUtil.dpToPx(getResources(), 12);
                resource.setBounds(0, 0, dim, dim);
                pagerAdapter.setNewBadge(resource);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    };

    private static class InboxPagerAdapter extends FragmentPagerAdapter {
        private static final int[] titleResIds = {
                R.string.fanletter_inbox_outbox,
                R.string.fanletter_inbox_inbox
        };

        private Context context;
        private Fragment[] fragments = new Fragment[3];
        private String outboxCount;
        private Drawable newBadge;

        public InboxPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        public Fragment getFragment(int position) {
            return fragments[position];
        }

        public void setNewBadge(Drawable newBadge) {
            this.newBadge = newBadge;
        }

        public void setOutboxCount(String outboxCount) {
            this.outboxCount = outboxCount;
        }

        @Override
        public int getCount() {
            return titleResIds.length;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments[position] == null) {
                switch (position) {
                    case 0:
                        fragments[position] = FanLetterOutboxFragment_.builder().build();
                        break;
                    case 1:
                        fragments[position] = FanLetterInboxFragment_.builder().build();
                        break;
                }
            }
            return fragments[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every notifyDataSetChanged rebuilds the pages. Because getItemId is the position,
            // the existing fragments are found again by tag rather than recreated.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = context.getString(titleResIds[position]);

            switch (position) {
                case 0:
                    // For example, a count of "12" gives the title plus " (12)". A null or empty
                    // count gives the bare title.
                    return title + (TextUtils.isEmpty(outboxCount) ? "" : String.format(" (%s)", outboxCount));

                case 1:
                    if (newBadge != null) {
                        // the trailing "new" is drawn as the badge image
                        SpannableString sb = new SpannableString(title + " new");
                        // The span covers the last three characters, the word "new", so the image
                        // replaces it and the space before it stays. For example, a 5-character
                        // title gives 9 characters, with the span from 6 to 9.
                        sb.setSpan(new ImageSpan(newBadge), sb.length() - 3, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return sb;
                    } else {
                        return title;
                    }

                default:
                    return "";
            }
        }
    }
}
