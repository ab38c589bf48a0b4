/*
 * Declares what a fan letter writing presenter asks of its screen beyond BaseView. This covers the
 * recipient and sender names, the message hint and input filters, and the background, stamp,
 * overlay and logo images. It also covers the point cost with its style and colour, the confirm,
 * exit and insufficient-point dialogs, and the idol and background pickers.
 */
package com.ixravex.melvora.activity.view;

import android.text.InputFilter;

import com.ixravex.melvora.model.IdolMember;

/**
 * The older screen that writes a fan letter: recipient, text, background, stamp and its cost.
 */
public interface FanLetterWriteView extends BaseView {

    void setDimAlpha(float alpha);

    void loadBackground(int id);

    void loadImage(String url);

    void showConfirmDialog(String message, boolean isLong, int limit, int point);

    void setInputFilters(InputFilter[] filters);

    void loadStamp(int id);

    void showBackgroundFragment(IdolMember idolMember);

    void loadOverlay(String url);

    void loadOverlayImage(int id);

    void setRecipientName(CharSequence name);

    void setName(CharSequence title);

    void setPoint(CharSequence point);

    void setMessageHint(CharSequence hint);

    void setIdolLayoutVisibility(int visibility);

    void showIdolFragment();

    void setPointLayoutVisibility(int visibility);

    void loadLogo(int id);

    void showExitDialog();

    void setBottomLayoutVisibility(int visibility);

    void showInsufficientPointDialog();

    void setPointStyle(int style);

    void setPointColor(int color);
}
