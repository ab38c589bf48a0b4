/*
 * Drives the letter screen in steps. `onViewReady` shows the idol picker; `onIdolSelected` keeps
 * the member and moves to the background picker; `onBackgroundSelected` loads its image and dims
 * it. While typing, `onMessageChanged` shows the point cost once the text passes `LIMIT`.
 * `onSendClicked` checks text, member and points, then asks for confirmation, and `send` posts the
 * letter. The draft lives in preferences under `DRAFT`; it is cleared by a successful send or by
 * `onTextCleared`. `init_` runs from the builder subclass, then `attachView`; `detachView` cancels
 * "post" and nulls `view`.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.FanLetterWriteCompleteActivity_;
import com.ixravex.melvora.activity.presenter.FanLetterWritePresenter;
import com.ixravex.melvora.activity.view.FanLetterWriteView;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.fanletter.FanLetterBackground;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.model.response.FanLetterPostResponse;
import com.ixravex.melvora.util.PreferenceStore;

import org.parceler.Parcels;

/**
 * Writes a letter to a chosen member on a chosen background and sends it ("fanletter/post").
 * A letter longer than LIMIT characters costs LONG_POINT points; the draft can be kept.
 */
public class FanLetterWritePresenterImpl implements FanLetterWritePresenter {

    /**
     * Strictly longer counts as long: 300 characters is free, 301 shows and charges `LONG_POINT`.
     */
    private static final int LIMIT = 300;
    /**
     * Hard cap on input, applied by the `LengthFilter` in `onViewReady`.
     */
    private static final int MAX_LENGTH = 1000;
    private static final int LONG_POINT = 10;
    /**
     * Preference key of the saved draft; writing "" is how the draft is cleared.
     */
    private static final String DRAFT = "fanletterDraft";

    private Context context;
    private ApiClient apiClient;
    private PreferenceStore preferences;
    private FanLetterWriteView view;
    private IdolMember member;
    private FanLetterBackground background;

    void init_(Context context, PreferenceStore preferences) {
        this.context = context.getApplicationContext();
        this.apiClient = BillingClientHelper_.getInstance_(context);
        this.preferences = preferences;
    }

    @Override
    public void attachView(FanLetterWriteView view) {
        this.view = view;
    }

    @Override
    public void onViewReady() {
        view.setToolbarTitle(R.string.fanletter_write);
        view.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        view.setMessageHint(context.getString(R.string.fanletter_write_hint));
        view.loadLogo(R.drawable.fanletter_btn_write);
        view.loadStamp(R.drawable.icon_starrequest);
        view.loadBackground(R.drawable.fanletter_visual_img);
        view.loadOverlayImage(R.drawable.fanletter_btn_write);
        // No dim until a background is chosen; `onBackgroundSelected` sets it to 0.3.
        view.setDimAlpha(0f);
        view.setName(context.getString(R.string.fanletter_write_to));
        view.setPointLayoutVisibility(View.GONE);
        view.setBottomLayoutVisibility(View.GONE);
        view.setIdolLayoutVisibility(View.VISIBLE);
        view.showIdolFragment();
    }

    @Override
    public void onMessageChanged(Editable text) {
        // Counts UTF-16 chars of the live text; e.g. 301 shows the red bold notice with 10 points,
        // and 300 hides it.
        if (text.length() > LIMIT) {
            view.setPoint(context.getString(R.string.fanletter_write_point, LONG_POINT));
            view.setPointColor(Color.RED);
            view.setPointStyle(Typeface.BOLD);
            view.setPointLayoutVisibility(View.VISIBLE);
        } else {
            view.setPointLayoutVisibility(View.GONE);
        }
    }

    @Override
    public void onIdolSelected(IdolMember idolMember) {
        member = idolMember;
        view.setRecipientName(idolMember.getName());
        // Choosing a member moves straight on to that member's backgrounds.
        view.showBackgroundFragment(idolMember);
    }

    @Override
    public void onBackgroundSelected(FanLetterBackground background) {
        this.background = background;
        // A background without an image keeps the default visual, but the dim is still applied.
        if (background.getImage() != null) {
            view.loadImage(background.getImage().getPath());
            view.loadOverlay(background.getImage().getPath());
        }
        view.setDimAlpha(0.3f);
    }

    @Override
    public void onIdolClicked() {
        view.showIdolFragment();
    }

    @Override
    public void onStampClicked() {
        // Ignored until a member is chosen, since the background picker needs one.
        if (member != null) {
            view.showBackgroundFragment(member);
        }
    }

    @Override
    public void onSendClicked(String message) {
        // Trimmed here, so whitespace alone is rejected as empty.
        if (TextUtils.isEmpty(message.trim())) {
            view.toast(R.string.fanletter_write_empty);
            return;
        }
        // With no recipient, the idol picker is reopened instead of sending.
        if (member == null) {
            view.showIdolFragment();
            return;
        }
        // Uses the untrimmed length, so 299 letters plus 5 spaces (304) counts as long.
        boolean isLong = message.length() > LIMIT;
        User user = BaseApp.getMyInfo();
        // A missing user counts as not having enough points; a short letter skips the points
        // check.
        if (isLong && (user == null || user.getPoint() < LONG_POINT)) {
            view.showInsufficientPointDialog();
            return;
        }
        view.hideKeyboard();
        // Only asks; posting is the separate `send` call.
        view.showConfirmDialog(message, isLong, LIMIT, LONG_POINT);
    }

    @Override
    public void send(String message) {
        // Visible while the post runs; `onFinish` hides it again.
        view.setBottomLayoutVisibility(View.VISIBLE);
        // Precondition: `member` must be set, as `onSendClicked` checks, otherwise
        // `member.getId()` throws.
        apiClient.request("fanletter", "post", new RequestParamsBuilder(context)
                        .put("member", member.getId())
                        .put("background", background == null ? "" : background.getId())
                        .put("message", message)
                        .build(),
                new ApiCallback<FanLetterPostResponse>(context, "post", new TypeReference<ApiResponse<FanLetterPostResponse>>() {
                }) {
                    @Override
                    protected void onSuccess(ApiResponse<FanLetterPostResponse> response) {
                        // The draft is cleared on success even when the screen has already
                        // detached.
                        preferences.putString(DRAFT, "");
                        if (view != null && response.getData() != null) {
                            // Wraps the returned after-message with Parceler for the complete
                            // screen, then closes this one.
                            view.startActivity(FanLetterWriteCompleteActivity_.builder(context)
                                    .afterMessage(Parcels.wrap(response.getData().getAfterMessage())).get());
                            view.finish();
                        }
                    }

                    @Override
                    protected void onError(Throwable error) {
                        showError(view, error);
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.setBottomLayoutVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onTextSaved(String message) {
        // Overwrites any earlier draft.
        preferences.putString(DRAFT, message);
        view.toast(R.string.fanletter_write_saved);
    }

    @Override
    public void onTextCleared() {
        preferences.putString(DRAFT, "");
    }

    @Override
    public void onBackPressed(String message) {
        // Not trimmed, so whitespace alone still brings up the exit dialog.
        if (TextUtils.isEmpty(message)) {
            view.finish();
        } else {
            view.showExitDialog();
        }
    }

    @Override
    public void exit() {
        view.finish();
    }

    @Override
    public void detachView() {
        // Cancels the post by its tag so a late reply finds `view` null.
        apiClient.cancel("post");
        view = null;
    }
}
