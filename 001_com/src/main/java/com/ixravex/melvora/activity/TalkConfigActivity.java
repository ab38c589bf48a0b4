/*
 * Settings screen with two tabs, a room list and other settings, shown in a ViewPager. init first
 * sends the user to TalkDescriptionActivity and closes if the saved user name or message gender is
 * empty, or the description was never completed. It then makes sure a main TalkRoom exists in
 * Realm, builds the pager, and selects the tab named by a view intent, both on launch and on later
 * intents.
 */
package com.ixravex.melvora.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.google.android.material.tabs.TabLayout;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.TalkConfigEtcFragment_;
import com.ixravex.melvora.fragment.TalkConfigRoomFragment_;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PrefUtil;

import io.realm.Realm;

public class TalkConfigActivity extends BaseActivity {

  /**
   * Holds the last tab picked from an intent and keeps its value when a later intent names no
   * valid tab.
   */
  int tab = 0;

  ViewPager talkPager;
  TabLayout talkTab;

  PrefUtil prefUtil;

  void init(){
    // The screen only opens once the description flow has stored a name and gender and marked
    // itself complete.
    if(TextUtils.isEmpty(prefUtil.getString("userName"))
        || TextUtils.isEmpty(prefUtil.getString("customMessageGender"))
        || !prefUtil.getBoolean("completeTalkDescription")){
      TalkDescriptionActivity_.intent(this).start();
      finish();
      return;
    }

    // The instance is closed right after the check, and the query result is not used afterwards.
    Realm realm = Realm.getDefaultInstance();
    Optional.ofNullable(
        realm
            .where(TalkRoom.class)
            .equalTo("isMain", true)
        .findFirst())
        .executeIfAbsent(() -> TalkRoom.updateOrCreateMainRoom(this.app));

    realm.close();

    setToolbarTitle(R.string.config_talk);

    talkPager.setPageMargin(DisplayUtil.dpToPx(getResources(), 10));
    talkPager.setPageMarginDrawable(new ColorDrawable(Color.parseColor("#e5e5e5")));
    talkPager.setAdapter(new TalkAdapter(getApplicationContext(), getSupportFragmentManager()));
    // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
    talkPager.setOffscreenPageLimit(2);
    talkTab.setupWithViewPager(talkPager);

    checkIntent(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The intent is stored so later getIntent calls return the new one, not the one that first
    // launched the screen.
    setIntent(intent);
    checkIntent(intent);
  }

  private void checkIntent(Intent intent){
    // For example, a VIEW intent with path /talk and query tab=1 selects the second tab. A
    // non-numeric value becomes empty through safe and leaves tab unchanged, and ViewPager clamps
    // out-of-range values to 0 or 1.
    Optional.ofNullable(intent)
        .filter(i -> Intent.ACTION_VIEW.equals(i.getAction()))
        .map(Intent::getData)
        .filter(data -> "/talk".equals(data.getPath()))
        .map(data -> data.getQueryParameter("tab"))
        .map(Function.Util.safe(Integer::parseInt))
        .ifPresent(t -> tab = t);
    talkPager.setCurrentItem(tab);
  }

  private static class TalkAdapter extends FragmentPagerAdapter {

    private static final int[] TITLE_RES = {
        R.string.config_talk_tab_list,
        R.string.config_talk_tab_config
    };

    private Context context;

    TalkAdapter(Context context, FragmentManager fm) {
      super(fm);
      this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
      switch (position){
        case 0: return TalkConfigRoomFragment_.builder().build();
        case 1: return TalkConfigEtcFragment_.builder().build();
      }
      // Positions other than 0 and 1 return a blank fragment, though getCount limits the pager to
      // two.
      return new Fragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Titles are indexed by position, so TITLE_RES must stay in the same order as the cases in
      // getItem.
      return context.getString(TITLE_RES[position]);
    }

    @Override
    public int getCount() {
      return TITLE_RES.length;
    }
  }
}
