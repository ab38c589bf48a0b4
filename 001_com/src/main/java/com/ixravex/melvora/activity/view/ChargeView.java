/*
 * Screen contract showing ChargeBanner items, nickname and point texts and a loading state, and
 * starting the inquire screen.
 */
package com.ixravex.melvora.activity.view;

import com.ixravex.melvora.model.charge.ChargeBanner;

import java.util.List;

public interface ChargeView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setBanners(List<ChargeBanner> list);
    void setNicknameText(CharSequence nickname);
    void setPointText(CharSequence point);
    void startInquireActivity();
}
