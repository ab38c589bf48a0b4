/*
 * Main screen that chooses at launch between the tutorial, a splash delay and the content list.
 * handleLaunch broadcasts the CLOSE_TUTORIAL action. It then either shows the splash and schedules
 * initMainScreen after 3000 ms, or runs initMainScreen at once when the intent is not a launcher
 * start. initMainScreen either hands off to the tutorial and finishes, or attaches the presenter,
 * builds the grid, banner adapter and close dialog, and then calls onViewReady. After that the
 * presenter drives the screen through showBanners and showForcedUpdate, while onStart and onStop
 * start and stop the banner adapter once it exists.
 */
package com.ixravex.melvora.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.i_2;
import com.mopub.mobileads.MoPubView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.activity.adapter.a.BannerFragmentAdapter;
import com.ixravex.melvora.activity.adapter.a.BannerFragmentFactory;
import com.ixravex.melvora.activity.adapter.MainListAdapter;
import com.ixravex.melvora.activity.b.MainPresenter;
import com.ixravex.melvora.activity.c.MainView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.model.MainBanner;
import com.ixravex.melvora.service.ScreenService_;

import java.util.List;

public class MainActivity3 extends BaseActivity implements MainView {

    ImageView splashImage;

    RelativeLayout contentLayout;

    RecyclerView recyclerView;

    private AlertDialogBuilder closeDialog;

    private MoPubView adView;

    MainPresenter presenter;

    MainListAdapter mainAdapter;

    PreferenceStore preferences;

    private BannerFragmentAdapter bannerAdapter;

    private Handler handler = new Handler();

    // Runs the main screen setup once the splash delay has passed
    private Runnable splashRunnable = this::initMainScreen;

    private void showSplash(){
        i_2.b(getApplicationContext()).i().a(Integer.valueOf(R.drawable.icon_splash)).a(R.anim.alpha_in).a(splashImage);
        // The runnable is kept in a field so onDestroy can remove it if the activity closes during
        // the 3000 ms wait.
        handler.postDelayed(splashRunnable, 3000);
    }

    final void initMainScreen(){
        // The isFinishing check covers a delayed run that arrives after the user has left the
        // screen.
        if(!isFinishing()) {
            // Until the tutorial is marked complete, the lock-screen setting is saved to
            // lockScreenOnTemp and then switched off, with its auto-on time reset to 0. This
            // happens before the screen service and tutorial start and this activity finishes.
            if (!preferences.getBoolean("completeTutorial3")) {
                preferences.putBoolean("lockScreenOnTemp", preferences.getBoolean("lockScreenOn"));
                preferences.putBoolean("lockScreenOn", false);
                preferences.putLong("lockscreenAutoOnTime", 0L);
                ScreenService_.intentBuilder(this).start();
                TutorialActivity3_.intent(this).start();
                finish();
            } else {
                // moveToIntent, when present, is started before any of the main screen setup
                // below.
                if(moveToIntent != null) startActivity(moveToIntent);
                presenter.attachView(this);
                presenter.setAdapters(mainAdapter, mainAdapter);
                presenter.handleIntent(getIntent());
                contentLayout.setVisibility(View.GONE);
                GridLayoutManager layoutManager = new NpaGridLayoutManager(this, 2);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The first item spans both columns and the rest take one each, so
                        // positions 1 and 2 share the second row, and 3 and 4 the third.
                        return position == 0 ? 2 : 1;
                    }
                });
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(mainAdapter);
                bannerAdapter = BannerFragmentFactory.create(getApplicationContext());
                mainAdapter.setBannerAdapter(bannerAdapter);
                mainAdapter.setOnItemClickListener(presenter::onItemClick);
                adView = new MoPubView(this);
                adView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
                adView.loadAd();
                // Once built, this dialog replaces the default back action in onBackPressed;
                // confirm finishes the activity, and the cancel button has no listener.
                closeDialog = new AlertDialogBuilder(this)
                        .setMessage(R.string.main_close_dialog)
                        .setView(adView)
                        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> finish())
                        .setNegativeButton(getString(R.string.cancel), null);
                presenter.onViewReady();
            }
        }
    }

    void handleLaunch(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(options);
        }
        // Sent on every launch; LoginActivity_ listens for this action and calls goToMain.
        sendBroadcast(new Intent("com.ixravex.melvora.activity.MainActivity3.CLOSE_TUTORIAL"));
        Intent intent = getIntent();
        // Only a launcher start (ACTION_MAIN with CATEGORY_LAUNCHER) shows the splash; any other
        // intent, or a null one, goes straight to initMainScreen.
        if (intent != null && Intent.ACTION_MAIN.equals(intent.getAction()) && intent.getCategories() != null && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
            showSplash();
        } else {
            initMainScreen();
        }
    }

    @Override
    public void showBanners(List<MainBanner> banners) {
        if(!isFinishing()) bannerAdapter.setBanners(getSupportFragmentManager(), banners);
    }

    @Override
    public void showForcedUpdate() {
        if(!isFinishing()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this)
                    .setMessage(R.string.forced_update_melvora)
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> presenter.onUpdateConfirm())
                    .setNegativeButton(getString(R.string.later), (dialog, which) -> presenter.onUpdateLater());
            // Marked not cancelable; each button reports the user's choice to the presenter.
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        // closeDialog stays null before initMainScreen builds it and on the tutorial path, and in
        // those cases back behaves normally.
        if(closeDialog == null) {
            super.onBackPressed();
            return;
        }
        closeDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending splash runnable keeps initMainScreen from running after
        // destruction; the null checks cover paths where the ad view or presenter was never set
        // up.
        handler.removeCallbacks(splashRunnable);
        if(adView != null){
            adView.destroy();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.handleIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // bannerAdapter is null until initMainScreen builds it, so start and stop calls made
        // before then are skipped.
        if(bannerAdapter != null) bannerAdapter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(bannerAdapter != null) bannerAdapter.stop();
    }
}
