package com.ixravex.melvora.activity.view;

import com.ixravex.melvora.model.fanletter.FanLetterStoreBanner;

import java.util.List;

/**
 * The older fan letter store: points, banners and the charge, history, free charge, inquiry,
 * idol and coupon shortcuts.
 */
public interface FanLetterStoreView extends BaseView {

    void setRootVisibility(int visibility);

    void setBanners(List<FanLetterStoreBanner> banners);

    void setPointHandImage(int resId);

    void setRefreshing(boolean isRefreshing);

    void setPointImage(int resId);

    void setPointText(CharSequence text);

    void setNickname(CharSequence text);

    void setChargeIcon(int resId);

    void setHistoryIcon(int resId);

    void setFreeChargeIcon(int resId);

    void setInquireIcon(int resId);

    void setIdolSelectIcon(int resId);

    void setCouponRegisterIcon(int resId);

    void setIdolSelectVisibility(int visibility);

    void setProgressVisibility(int visibility);
}
