/*
 * Contract shared by the message widgets: content setters, a fixed index, the init, show and hide
 * animation steps, and the backing View.
 */
package com.ixravex.melvora.widget.message;

import android.view.View;

public interface MessageView {
    void setMessageText(CharSequence text);

    void setIconImage(String uri);

    void setNameText(CharSequence text);

    int getIndex();

    void showAnimation();

    void hideAnimation();

    void initAnimation();

    View getView();
}
