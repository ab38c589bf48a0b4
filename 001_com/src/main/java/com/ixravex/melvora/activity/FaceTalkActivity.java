/*
 * Plays a face-talk video full screen over a live camera preview, and serves as the passive view
 * that FaceTalkPresenter drives through the FaceTalkView callbacks: title, duration, volume, the
 * blinking ready mark and the camera shrink. init gives the presenter the memberId and isForced
 * extras and registers the native-ad listener. Presenter startup and ad loading wait until camera
 * and storage-read permissions are held, either at once or later through
 * onRequestPermissionGranted. showVideo builds an ExoPlayer whose state changes flow back into
 * presenter.onPlayerStateChanged. The camera follows onResume/onPause, and onDestroy releases the
 * player, the ad listener and the ad before the presenter.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.talralin.ads.nativeads.AdxNativeAdFactory;
import com.talralin.ads.nativeads.NativeAd;
import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.cameraview.CameraView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.FaceTalkPresenter;
import com.ixravex.melvora.activity.view.FaceTalkView;
import com.ixravex.melvora.manager.ADxManager;
import com.ixravex.melvora.model.facetalk.FaceTalk;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PermissionUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.facetalk_player)
public class FaceTalkActivity extends BaseActivity implements FaceTalkView {
    /**
     * Used both to load the bottom native ad and to fetch its view; onSuccess compares the
     * incoming unit id against the same literal, so both places must change together.
     */
    private static final String AD_FACETALK_BOTTOM = "YOUR_ADX_NATIVE_AD_UNIT_ID";

    /**
     * Handed to the presenter unchanged in init; this class never reads it otherwise.
     */
    @Extra
    String memberId;
    /**
     * Passed to the presenter with memberId; this class does not use it for anything else.
     */
    @Extra
    boolean isForced;

    @ViewById
    ViewGroup rootLayout;
    @ViewById
    CameraView cameraView;
    @ViewById
    PlayerView videoView;
    @ViewById
    View loading;
    @ViewById
    SimpleDraweeView sound;
    @ViewById
    View ready, cameraIcon;
    @ViewById
    TextView title, duration;

    @Bean
    FaceTalkPresenter presenter;

    /**
     * Set only in showVideo and null before that, which is why setVolume and onDestroy reach it
     * through Optional.
     */
    private SimpleExoPlayer player;

    /**
     * Registered in init and removed in onDestroy. Each callback carries a unit id, and only the
     * id matching this screen's bottom ad is handled; other ids are ignored.
     */
    private AdxNativeAdFactory.NativeAdListener adListener = new AdxNativeAdFactory.NativeAdListener() {
        @Override
        public void onSuccess(String unitId, NativeAd ad) {
            if ("YOUR_ADX_NATIVE_AD_UNIT_ID".equals(unitId)) {
                // Kept so onDestroy can destroy it when the screen goes away.
                nativeAd = ad;

                // getNativeAdView may return null, and then nothing is added. Otherwise the view
                // is 300dp wide, pinned to the parent's start edge and placed 20dp above the sound
                // button.
                Optional.ofNullable(AdxNativeAdFactory.getNativeAdView(app, AD_FACETALK_BOTTOM, rootLayout, null))
                        .ifPresent(adView -> {
                            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(DisplayUtil.dpToPx(getResources(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.startToStart = ConstraintSet.PARENT_ID;
                            lp.bottomToTop = sound.getId();
                            lp.bottomMargin = DisplayUtil.dpToPx(getResources(), 20);

                            rootLayout.addView(adView, lp);

                            // If the ad layout has a view with id close, tapping it removes the ad
                            // view from the root. The NativeAd object itself is still destroyed
                            // only in onDestroy.
                            Optional.ofNullable(adView.findViewById(R.id.close))
                                    .select(View.class)
                                    .ifPresent(view -> view.setOnClickListener(v -> {
                                        rootLayout.removeView(adView);
                                    }));
                        });
            }
        }

        // Load failures are ignored, and the screen simply shows no ad.
        @Override
        public void onFailure(String e) {

        }
    };

    private NativeAd nativeAd;

    @AfterViews
    void init() {
        // Low-profile mode dims the system bars while the video plays.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // setView and setExtra must run before onInit so the presenter already has its view and
        // member when it starts.
        presenter.setView(this);
        presenter.setExtra(memberId, isForced);

        // The listener is registered before any load is requested below, so the success callback
        // can reach it.
        AdxNativeAdFactory.addListener(adListener);

        // When this returns false, startup waits for onRequestPermissionGranted, which repeats the
        // same two steps; a denial finishes the activity instead.
        if (PermissionUtil.checkAndRequestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            presenter.onInit();

            // The bottom ad is requested only from the ad initialization callback, never before
            // it.
            ADxManager.requestADxInit(this, () -> {
                AdxNativeAdFactory.loadAd(AD_FACETALK_BOTTOM);
            });
        }
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        presenter.onInit();

        ADxManager.requestADxInit(this, () -> {
            AdxNativeAdFactory.loadAd(AD_FACETALK_BOTTOM);
        });
    }

    @Override
    protected void onRequestPermissionDenied(int requestCode) {
        // Without camera and storage access the screen has nothing to show, so it closes.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume can arrive before the user answers the permission request, so the
        // camera starts only once permission is held. Any throwable from start is logged and
        // swallowed so a camera failure does not end playback.
        if (PermissionUtil.checkPermission(this, Manifest.permission.CAMERA)) {
            try {
                cameraView.start();
            } catch (Throwable e) {
                LogUtil.print(e);
            }
        }
    }

    @Override
    public void onPause() {
        // The camera is stopped before super.onPause, and errors are logged rather than thrown.
        try {
            cameraView.stop();
        } catch (Throwable e) {
            LogUtil.print(e);
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Teardown order: player, then ad listener and ad, then the presenter, and super last.
        Optional.ofNullable(player).ifPresent(SimpleExoPlayer::release);

        AdxNativeAdFactory.removeListener(adListener);
        Optional.ofNullable(nativeAd).ifPresent(NativeAd::destroy);

        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes depends on the
        // presenter.
        presenter.onBackPressed();
    }

    @Click
    void sound() {
        presenter.onSoundClick();
    }

    @Click
    void end() {
        presenter.onEndClick();
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    @Override
    public void setCameraContract() {
        // Shrinks the preview to 20% and shifts it 20dp right and 70dp down over 400ms, turning
        // the full-screen preview into a small inset.
        cameraView.animate()
                .scaleX(0.2f)
                .scaleY(0.2f)
                .translationX(DisplayUtil.dpToPx(getResources(), 20))
                .translationY(DisplayUtil.dpToPx(getResources(), 70))
                .setDuration(400)
                .start();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setDurationText(CharSequence charSequence) {
        duration.setText(charSequence);
    }

    @Override
    public void setVolume(float volume) {
        Optional.ofNullable(player).ifPresent(player -> player.setVolume(volume));
        // Any volume above zero shows the sound-on icon, and exactly 0 shows sound-off. The icon
        // updates even when no player exists yet.
        sound.setActualImageResource(volume > 0 ? R.drawable.ic_facetalk_sound_on : R.drawable.ic_facetalk_sound_off);
    }

    @Override
    public void setReadyVisibility(int visibility) {
        ready.setVisibility(visibility);
        // Blinks the view. It starts at alpha 0 and fades to 1 over 500ms. Each end callback
        // animates toward the opposite value and passes itself as listener again, giving 0→1→0→1…
        // for as long as it stays visible.
        if (visibility == View.VISIBLE) {
            ready.setAlpha(0);
            ready.animate().alpha(1).setInterpolator(new LinearInterpolator()).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ready.animate().alpha(ready.getAlpha() == 1.0f ? 0.0f : 1.0f).setInterpolator(new LinearInterpolator()).setDuration(500).setListener(this).start();
                }
            });
        } else {
            // A cancelled animation still reports its end, so the listener is cleared first;
            // otherwise cancelling would start the next blink step.
            ready.animate().setListener(null).cancel();
        }
    }

    @Override
    public void setCameraIconVisibility(int visibility) {
        cameraIcon.setVisibility(visibility);
    }

    @Override
    public void setDurationVisibility(int visibility) {
        duration.setVisibility(visibility);
    }

    /**
     * Builds a progressive media source for the clip and starts playback as soon as enough is
     * buffered.
     */
    @Override
    public void showVideo(FaceTalk facetalk) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Melvora"), bandwidthMeterA);

        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Local clips are played straight from their path. Remote clips are turned into a URL from
        // the app's proxy before parsing.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(facetalk.isLocal() ? facetalk.getPath() : BaseApp.getProxy(getApplicationContext()).getProxyUrl(facetalk.getPath())));

        videoView.requestFocus();

        // The player uses the adaptive track selector built above; the media source carries the
        // second bandwidth meter through its data source factory.
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.e("PlayerEventListener", "onTracksChanged");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.e("PlayerEventListener", "onLoadingChanged isLoading:" + isLoading);
            }

            // Only the playback state, not playWhenReady, is forwarded to the presenter; every
            // other callback here only logs.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e("PlayerEventListener", "onPlayerStateChanged playWhenReady:" + playWhenReady + ", playbackState:" + playbackState);
                presenter.onPlayerStateChanged(playbackState);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.e("PlayerEventListener", "onRepeatModeChanged repeatMode:" + repeatMode);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Log.e("PlayerEventListener", "onShuffleModeEnabledChanged : shuffleModeEnabled" + shuffleModeEnabled);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e("PlayerEventListener", "onPlayerError " + error.toString());
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Log.e("PlayerEventListener", "onPositionDiscontinuity reason:" + reason);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.e("EventListener", "onPlaybackParametersChanged params:" + playbackParameters);
            }

            @Override
            public void onSeekProcessed() {
                Log.e("EventListener", "onSeekProcessed");
            }
        });
        // Logs video renderer events only and does not change any state.
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onVideoEnabled(EventTime eventTime, DecoderCounters counters) {
                Log.e("RendererEventListener", "onVideoEnabled");
            }

            @Override
            public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                Log.e("RendererEventListener", "onVideoDecoderInitialized");
            }

            @Override
            public void onVideoInputFormatChanged(EventTime eventTime, Format format) {
                Log.e("RendererEventListener", "onVideoInputFormatChanged");
            }

            @Override
            public void onDroppedVideoFrames(EventTime eventTime, int count, long elapsedMs) {
                Log.e("RendererEventListener", "onDroppedFrames");
            }

            @Override
            public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                Log.e("RendererEventListener", "onVideoSizeChanged");
            }

            @Override
            public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
                Log.e("RendererEventListener", "onRenderedFirstFrame");
            }

            @Override
            public void onVideoDisabled(EventTime eventTime, DecoderCounters counters) {
                Log.e("RendererEventListener", "onVideoDisabled");
            }
        });
        // The view is attached before prepare, and playWhenReady makes playback begin without a
        // separate play call.
        videoView.setPlayer(player);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
    }
}
