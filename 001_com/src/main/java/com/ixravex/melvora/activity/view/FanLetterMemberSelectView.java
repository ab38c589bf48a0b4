package com.ixravex.melvora.activity.view;

import android.content.Intent;

/**
 * The older fan letter screen that picks members of an idol group.
 */
public interface FanLetterMemberSelectView extends BaseView {

    void finishWithResult(Intent data);
}
