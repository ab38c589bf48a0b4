/*
 * Configuration screen for the lock screen, with a preview made of a background image, time and
 * date labels, an icon and one of seven message-bubble styles. Clicks, the on/off toggle and
 * activity results are passed to LockerConfigBasicPresenter. init gives the presenter this view
 * and calls onInit; from then on the presenter updates the preview through the
 * LockerConfigBasicView setters. setMessageView swaps the bubble inside rootLayout, re-anchors the
 * messageEdit handle to it, and reports back with onMessageViewInit. The message setters act on
 * the current bubble and do nothing when there is none.
 */
package com.ixravex.melvora.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.LockerConfigBasicPresenter;
import com.ixravex.melvora.fragment.view.LockerConfigBasicView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.widget.ConfigOnOffView;
import com.ixravex.melvora.widget.message.BalloonMessageView_;
import com.ixravex.melvora.widget.message.BetweenMessageView_;
import com.ixravex.melvora.widget.message.FacebookMessageView_;
import com.ixravex.melvora.widget.message.KakaoMessageView_;
import com.ixravex.melvora.widget.message.LineMessageView_;
import com.ixravex.melvora.widget.message.MessageView;
import com.ixravex.melvora.widget.message.MypeopleMessageView_;
import com.ixravex.melvora.widget.message.WechatMessageView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

public class LockerConfigBasicFragment extends BaseFragment implements LockerConfigBasicView {

    public static final int REQUEST_CLOCK = 614;
    public static final int REQUEST_MESSAGE = 615;
    public static final int REQUEST_BACKGROUND = 616;
    public static final int REQUEST_ICON = 617;

    @ViewById
    ConstraintLayout rootLayout;
    @ViewById
    SimpleDraweeView image;
    @ViewById
    ConfigOnOffView lockerOnOff;
    @Bean
    LockerConfigBasicPresenter presenter;
    @ViewById
    TextView time;
    @ViewById
    TextView date;
    @ViewById
    SimpleDraweeView icon;
    @ViewById
    View messageEdit;

    /**
     * Bubble currently in the preview; it is null before the first setMessageView or after an
     * out-of-range position, and the message setters check for that.
     */
    private MessageView messageView;

    @AfterViews
    void init() {
        // Must come before onInit so that any calls the presenter makes back into this view during
        // onInit have a target.
        presenter.setView(this);

        // The preview height is the display height minus DisplayUtil.dpToPx(100). For example,
        // with a display height of 1920 and dpToPx returning 300, the image is 1620 high.
        // requestLayout applies the changed params.
        image.getLayoutParams().height = DisplayUtil.getDisplayHeight(app) - DisplayUtil.dpToPx(getResources(), 100);
        image.requestLayout();

        // The toggle state is forwarded unchanged to the presenter.
        lockerOnOff.setOnOffListener(isOn -> presenter.onLockerOnOff(isOn));
        presenter.onInit();
    }

    @UiThread
    void onLockerAutoOn() {
        presenter.onLockerAutoOn();
    }

    @OnActivityResult(REQUEST_CLOCK)
    void onClockResult(final int resultCode) {
        presenter.onClockResult(resultCode);
    }

    @OnActivityResult(REQUEST_MESSAGE)
    void onMessageResult(final int resultCode) {
        presenter.onMessageResult(resultCode);
    }

    @OnActivityResult(REQUEST_BACKGROUND)
    void onBackgroundResult(final int resultCode) {
        presenter.onBackgroundResult(resultCode);
    }

    @OnActivityResult(REQUEST_ICON)
    void onIconResult(final int resultCode) {
        presenter.onIconResult(resultCode);
    }

    @Click
    void timeAndDate() {
        presenter.onTimeAndDateEditClick();
    }

    @Click
    void iconEdit() {
        presenter.onIconEditClick();
    }

    @Click
    void messageEdit() {
        presenter.onMessageEditClick();
    }

    @Click
    void backgroundEdit() {
        presenter.onBackgroundEditClick();
    }

    @Override
    public void setLockerOnOffPref(final String pref) {
        lockerOnOff.setPref(pref);
    }

    @Override
    public void setLockerOnOffText(final CharSequence text) {
        lockerOnOff.setText(text);
    }

    @Override
    public void setImage(final String imagePath) {
        // An empty or null path clears the image with an empty URI on a transparent backdrop.
        if(TextUtils.isEmpty(imagePath)) {
            image.setBackgroundColor(Color.TRANSPARENT);
            image.setImageURI("");
        } else if(imagePath.endsWith("-gif")) {
            image.setBackgroundColor(Color.BLACK);
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            image.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(imagePath)
                    .setAutoPlayAnimations(true)
                    .build());
        } else {
            // Any other path fills the preview with CENTER_CROP; both the scale type and the
            // backdrop are reset because the GIF branch changes them.
            image.setBackgroundColor(Color.TRANSPARENT);
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            image.setImageURI(imagePath);
        }
    }

    @Override
    public void setIcon(final String iconPath) {
        icon.setImageURI(iconPath);
    }

    @Override
    public void setTimeText(final CharSequence time) {
        this.time.setText(time);
    }

    @Override
    public void setDateText(final CharSequence date) {
        this.date.setText(date);
    }

    @Override
    public void setMessageView(final int position) {
        // Calling setMessageView(2) twice keeps the attached Line bubble and only calls
        // onMessageViewInit. A different position, or a bubble no longer in rootLayout, rebuilds
        // it.
        if(messageView != null
                && rootLayout.indexOfChild(messageView.getView()) >= 0
                && messageView.getIndex() == position) {
            presenter.onMessageViewInit();
            return;
        }

        // Removes the old bubble only if it is still a child; a detached view maps to index -1 and
        // is filtered out.
        Optional.ofNullable(messageView)
                .map(MessageView::getView)
                .map(rootLayout::indexOfChild)
                .filter(childIndex -> childIndex >= 0)
                .ifPresent(rootLayout::removeViewAt);

        ConstraintLayout.LayoutParams lp = null;
        // Positions 0 to 6 each pick a bubble style, built with app as context, and WRAP_CONTENT
        // constraints against the image, icon or date.
        switch(position) {
            case 0:
                messageView = BalloonMessageView_.build(app);

                lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.startToStart = image.getId();
                lp.endToEnd = image.getId();
                // Position 0 sits above the icon, centred on the image, with margins from
                // dpToPx(24) below and dpToPx(35) on each side.
                lp.bottomToTop = icon.getId();
                lp.bottomMargin = DisplayUtil.dpToPx(getResources(), 24);
                lp.leftMargin = DisplayUtil.dpToPx(getResources(), 35);
                lp.rightMargin = DisplayUtil.dpToPx(getResources(), 35);
                break;
            case 1:
                messageView = KakaoMessageView_.build(app);

                lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.startToStart = image.getId();
                lp.endToEnd = image.getId();
                lp.topToBottom = date.getId();
                lp.topMargin = DisplayUtil.dpToPx(getResources(), 48);
                lp.rightMargin = DisplayUtil.dpToPx(getResources(), 35);
                lp.leftMargin = DisplayUtil.dpToPx(getResources(), 35);
                break;
            case 2:
                messageView = LineMessageView_.build(app);

                lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.startToStart = image.getId();
                lp.endToEnd = image.getId();
                lp.topToBottom = date.getId();
                lp.topMargin = DisplayUtil.dpToPx(getResources(), 48);
                lp.rightMargin = DisplayUtil.dpToPx(getResources(), 35);
                lp.leftMargin = DisplayUtil.dpToPx(getResources(), 35);
                break;
            case 3:
                messageView = FacebookMessageView_.build(app);

                lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Position 3 is pinned only to the image's end edge, so it hugs that side instead
                // of being centred.
                lp.endToEnd = image.getId();
                lp.topToBottom = date.getId();
                lp.topMargin = DisplayUtil.dpToPx(getResources(), 65);
                lp.rightMargin = DisplayUtil.dpToPx(getResources(), 4);
                lp.leftMargin = DisplayUtil.dpToPx(getResources(), 22);
                break;
            case 4:
                messageView = MypeopleMessageView_.build(app);

                lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Position 4 is pinned only to the image's start edge.
                lp.startToStart = image.getId();
                lp.topToBottom = date.getId();
                lp.topMargin = DisplayUtil.dpToPx(getResources(), 61);
                lp.rightMargin = DisplayUtil.dpToPx(getResources(), 23);
                break;
            case 5:
                messageView = BetweenMessageView_.build(app);

                lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.startToStart = image.getId();
                lp.endToEnd = image.getId();
                // Tying both top and bottom to the image centres position 5 vertically within it,
                // offset by its top margin.
                lp.bottomToBottom = image.getId();
                lp.topToTop = image.getId();
                lp.topMargin = DisplayUtil.dpToPx(getResources(), 34);
                lp.rightMargin = DisplayUtil.dpToPx(getResources(), 30);
                lp.leftMargin = DisplayUtil.dpToPx(getResources(), 30);
                break;
            case 6:
                messageView = WechatMessageView_.build(app);

                lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.startToStart = image.getId();
                lp.endToEnd = image.getId();
                lp.topToBottom = date.getId();
                lp.topMargin = DisplayUtil.dpToPx(getResources(), 51);
                lp.rightMargin = DisplayUtil.dpToPx(getResources(), 38);
                lp.leftMargin = DisplayUtil.dpToPx(getResources(), 38);
                break;
            default:
                // Any other position leaves no bubble: the old one has already been removed, and
                // the method returns without calling onMessageViewInit.
                messageView = null;
                lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }

        if(messageView == null) {
            return;
        }

        View messageMainView = messageView.getView();
        // A fixed id is needed because messageEdit's constraints below refer to it; the previous
        // bubble has already been removed, so it no longer holds this id inside rootLayout.
        messageMainView.setId(R.id.view1);
        // Tapping the bubble takes the same path as tapping messageEdit.
        messageMainView.setOnClickListener(v -> messageEdit());
        // insert just below the last child
        rootLayout.addView(messageMainView, rootLayout.getChildCount() - 1, lp);

        // Anchors the edit handle to the new bubble's top and end; this is skipped if its params
        // are not ConstraintLayout params.
        Optional.ofNullable(messageEdit.getLayoutParams())
                .select(ConstraintLayout.LayoutParams.class)
                .ifPresent(editLp -> {
                    editLp.topToTop = messageMainView.getId();
                    editLp.endToEnd = messageMainView.getId();

                    messageEdit.requestLayout();
                });

        // Tells the presenter the bubble now exists, so it can fill in text, name, icon and
        // background through the setters below.
        presenter.onMessageViewInit();
    }

    @Override
    public void setMessageText(final CharSequence msg) {
        // Does nothing when there is no bubble.
        Optional.ofNullable(messageView).ifPresent(view -> view.setMessageText(msg));
    }

    @Override
    public void setMessageIcon(final String iconPath) {
        Optional.ofNullable(messageView).ifPresent(view -> view.setIconImage(iconPath));
    }

    @Override
    public void setMessageName(final CharSequence name) {
        Optional.ofNullable(messageView).ifPresent(view -> view.setNameText(name));
    }

    @Override
    public void setMessageBackground(@DrawableRes final int drawableRes) {
        // The drawable is set on the bubble's root view and replaces any earlier background.
        Optional.ofNullable(messageView).map(MessageView::getView)
                .ifPresent(view -> view.setBackgroundResource(drawableRes));
    }

    @Override
    public void setTimeView(final int position) {
        // Positions 0 and 3 centre both labels on the image. Position 1 aligns time to the image's
        // start and date to time's start; position 2 does the same with end edges. Other values
        // keep the current constraints. Only position 3 dims the labels to 0.3 alpha; every other
        // value sets full opacity.
        switch (position) {
            case 0:
            case 3:
                Optional.ofNullable(time.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(lp -> {
                            lp.startToStart = image.getId();
                            lp.endToEnd = image.getId();

                            // Setting the params object again is what applies the changed
                            // constraints.
                            time.setLayoutParams(lp);
                        });
                Optional.ofNullable(date.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(lp -> {
                            lp.startToStart = image.getId();
                            lp.endToEnd = image.getId();

                            date.setLayoutParams(lp);
                        });

                time.setAlpha(position == 3 ? 0.3f : 1f);
                date.setAlpha(position == 3 ? 0.3f : 1f);
                break;
            case 1:
                Optional.ofNullable(time.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(lp -> {
                            lp.startToStart = image.getId();
                            // UNSET clears the opposite constraint left by a centred layout;
                            // otherwise the label would stay centred instead of moving to one
                            // side.
                            lp.endToEnd = ConstraintLayout.LayoutParams.UNSET;

                            time.setLayoutParams(lp);
                        });
                Optional.ofNullable(date.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(lp -> {
                            // Date follows time's start edge, so both line up on the same side.
                            lp.startToStart = time.getId();
                            lp.endToEnd = ConstraintLayout.LayoutParams.UNSET;

                            date.setLayoutParams(lp);
                        });

                time.setAlpha(position == 3 ? 0.3f : 1f);
                date.setAlpha(position == 3 ? 0.3f : 1f);
                break;
            case 2:
                Optional.ofNullable(time.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(lp -> {
                            lp.startToStart = ConstraintLayout.LayoutParams.UNSET;
                            lp.endToEnd = image.getId();

                            time.setLayoutParams(lp);
                        });
                Optional.ofNullable(date.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(lp -> {
                            lp.startToStart = ConstraintLayout.LayoutParams.UNSET;
                            lp.endToEnd = time.getId();

                            date.setLayoutParams(lp);
                        });

                time.setAlpha(position == 3 ? 0.3f : 1f);
                date.setAlpha(position == 3 ? 0.3f : 1f);
                break;
            default:
                // Unknown positions keep the previous alignment but reset alpha to full.
                time.setAlpha(position == 3 ? 0.3f : 1f);
                date.setAlpha(position == 3 ? 0.3f : 1f);
                break;
        }
    }

    @Override
    public void showLockerOffDialog() {
        // A chosen item reports its index to the presenter, and cancelling reports -1, a value
        // outside the item indices.
        new MelvoraDialog(getLifecycleActivity())
                .setTitle1(R.string.config_lockscreen_lockscreen_onoff_dialog_title)
                .setItems(R.array.lockscreen_auto_on,
                        (dialog, which) -> presenter.onLockerOffDialogItemSelected(which))
                .setOnCancelListener1(dialog -> presenter.onLockerOffDialogItemSelected(-1))
                .show();
    }

}
