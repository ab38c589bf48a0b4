package com.ixravex.melvora;

/** HiddenActivity's row for the talk API address ("talkApi"). */
class TalkApiListener extends HiddenPrefEditListener {

    TalkApiListener(HiddenActivity activity) {
        super(activity, "talkApi", false);
    }
}
