/*
 * View contract the profile preview presenter drives: two text setters and one image setter that
 * takes a URL.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;

public interface ChatProfilePreviewView extends BaseView {

    void setNickText(CharSequence charSequence);
    void setNameText(CharSequence charSequence);
    void setImage(String imageUrl);

}
