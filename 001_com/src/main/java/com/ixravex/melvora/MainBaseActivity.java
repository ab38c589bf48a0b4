package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixravex.melvora.activity.ItemShopActivity_;
import com.ixravex.melvora.view.ConfigMenuItemView2;

/**
 * Main menu of the older version. MainActivity2_ binds the menu items after setContentView and
 * sends their clicks to the open* methods below. The store opens the current
 * app's shop.
 */
public class MainBaseActivity extends BaseActivity2 {

    ConfigMenuItemView2 recommendMenu;
    ConfigMenuItemView2 configMenu;
    ConfigMenuItemView2 noticeMenu;
    ConfigMenuItemView2 storeMenu;
    ConfigMenuItemView2 informationMenu;
    ConfigMenuItemView2 profileMenu;
    ConfigMenuItemView2 lockscreenMenu;
    ConfigMenuItemView2 messageMenu;
    RecyclerView serviceList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout2);
    }

    void afterViews() {
        serviceList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Opens the settings screen on the given tab (0 lock screen, 1 message, 2 others).
     */
    void openSettings(int position) {
        startActivity(new Intent(this, SettingActivity2.class).putExtra("position", position));
    }

    void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    void openNotice() {
        startActivity(new Intent(this, NoticeActivity_.class));
    }

    void openStore() {
        startActivity(new Intent(this, ItemShopActivity_.class));
    }

    void openInformation() {
        startActivity(new Intent(this, InformationActivity2.class));
    }

    /**
     * Lets the user share the app's store page.
     */
    void openRecommend() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }
}
