/*
 * Extends BaseView with updates from boolean arrays for week and hour toggles, single AM, PM and
 * all flags, message text, and back-stack popping.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;

public interface CustomMessageAddView extends BaseView {

    void popBackStack();

    void updateWeekViews(boolean[] weekViews);

    void updateHourViews(boolean[] hourViews);

    void updateHourAm(boolean state);

    void updateHourPm(boolean state);

    void updateHourAll(boolean state);

    void setMessageEditText(CharSequence messageEditText);
}
