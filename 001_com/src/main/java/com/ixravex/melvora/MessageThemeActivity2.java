/*
 * Activity where the user picks a message form from the pages of a ViewPager filled by
 * MessageThemePagerAdapter with TalkMessageFragment pages. Seven icon views jump the pager to
 * pages 0 to 6, and a PagerTitleLayout tab strip follows the pager through the three page-change
 * callbacks. The start page comes from the "position" intent extra, falling back to the int stored
 * under "messageForm". The confirm button in the action bar broadcasts a "messageForm" intent with
 * the current page index under "des" and closes the activity, but only when that page's fragment
 * answers canApply() with true.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.fragment.TalkMessageFragment;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.IntPrefs;
import com.ixravex.melvora.view.PagerTitleLayout;

public class MessageThemeActivity2 extends BaseActionBarActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Index i is drawn on the icon view that onClick maps to page i, so this order must match the
     * setCurrentItem indices there.
     */
    public static final int[] shareIcons = {
            R.drawable.icon_wordballoon,
            R.drawable.icon_kakaotalk,
            R.drawable.icon_line,
            R.drawable.icon_facebook_messenger,
            R.drawable.icon_mypeople,
            R.drawable.icon_between,
            R.drawable.icon_wechat};

    private PagerTitleLayout pagerTitle;

    private ImageView balloonView;
    private ImageView kakaoView;
    private ImageView lineView;
    private ImageView facebookView;
    private ImageView mypeopleView;
    private ImageView betweenView;
    private ImageView wechatView;

    private MessageThemePagerAdapter pagerAdapter;
    private ViewPager pager;
    private TextView confirmButton;

    @Override
    public void onClick(View v) {
        // The ids tested are 1, which onCreate gives the confirm button with setId(1), and the
        // layout ids of the seven icon views.
        switch (v.getId()) {
            // confirm button
            case 1:
                int position = pager.getCurrentItem();
                // If canApply() is false nothing happens and the activity stays open. Example:
                // confirming on page 2 sends "des" = 2 and then finishes.
                if (((TalkMessageFragment) pagerAdapter.getItem(position)).canApply()) {
                    Intent i = new Intent("messageForm");
                    i.putExtra("des", position);
                    // The chosen index leaves this screen only through this broadcast, since
                    // finish() follows at once and no activity result is set.
                    sendBroadcast(i);
                    finish();
                }
                break;
            case R.id.balloon:
                pager.setCurrentItem(0);
                break;
            case R.id.kakao:
                pager.setCurrentItem(1);
                break;
            case R.id.line:
                pager.setCurrentItem(2);
                break;
            case R.id.facebook:
                pager.setCurrentItem(3);
                break;
            case R.id.mypeople:
                pager.setCurrentItem(4);
                break;
            case R.id.between:
                pager.setCurrentItem(5);
                break;
            case R.id.wechat:
                pager.setCurrentItem(6);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_theme_layout2);
        setTitle(R.string.message_form);
        setHomeAsUpEnabled(true);

        balloonView = (ImageView) findViewById(R.id.balloon);
        balloonView.setOnClickListener(this);
        ImageLoader.getInstance().displayImage("drawable://" + shareIcons[0], balloonView);

        kakaoView = (ImageView) findViewById(R.id.kakao);
        kakaoView.setOnClickListener(this);
        ImageLoader.getInstance().displayImage("drawable://" + shareIcons[1], kakaoView);

        lineView = (ImageView) findViewById(R.id.line);
        lineView.setOnClickListener(this);
        ImageLoader.getInstance().displayImage("drawable://" + shareIcons[2], lineView);

        facebookView = (ImageView) findViewById(R.id.facebook);
        facebookView.setOnClickListener(this);
        ImageLoader.getInstance().displayImage("drawable://" + shareIcons[3], facebookView);

        mypeopleView = (ImageView) findViewById(R.id.mypeople);
        mypeopleView.setOnClickListener(this);
        ImageLoader.getInstance().displayImage("drawable://" + shareIcons[4], mypeopleView);

        betweenView = (ImageView) findViewById(R.id.between);
        betweenView.setOnClickListener(this);
        ImageLoader.getInstance().displayImage("drawable://" + shareIcons[5], betweenView);

        wechatView = (ImageView) findViewById(R.id.wechat);
        wechatView.setOnClickListener(this);
        ImageLoader.getInstance().displayImage("drawable://" + shareIcons[6], wechatView);

        pager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new MessageThemePagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // With N pages the limit is N - 1, so every page stays created and swiping never rebuilds
        // a fragment.
        pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);

        // The "position" extra wins when present; otherwise the value IntPrefs returns for
        // "messageForm" is used.
        int position = getIntent().getIntExtra("position", IntPrefs.getInt(getApplicationContext(), "messageForm"));
        pager.setCurrentItem(position);

        pagerTitle = (PagerTitleLayout) findViewById(R.id.tab);
        pagerTitle.setCount(pagerAdapter.getCount());
        pagerTitle.setColor(getResources().getColor(R.color.config_bg2));

        // Registered only after the first setCurrentItem and after pagerTitle is assigned, so the
        // callbacks never reach a null pagerTitle and the start page does not trigger onSelected.
        pager.setOnPageChangeListener(this);

        // Built in code, not from a layout; its id of 1 sends its clicks to the first case in
        // onClick, with 10 dp of horizontal padding.
        confirmButton = new TextView(getApplicationContext());
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        confirmButton.setTextColor(0xffffffff);
        confirmButton.setId(1);
        confirmButton.setText(R.string.confirm);
        confirmButton.setBackgroundResource(R.drawable.button_pressed_light);
        confirmButton.setOnClickListener(this);
        confirmButton.setPadding(DisplayUtil.dpToPx(getResources(), 10), 0, DisplayUtil.dpToPx(getResources(), 10), 0);

        addActionBarIcon(confirmButton);
    }

    /**
     * These scroll callbacks only forward to pagerTitle, keeping the tab indicator in step with
     * the pager.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        pagerTitle.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pagerTitle.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        pagerTitle.onPageSelected(position);
        // Tells the newly selected page it was selected; any exception, including a failed cast,
        // is swallowed, so page changes go on regardless.
        try {
            ((TalkMessageFragment) pagerAdapter.getItem(position)).onSelected();
        } catch (Exception e) {
        }
    }
}
