/*
 * Chat screen for one member. It passes the member id, tutorial flag and instructions to
 * TalkPresenter, which owns the message list through TalkAdapter. The presenter calls back through
 * TalkView to restyle the toolbar, background, send icon and status bar, to scroll, and to open
 * bottom-sheet menus. init binds the presenter, installs the layout manager and forwards every
 * adapter tap and scroll to the presenter, starts ad loading, and only then calls
 * presenter.onInit. Ads are set up only for users whose talk expiry is not above zero. In that
 * case finishWithAd may show an interstitial and finish when it closes; otherwise it finishes at
 * once.
 */
package com.ixravex.melvora.activity;

import android.graphics.PointF;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralin.ads.BannerAd;
import com.talralin.ads.InterstitialAd;
import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.TalkAdapter;
import com.ixravex.melvora.activity.presenter.TalkPresenter;
import com.ixravex.melvora.activity.view.TalkView;
import com.ixravex.melvora.fragment.BottomSheetMenuFragment;
import com.ixravex.melvora.fragment.BottomSheetMenuFragment_;
import com.ixravex.melvora.fragment.TalkInfoFragment;
import com.ixravex.melvora.fragment.TalkInfoFragment_;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.manager.ADxManager;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.util.LogUtil;

import java.util.List;

public class TalkActivity extends BaseActivity implements TalkView {

  /**
   * These extras must be filled before init, which passes them unchanged to presenter.setExtra.
   */
  String memberId;
  boolean isTutorial = false;
  List<TalkMessage> instructions;

  SimpleDraweeView background;
  View toolbarBottomBar;
  View leftBg;
  View rightBg;

  SimpleDraweeView send;
  View order;
  View actionNew;
  EditText messageEdit;

  RecyclerView talkList;

  TalkAdapter adapter;
  TalkPresenter presenter;

  BannerAd adView;
  private InterstitialAd closeAd;
  private SimpleDraweeView config;

  /**
   * Created in init, so scrollToBottom and the scroll listener rely on init having run.
   */
  private LinearLayoutManager layoutManager;

  void init(){
    presenter.setView(this);
    presenter.setAdapter(adapter, adapter);
    presenter.setExtra(memberId, isTutorial, instructions);

    setDetectKeyboard(true);
    // The focus point is set to top centre (x 0.5, y 0) so a focus crop keeps the top edge of the
    // background image in view.
    background.getHierarchy().setActualImageFocusPoint(new PointF(.5f, 0f));

    // Vertical and not reversed, so position 0 is at the top and the newest item is the last
    // position.
    layoutManager = new NpaLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

    adapter.setOnItemClickListener(presenter::onItemClick);
    adapter.setOnItemLongClickListener(presenter::onItemLongClick);
    adapter.setOnIconClickListener(data -> presenter.onIconClick());
    adapter.setOnImageClickListener(presenter::onImageClick);
    adapter.setOnLinkClickListener(presenter::onLinkClick);
    adapter.setOnStatusClickListener(presenter::onStatusClick);

    talkList.setLayoutManager(layoutManager);
    talkList.setAdapter(adapter);
    talkList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only the last fully visible position and the vertical delta are reported. The position
        // is -1 when no item is fully visible, and dy is positive when scrolling toward later
        // items.
        presenter.onScrolled(layoutManager.findLastCompletelyVisibleItemPosition(), dy);
      }
    });

    // Ad loading starts before onInit, but its work runs later in the init callback, so closeAd
    // may still be null when the presenter first acts.
    loadAd();

    presenter.onInit();
  }

  @Override
  public void onDestroy() {
    // Both ads are destroyed only if they were created, since closeAd stays null when ads were
    // skipped.
    Optional.ofNullable(adView).ifPresent(BannerAd::destroy);
    Optional.ofNullable(closeAd).ifPresent(InterstitialAd::destroy);
    presenter.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // super is not called; the presenter decides whether to finish, for example through
    // finishWithAd.
    presenter.onBackPressed();
  }

  @Override
  protected void onKeyboardShown() {
    presenter.onKeyboardShown();
  }

  /**
   * The raw text is handed over as typed; clearing the box is left to the presenter via
   * setMessageEditText.
   */
  void send() { presenter.onSendClick(messageEdit.getText().toString()); }
  void order() { presenter.onOrderClick(); }
  void action() { presenter.onActionClick(); }

  @Override
  public void scrollToBottom() {
    // This targets the last item with a -10000 px offset, so even a message taller than the list
    // is scrolled toward its end rather than showing its top.
    layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount() - 1, -10000);
  }

  @Override
  public void addConfigIcon(int imageRes) {
    // The icon is added to the toolbar once and kept in config; later calls only swap its image.
    if(config == null) addActionItem(config = ActionItem.Image(getApplicationContext(), imageRes, v -> presenter.onConfigClick()));
    else config.setActualImageResource(imageRes);
  }

  @Override
  public void setBackgroundImage(String uri) {
    background.setImageURI(uri);
  }

  @Override
  public void setToolbarBackgroundColor(int color) {
    // 0 selects the default drawables, so a fully transparent colour (also 0) can never be set as
    // a solid colour here.
    if(color == 0) {
      leftBg.setBackgroundResource(R.drawable.layout_toolbar_left_bg);
      rightBg.setBackgroundResource(R.drawable.layout_toolbar_right_bg);
    }
    else {
      leftBg.setBackgroundColor(color);
      rightBg.setBackgroundColor(color);
    }
  }

  @Override
  public void setToolbarBottomBarColor(int color) {
    toolbarBottomBar.setBackgroundColor(color);
  }

  @Override
  public void setBackgroundColor(int color) {
    background.setBackgroundColor(color);
  }

  @Override
  public void setSendIcon(int imageRes) {
    send.setActualImageResource(imageRes);
  }

  @Override
  public void setOrderVisibility(int visibility) {
    order.setVisibility(visibility);
  }

  @Override
  public void setMessageEditText(CharSequence msg) {
    messageEdit.setText(msg);
  }

  @Override
  public void showOrderDialog(List<String> data) {
    // Any failure while building or showing the sheet is logged, and no sheet appears.
    try {
      BottomSheetMenuFragment fragment = BottomSheetMenuFragment_.builder().array(data).build();
      fragment.setOnItemClickListener(presenter::onOrderDialogItemClick);
      fragment.show(getSupportFragmentManager(), fragment.getTag());
    }
    catch (Throwable e) {
      LogUtil.print(e);
    }
  }

  @Override
  public void showActionDialog() {
    try {
      BottomSheetMenuFragment fragment = BottomSheetMenuFragment_.builder().arrayResId(R.array.talk_action).build();
      fragment.setOnItemClickListener(presenter::onActionDialogItemClick);
      fragment.show(getSupportFragmentManager(), fragment.getTag());
    }
    catch (Throwable e) {
      LogUtil.print(e);
    }
  }

  @Override
  public void showComMessageDialog(TalkMessage message) {
    try {
      BottomSheetMenuFragment fragment = BottomSheetMenuFragment_.builder().arrayResId(R.array.talk_message_com).build();
      // The tapped message is captured so the chosen menu index reaches the presenter together
      // with it.
      fragment.setOnItemClickListener(index -> presenter.onComMessageDialogItemClick(message, index));
      fragment.show(getSupportFragmentManager(), fragment.getTag());
    }
    catch (Throwable e) {
      LogUtil.print(e);
    }
  }

  @Override
  public void showMyMessageDialog(TalkMessage message) {
    try {
      BottomSheetMenuFragment fragment = BottomSheetMenuFragment_.builder().arrayResId(R.array.talk_message_mine).build();
      fragment.setOnItemClickListener(index -> presenter.onMyMessageDialogItemClick(message, index));
      fragment.show(getSupportFragmentManager(), fragment.getTag());
    }
    catch (Throwable e) {
      LogUtil.print(e);
    }
  }

  @Override
  public void showInfoDialog(String memberId) {
    try {
      TalkInfoFragment fragment = TalkInfoFragment_.builder().memberId(memberId).build();
      // The class's simple name is used as the fragment tag.
      fragment.show(getSupportFragmentManager(), TalkInfoFragment.class.getSimpleName());
    }
    catch (Throwable e) {
      LogUtil.print(e);
    }
  }

  @Override
  public void setStatusBarColor(int color) {
    Optional.ofNullable(getWindow()).ifPresent(w -> {
      // The system-bar-backgrounds flag must be set and the translucent flag cleared, or
      // setStatusBarColor has no visible effect.
      w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      w.setStatusBarColor(color);
    });
  }

  @Override
  public void finishWithAd() {
    // The interstitial is shown only once it has loaded, and then finish comes from its onAdClosed
    // or onAdFailedToShow. With no ad, or one still loading, the activity finishes immediately.
    Optional.ofNullable(closeAd).filter(InterstitialAd::isLoaded).executeIfPresent(InterstitialAd::show).executeIfAbsent(this::finish);
  }

  @Override
  public void setActionNewVisibility(int visibility) {
    this.actionNew.setVisibility(visibility);
  }

  private void loadAd() {
    // Everything below runs in the callback after the ad manager has initialised, not
    // synchronously in init.
    ADxManager.requestADxInit(this, () -> {
      Optional.ofNullable(BaseApp.getMyInfo())
          .map(User::getTalkExpired)
          .filterNot(expired -> expired > 0)
          .executeIfPresent(b -> {
            adView.setBannerListener(new BannerAd.BannerListener() {
              @Override
              public void onAdError(int errorCode) {
                // On a banner error the banner is hidden so it leaves no blank space.
                adView.setVisibility(View.GONE);
              }

              @Override
              public void onAdLoaded() {}

              @Override
              public void onAdClicked() {}
            });
            adView.loadAd();

            // closeAd is assigned only here, so finishWithAd finds it null for users without ads.
            closeAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
            closeAd.setInterstitialListener(new InterstitialAd.InterstitialListener() {
              @Override
              public void onAdLoaded() {
              }

              @Override
              public void onAdError(int errorCode) {
              }

              @Override
              public void onAdImpression() {
              }

              @Override
              public void onAdClicked() {
              }

              @Override
              public void onAdClosed() {
                // The screen finishes once the user dismisses the ad, completing the flow started
                // by finishWithAd.
                finish();
              }

              @Override
              public void onAdFailedToShow() {
                finish();

              }

            });
            closeAd.loadAd();

          })
          .executeIfAbsent(() -> adView.setVisibility(View.GONE));
    });
  }
}
