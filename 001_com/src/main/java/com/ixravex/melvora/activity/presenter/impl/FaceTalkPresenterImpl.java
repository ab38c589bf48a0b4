/*
 * Runs one face talk video session for a member. onInit loads the member's name for the title,
 * records the start, and loads the video, after a random delay when the talk is forced. Player
 * state callbacks drive the loading indicator, start a once-per-second duration timer on READY and
 * close the screen on ENDED. The last playbackState and the runningSeconds those callbacks
 * maintain decide, in onDestroy, whether an end with the elapsed seconds or a cancellation is
 * recorded.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.ixravex.melvora.activity.FaceTalkSelectActivity_;
import com.ixravex.melvora.activity.model.FaceTalkModel;
import com.ixravex.melvora.activity.presenter.FaceTalkPresenter;
import com.ixravex.melvora.activity.view.FaceTalkView;
import com.ixravex.melvora.util.LogUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.androidannotations.annotations.Bean;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class FaceTalkPresenterImpl extends BasePresenterImpl<FaceTalkView> implements FaceTalkPresenter {

    @Bean
    FaceTalkModel model;

    private String memberId;
    private boolean isForced;

    private boolean isMute = false;
    /**
     * -1 means no player state has been reported yet, which endFaceTalk treats as a cancellation.
     */
    private int playbackState = -1;
    /**
     * Incremented on each duration timer tick and sent as the talk length when the end is
     * recorded.
     */
    private long runningSeconds = 0;
    private Disposable durationTimer;

    @Override
    public void onInit() {
        if(TextUtils.isEmpty(memberId)) {
            view.finish();
            return;
        }

        // If the name cannot be loaded, the screen closes.
        addDisposable(model.name(memberId).subscribe(
            view::setTitle,
            e -> view.finish()
        ));

        // Records the start of the face talk.
        startFaceTalk();

        if(isForced) {
            view.setReadyVisibility(View.VISIBLE);

            // nextInt(11) yields 0 to 10, so the forced delay is 5 to 15 seconds.
            int delaySec = (new Random()).nextInt(11) + 5;

            // doAfterTerminate loads the video whether the timer completes or fails.
            addDisposable(Completable.timer(delaySec, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::loadVideo)
                .subscribe(
                    () -> {},
                    LogUtil::print
                ));
        } else {
            loadVideo();
        }
    }

    @Override
    public void setExtra(String memberId, boolean isForced) {
        this.memberId = memberId;
        this.isForced = isForced;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Records the end or the cancellation of the face talk,
        // depending on how far playback got.
        endFaceTalk();

        model.onDestroy();
    }

    @Override
    public void onSoundClick() {
        isMute = !isMute;
        // Volume 0 mutes and 1 restores full volume.
        view.setVolume(isMute ? 0 : 1);
    }

    @Override
    public void onEndClick() {
        view.finish();
    }

    @Override
    public void onBackPressed() {
        view.finish();
    }

    @Override
    public void onPlayerStateChanged(int playbackState) {
        this.playbackState = playbackState;

        switch (playbackState) {
            case Player.STATE_IDLE:
                view.setLoadingVisibility(View.GONE);
                break;

            case Player.STATE_BUFFERING:
                view.setLoadingVisibility(View.VISIBLE);
                break;

            case Player.STATE_READY:
                view.setLoadingVisibility(View.GONE);
                // READY can be reported again after buffering, so a running timer is kept rather
                // than restarted; a second timer would count each second twice.
                if(durationTimer != null && !durationTimer.isDisposed()) {
                    break;
                }
                durationTimer = Flowable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> view.setDurationText("0:00"))
                    .subscribe(
                        millis -> {
                            runningSeconds++;

                            // Splits the elapsed seconds into minutes and zero-padded seconds: 65
                            // gives "1:05", and 75 gives "1:15".
                            long mins = TimeUnit.SECONDS.toMinutes(runningSeconds);
                            long secs = runningSeconds % 60;

                            view.setDurationText(String.format(Locale.getDefault(), "%d:%s", mins, (secs < 10 ? "0" : "") + secs));
                        },
                        LogUtil::print
                    );
                addDisposable(durationTimer);
                break;

            case Player.STATE_ENDED:
                view.setLoadingVisibility(View.GONE);
                view.finish();
                break;

            default: break;
        }
    }

    private void loadVideo() {
        addDisposable(model.video(memberId).subscribe(
            faceTalk -> {
                view.setReadyVisibility(View.GONE);
                view.setCameraIconVisibility(View.VISIBLE);
                view.setDurationVisibility(View.VISIBLE);

                view.showVideo(faceTalk);
                view.setCameraContract();
            },
            this::onApiFail,
            () -> {
                view.startActivity(FaceTalkSelectActivity_.intent(app).memberId(memberId).get());
                view.finish();
            }
        ));
    }

    private void startFaceTalk() {
        addDisposable(model.insertFaceTalkStart(memberId, isForced).subscribe(() -> {}, LogUtil::print));
    }

    private void endFaceTalk() {
        // READY or ENDED means playback started, so the end is recorded with the elapsed seconds;
        // any other state, including -1, records a cancellation.
        if(playbackState == Player.STATE_ENDED || playbackState == Player.STATE_READY) {
            addDisposable(model.insertFaceTalkEnd(memberId, isForced, runningSeconds).subscribe(() -> {}, LogUtil::print));
        } else {
            addDisposable(model.insertFaceTalkCancel(memberId, isForced).subscribe(() -> {}, LogUtil::print));
        }
    }

}
