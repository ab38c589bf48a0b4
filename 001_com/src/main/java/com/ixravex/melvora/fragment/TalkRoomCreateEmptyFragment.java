/*
 * Stores an optional retry listener and calls it from retry().
 */
package com.ixravex.melvora.fragment;

import com.annimon.stream.Optional;

public class TalkRoomCreateEmptyFragment extends BaseFragment {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private OnRetryClickListener onRetryClickListener;

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    void retry() {
        // With no listener set, retry() does nothing.
        Optional.ofNullable(onRetryClickListener).ifPresent(OnRetryClickListener::onRetryClick);
    }
}
