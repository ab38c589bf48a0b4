/*
 * Extends BaseView with two dialogs: one for a room that can't be deleted, one confirming
 * deletion.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;
import com.ixravex.melvora.model.talk.TalkRoom;

public interface TalkConfigRoomView extends BaseView {

    void showCannotDeleteDialog();

    void showDeleteDialog(TalkRoom talkRoom);
}
