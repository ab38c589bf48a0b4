/*
 * Extends BaseView with setters for image and icon URLs, date and time text, a message preview,
 * locker on/off text and preference, and a dialog for switching the locker off.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;

public interface LockerConfigBasicView extends BaseView {

    void showLockerOffDialog();

    void setImage(String imageUrl);

    void setIcon(String iconUrl);

    void setDateText(CharSequence text);

    void setTimeText(CharSequence text);

    void setTimeView(int visibility);

    void setMessageName(CharSequence chatRoomTitle);

    void setMessageText(CharSequence chatContent);

    /**
     * Takes an int rather than a URL string, unlike the other image setters here.
     */
    void setMessageBackground(int resId);

    void setMessageIcon(String iconUrl);

    void setMessageView(int visibility);

    void setLockerOnOffText(CharSequence lockerOnOff);

    void setLockerOnOffPref(String lockerOnOffPref);
}
