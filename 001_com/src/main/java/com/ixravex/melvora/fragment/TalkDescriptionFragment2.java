/*
 * A description step that reports itself finished unconditionally, because complete() always
 * returns true.
 */
package com.ixravex.melvora.fragment;

import com.ixravex.melvora.activity.TalkDescriptionActivity;

public class TalkDescriptionFragment2 extends BaseFragment implements TalkDescriptionActivity.TalkDescription {

    @Override
    public boolean complete() {
        return true;
    }

}
