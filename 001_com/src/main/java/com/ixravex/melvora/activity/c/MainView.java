package com.ixravex.melvora.activity.c;

import android.content.Intent;

import com.ixravex.melvora.model.MainBanner;

import java.util.List;

/**
 * The older main screen as its presenter sees it.
 */
public interface MainView {

    void showBanners(List<MainBanner> banners);

    void showForcedUpdate();

    void startActivity(Intent intent);

    void finish();
}
