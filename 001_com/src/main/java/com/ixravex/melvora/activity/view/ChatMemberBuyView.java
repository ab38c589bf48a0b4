/*
 * Screen contract with a loading indicator and a daily-check completion dialog.
 */
package com.ixravex.melvora.activity.view;

public interface ChatMemberBuyView extends BaseView {
    void setLoadingVisibility(int visibility);
    void showDailyCheckCompleteDialog();
}
