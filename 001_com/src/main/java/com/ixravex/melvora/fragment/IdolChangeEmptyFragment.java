/*
 * Fragment that holds two optional callbacks, one for retry and one for register; retry() and
 * register() forward to them and do nothing while the matching listener is unset.
 */
package com.ixravex.melvora.fragment;

import com.annimon.stream.Optional;

public class IdolChangeEmptyFragment extends BaseFragment {
    /**
     * Either listener may stay null; the forwarding methods check for that before calling.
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
        // With no listener set, the retry tap is silently ignored.
        Optional.ofNullable(onRetryClickListener).ifPresent(OnRetryClickListener::onRetryClick);
    }

    void register() {
        // Same null check as retry, applied to the register listener.
        Optional.ofNullable(onRegisterClickListener).ifPresent(OnRegisterClickListener::onRegisterClick);
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public interface OnRegisterClickListener {
        void onRegisterClick();
    }
}
