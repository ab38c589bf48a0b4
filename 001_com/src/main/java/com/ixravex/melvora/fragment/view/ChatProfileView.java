/*
 * Extends BaseView with calls that confirm a ChatMember, set confirm and edit visibility, name,
 * nick and image URL, and signal a profile change.
 */
package com.ixravex.melvora.fragment.view;

import android.content.Intent;

import com.ixravex.melvora.activity.view.BaseView;
import com.ixravex.melvora.model.chat.ChatMember;

public interface ChatProfileView extends BaseView {

    void confirm(ChatMember chatMember);

    void setConfirmVisibility(int visibility);

    void setConfirmText(CharSequence text);

    void setImageEditVisibility(int visibility);

    void setNameText(CharSequence text);

    void setNickText(CharSequence text);

    void setImage(String imageUrl);

    /**
     * Redeclared from BaseView, so implementers must supply it with the Android Intent and request
     * code.
     */
    @Override
    void startActivityForResult(Intent intent, int requestCode);

    void onProfileChanged();

}
