/*
 * History screen contract: type and date labels with their menus, plus empty and loading states.
 */
package com.ixravex.melvora.activity.view;

public interface ChargeHistoryView extends BaseView {
    void setTypeText(CharSequence text);
    void setDateText(CharSequence text);
    void setEmptyLayoutVisibility(int visibility);
    void setLoadingVisibility(int visibility);
    void showTypeMenu();
    void showDateMenu();
}
