/*
 * Shows group and member talk rankings as two pages of a ViewPager under a tab strip. onCreate
 * binds the views and sets a 10dp page margin. It then builds the pager at once if the "isLogon"
 * flag is set, and otherwise asks LogonHelper to run logon with a result listener. Results from
 * started activities are forwarded to the active Session.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melvora.Session;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.LogonHelper;
import com.ixravex.melvora.view.PagerTitleLayout;

public class TalkRankingActivity extends BaseActivity implements View.OnClickListener {

    private TextView groupRankingTab,
                    memberRankingTab;
    private PagerTitleLayout tabLayout;
    private ViewPager pager;

    private TalkRankingPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_ranking_layout);
        setTitle(R.string.talk_ranking_title);
        setHomeAsUpEnabled(true);

        groupRankingTab = (TextView) findViewById(R.id.groupRanking);
        memberRankingTab = (TextView) findViewById(R.id.memberRanking);

        tabLayout = (PagerTitleLayout) findViewById(R.id.tab);
        // Two tabs, matching the two page indexes, 0 and 1, that onClick selects.
        tabLayout.setCount(2);

        pager = (ViewPager) findViewById(R.id.pager);
        // dpToPx turns the 10dp margin into pixels for the current screen density before it is
        // given to the pager.
        pager.setPageMargin(DisplayUtil.dpToPx(getResources(), 10));

        checkLogonAndLoad();
    }

    private void checkLogonAndLoad() {
        final Context mContext = getApplicationContext();
        // The "isLogon" flag decides the path: set means the pager is built now; unset means logon
        // is requested first.
        if (FlagPrefs.getFlag(mContext, "isLogon")) {
            setupPager();
        } else {
            LogonHelper.requireLogon(this, new LogonResultListener(this));
        }
    }

    /**
     * The tab click listeners are attached only here, so the tabs do nothing until the pager is
     * built. The tab strip is also registered to receive the pager's page-change events.
     */
    final void setupPager() {
        groupRankingTab.setOnClickListener(this);
        memberRankingTab.setOnClickListener(this);

        adapter = new TalkRankingPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(tabLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        } catch (NullPointerException npe){
            // no active session
        }
    }

    /**
     * groupRanking selects page 0 and memberRanking page 1; clicks from any other view are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.groupRanking:
                pager.setCurrentItem(0);
                break;
            case R.id.memberRanking:
                pager.setCurrentItem(1);
                break;
        }
    }
}
