/*
 * Offers retry and register actions: callers install listeners through the two setters, and
 * retry() or register() forward to whichever listener is currently set.
 */
package com.ixravex.melvora.fragment;

import com.annimon.stream.Optional;

public class InitIdolSelectEmptyFragment extends BaseFragment {

    /**
     * Both listeners stay null until set; a later set replaces the earlier one.
     */
    private OnRetryClickListener onRetryClickListener;
    private OnRegisterClickListener onRegisterClickListener;

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void setOnRegisterClickListener(OnRegisterClickListener onRegisterClickListener) {
        this.onRegisterClickListener = onRegisterClickListener;
    }

    void retry() {
        // Optional turns a missing listener into a no-op instead of a NullPointerException.
        Optional.ofNullable(onRetryClickListener).ifPresent(OnRetryClickListener::onRetryClick);
    }

    void register() {
        Optional.ofNullable(onRegisterClickListener).ifPresent(OnRegisterClickListener::onRegisterClick);
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public interface OnRegisterClickListener {
        void onRegisterClick();
    }
}
