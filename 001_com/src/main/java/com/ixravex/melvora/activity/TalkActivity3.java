/*
 * Chat screen that serves as the view for TalkPresenter3. It builds the message list, passes user
 * actions, scroll events and keyboard changes to the presenter, and draws whatever the presenter
 * requests through the TalkView3 callbacks. initialize() hands the presenter the talk id, the
 * read-only flag, the restored messages and the layout manager, wires the adapter's click
 * listeners, and calls presenter.start() last. Keyboard visibility is worked out on each global
 * layout pass from the visible window frame. Ads load only for users whose getTalkExpired() is not
 * positive, and onDestroy releases the ads, the layout listener and the presenter.
 */
package com.ixravex.melvora.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcelable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.i_2;
import com.mopub.mobileads.DefaultBannerAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.ixravex.melvora.MelvoraApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.adapter.TalkAdapter;
import com.ixravex.melvora.activity.presenter.TalkPresenter3;
import com.ixravex.melvora.activity.view.TalkView3;
import com.ixravex.melvora.fragment.ChoiceDialogBuilder;
import com.ixravex.melvora.fragment.ChoiceDialogFragment;
import com.ixravex.melvora.fragment.ImageViewerFragment;
import com.ixravex.melvora.fragment.ImageViewerBuilder;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItemFactory;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.util.CrashReporter;
import com.ixravex.melvora.util.DisplayUtil;

import org.parceler.Parcels;

import java.util.ArrayList;

public class TalkActivity3 extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, TalkView3
{

    ViewGroup rootView;
    ImageView backgroundImage;
    EditText messageInput;
    ImageView secondaryImage;
    ImageView thumbnailImage;
    ImageView photoImage;
    RecyclerView messageList;
    InputMethodManager inputMethodManager;
    TalkAdapter adapter;
    TalkPresenter3 presenter;
    MoPubView bannerAd;
    private ImageView actionButton;

    /**
     * The list and the presenter share this one layout manager, so scrollToLatest() and any
     * scrolling the presenter does act on the same positions.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays null unless loadAds() found an eligible user, which is why onDestroy() and
     * showInterstitialAndFinish() check it first.
     */
    private MoPubInterstitial interstitialAd;

    String talkId;
    /**
     * Parceled message list that initialize() unwraps into an ArrayList of TalkMessage and passes
     * to presenter.init().
     */
    Parcelable savedList;

    /**
     * Passed unchanged to presenter.init(); it is false unless set before initialize() runs.
     */
    boolean isReadOnly = false;

    /**
     * Reused on every onGlobalLayout() call, so no new Rect is allocated on each layout pass.
     */
    private Rect visibleFrame = new Rect();

    private void loadAds(){

        // No user, or a positive getTalkExpired(), takes the else branch: the banner is hidden and
        // interstitialAd stays null.
        User user = MelvoraApp.getUser();

        if (user != null && user.getTalkExpired() <= 0){
            bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            bannerAd.setBannerAdListener(new DefaultBannerAdListener(){
                @Override
                public void onBannerFailed(final MoPubView banner, MoPubErrorCode errorCode) {

                    // A failed banner load collapses the banner view so it takes no space in the
                    // layout.
                    banner.setVisibility(View.GONE);
                }
            });

            bannerAd.loadAd();

            // The interstitial is only loaded here; it is shown later by
            // showInterstitialAndFinish() if it is ready by then.
            interstitialAd = new MoPubInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.load();

        }else {
            bannerAd.setVisibility(View.GONE);
        }

    }

    void initialize() {


        setBackButtonEnabled(true);
        // The shadowing local holds the unwrapped message list, and the field keeps the parceled
        // form.
        ArrayList<TalkMessage> savedList = Parcels.unwrap(this.savedList);
        layoutManager = new NpaLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // The presenter must be initialised before the adapter, the listeners and start() touch
        // it, because every later call in this method relies on its state.
        presenter.init(this, talkId, isReadOnly, savedList, layoutManager);
        presenter.setAdapter(adapter, adapter);
        // From here on, each layout pass of the root view calls onGlobalLayout(); onDestroy
        // removes this registration.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                presenter.onScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                presenter.onScrolled(dx, dy);
            }
        });
        // Each adapter event goes straight to the matching presenter method, so the activity keeps
        // no click logic of its own.
        adapter.setOnMessageClickListener(presenter::onMessageClick);
        adapter.setOnMessageLongClickListener(presenter::onMessageLongClick);
        adapter.setOnProfileClickListener(presenter::onProfileClick);
        adapter.setOnImageClickListener(presenter::onImageClick);
        adapter.setOnRetryClickListener(presenter::onRetryClick);

        loadAds();

        // start() comes after the list, listeners and ads are set up, so whatever the presenter
        // shows first lands in a fully wired screen.
        presenter.start();

    }

    @Override
    public void setListBackgroundColor(int color) {
        if (listBackground != null) {
            listBackground.setBackgroundColor(color);
            // A solid background hides every child of listBackground; showList() reverses both
            // changes.
            int childCount = listBackground.getChildCount();
            for (int i = 0; i < childCount; i++) {
                listBackground.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPhoto(final int resourceId, int index) {
        // Each view update checks isFinishing() so no image load or view change begins on an
        // activity that is closing.
        if(!isFinishing()) {
            photoImage.setVisibility(View.VISIBLE);
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(resourceId))
                    .a(photoImage);
        }
    }

    @Override
    public void showCommentMenu(final TalkMessage message) {
        if(!isFinishing()){
            // Errors thrown while building or showing the dialog go to CrashReporter instead of
            // crashing the screen.
            try{
                final ChoiceDialogFragment dialogFragment = ChoiceDialogBuilder.builder()
                        .items(R.array.talk_message_com)
                        .build();
                dialogFragment.setOnItemClickListener(new ItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(Integer command) {
                        // The tapped item's Integer is forwarded together with the message it
                        // belongs to, so the presenter knows which message the command applies to.
                        presenter.onCommentMenuSelected(message, command);
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
            }
            catch (Throwable e){
                CrashReporter.report(e);
            }
        }
    }

    @Override
    public void loadBackground(final String stringResource) {
        if(!isFinishing()){

            i_2
                    .b(getApplicationContext())
                    .a(stringResource)
                    .l()
                    .a(DisplayUtil.getScreenWidth(getApplicationContext()), DisplayUtil.getScreenHeight(getApplicationContext()) - DisplayUtil.dpToPx(getResources(), 100.0f))
                    .a(R.anim.alpha_in)
                    .a(backgroundImage);
        }
    }

    void handleError(Throwable e) {
        presenter.onError(e);
    }

    @Override
    public void showChoiceDialog(final ArrayList<String> list) {
        // Unlike the message menus, this dialog does not check isFinishing(); failures are still
        // reported instead of thrown.
        try{
            final ChoiceDialogFragment dialogFragment = ChoiceDialogBuilder.builder()
                    .items(list)
                    .build();
            dialogFragment.setOnItemClickListener(new ItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer command) {
                    presenter.onChoiceSelected(command);
                }
            });
            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
        }
        catch (Throwable e){
            CrashReporter.report(e);
        }
    }

    void refresh() {
        presenter.refresh();
    }

    @Override
    public void setListBackgroundResource(int resource) {
        if (listBackground != null) {
            // Same as setListBackgroundColor(), but with a drawable resource: the children are
            // hidden until showList() runs.
            listBackground.setBackgroundResource(resource);
            int childCount = listBackground.getChildCount();
            for (int i = 0; i < childCount; i++) {
                listBackground.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMyMessageMenu(final TalkMessage message) {
        if (!isFinishing()) {
            try{
                final ChoiceDialogFragment dialogFragment = ChoiceDialogBuilder.builder()
                        .items(R.array.talk_message_mine)
                        .build();

                dialogFragment.setOnItemClickListener(new ItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(Integer command) {
                        presenter.onMyMessageMenuSelected(message, command);
                    }
                });

                dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
            }
            catch (Throwable e){
                CrashReporter.report(e);
            }
        }
    }

    @Override
    public void showImageViewer(String url) {
        if (!isFinishing()) {
            try{
                ImageViewerBuilder.builder()
                        .url(url)
                        .build()
                        .show(getSupportFragmentManager(), ImageViewerFragment.class.getSimpleName());
            }
            catch (Throwable e){
                CrashReporter.report(e);
            }

        }
    }

    void sendMessage() {
        // The raw field text is sent as a string; the presenter handles it from there, including
        // clearing the field through setInputText().
        presenter.sendMessage(messageInput.getText().toString());
    }

    @Override
    public void showActionButton(int imageRes) {
        if (!isFinishing()) {
            // The action item is created and added only once; later calls just load the new image
            // into the existing button.
            if (actionButton == null) {
                actionButton = ActionItemFactory.create(getApplicationContext(), imageRes);
                actionButton.setOnClickListener(view -> presenter.onActionButtonClick());

                addActionItem(actionButton);
            } else {
                i_2.b(getApplicationContext())
                        .i()
                        .a(Integer.valueOf(imageRes))
                        .a(actionButton);
            }
        }
    }

    @Override
    public void setInputText(CharSequence text) {
        if (!isFinishing()) {
            messageInput.setText(text);
        }
    }

    @Override
    public void updateToolbarPadding(int resId) {

        if(toolbarButton != null) {
            // The back icon gets 7dp left and 4dp right padding with 16dp and 18dp side margins;
            // any other icon gets 10dp padding on each side and no margins. The cast assumes the
            // button sits in a RelativeLayout.
            switch (resId){
                case R.drawable.nav_btn_back:
                    toolbarButton.setPadding(DisplayUtil.dpToPx(getResources(), 7.0f), 0, DisplayUtil.dpToPx(getResources(), 4.0f), 0);

                    ((RelativeLayout.LayoutParams) toolbarButton.getLayoutParams()).setMargins(
                            DisplayUtil.dpToPx(getResources(), 16.0f), 0, DisplayUtil.dpToPx(getResources(), 18.0f), 0);
                    toolbarButton.requestLayout();

                    break;
                default:
                    toolbarButton.setPadding(DisplayUtil.dpToPx(getResources(), 10.0f), 0, DisplayUtil.dpToPx(getResources(), 10.0f), 0);
                    ((RelativeLayout.LayoutParams) toolbarButton.getLayoutParams()).setMargins(
                            0, 0, 0, 0);
                    toolbarButton.requestLayout();
            }
        }

        // The base class update runs after the local padding change, whether or not toolbarButton
        // exists.
        super.updateToolbarPadding(resId);
    }


    void onAttachClick() {
        presenter.onAttachClick();
    }

    void onPhotoClick() {
        presenter.onPhotoClick();
    }

    void onCameraClick() {
        presenter.onCameraClick();
    }

    @Override
    public void setWallpaperColor(int color) {
        if (!isFinishing()) {
            backgroundImage.setBackgroundColor(color);
        }
    }

    void onGiftClick() {
        presenter.onGiftClick();
    }

    @Override
    public void showThumbnail(final int resourceId) {
        if(!isFinishing()) {
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(resourceId))

                    .a(thumbnailImage);
        }
    }

    void onVoiceClick() {
        presenter.onVoiceClick();
    }

    @Override
    public void showProfileImage(final int resourceId) {
        if(!isFinishing()) {
            secondaryImage.setVisibility(View.VISIBLE);
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(resourceId))

                    .a(secondaryImage);
        }
    }

    void onMoreClick() {
        presenter.onMoreClick();
    }


    void onShareClick() {
        presenter.onShareClick();
    }

    @Override
    public void showList() {
        if (listBackground != null) {
            int childCount = listBackground.getChildCount();
            for (int i = 0; i < childCount; i++) {
                listBackground.getChildAt(i).setVisibility(View.VISIBLE);
            }
            // Clearing the background to transparent lets the now visible children show through
            // again.
            listBackground.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void scrollToLatest() {
        if (!isFinishing()) {
            // With 5 items the target is position 4; a list with only one item (0) or none (-1) is
            // not scrolled.
            int maxPosition = adapter.getItemCount() - 1;
            if (maxPosition > 0) {
                layoutManager.scrollToPosition(maxPosition);
            }
        }
    }

    @Override
    public void hideKeyboard() {
        if (!isFinishing()) {
            // The window token of the input field identifies the window whose soft keyboard is
            // hidden.
            inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter decides what back means, for example whether to show the finish dialog, so
        // super.onBackPressed() is not called here.
        presenter.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // API 16 and later use removeOnGlobalLayoutListener; older versions only have the
        // removeGlobalOnLayoutListener name for the same call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (interstitialAd != null){
            interstitialAd.destroy();
        }
        // The presenter is destroyed before super.onDestroy(), while the views it may still touch
        // exist.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);

        int screenHeight = rootView.getRootView().getHeight();
        // The gap between the root view height and the bottom of the visible frame is the height
        // the keyboard covers; with a 2000px root and a bottom of 1200, it is 800.
        int keypadHeight = screenHeight - visibleFrame.bottom;

        // 800 exceeds 15% of 2000 (300), so the keyboard counts as shown; a bottom of 1950 leaves
        // 50 and counts as hidden. The presenter is told on every layout pass, not only when the
        // state changes.
        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
            presenter.onKeyboardShown();
        } else if (keypadHeight <= screenHeight * 0.15) {
            presenter.onKeyboardHidden();
        }
    }

    @Override
    public void showFinishDialog() {
        if(!isFinishing()){
            new AlertDialogBuilder(this)
                    .setTitle(R.string.talk_instruction_finish_dialog)
                    .setMessage(R.string.talk_instruction_finish_dialog_message)
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> presenter.finishTalk())
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    @Override
    public void showInterstitialAndFinish() {
        // The interstitial is shown only if it finished loading; the activity finishes either way,
        // so an unready ad never holds the user on this screen.
        if (interstitialAd != null && interstitialAd.isReady()){
            interstitialAd.show();
        }
        finish();
    }


}
