/*
 * Plays a single video through a local caching proxy in a fullscreen window, showing a thumbnail
 * until the player is ready. setupViews turns the four unwrapped Media parcels into a list of
 * quality choices, selects the first and calls playVideo. onPrepared then starts playback, keeps
 * the MediaPlayer for muting and hides the thumbnail and spinner. Touches toggle the system
 * MediaController together with the custom controls row, and picking another quality in the choice
 * dialog stops playback and reruns playVideo with the new source. The view fields and parcels must
 * be set before setupViews runs, since it reads all of them.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.ixravex.melvora.MelvoraApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.fragment.ChoiceDialogBuilder;
import com.ixravex.melvora.fragment.ChoiceDialogFragment;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.CrossFadeTransition;
import com.ixravex.melvora.model.Media;
import com.ixravex.melvora.util.CrashReporter;
import com.ixravex.melvora.view.ProgressView;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * Implements the three MediaPlayer callbacks itself, and playVideo registers this instance with
 * the VideoView for each of them.
 */
public class VideoShowActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    View rootView;
    View controlsView;
    ImageView thumbnailView;
    ImageView definitionButton;
    ImageView volumeButton;
    ImageView rotateButton;
    VideoView videoView;
    ProgressView loadingView;

    Parcelable mediaParcel;
    Parcelable mainMediaParcel;
    Parcelable lowMediaParcel;
    Parcelable highMediaParcel;

    private MediaController mediaController;
    private MediaPlayer mediaPlayer;
    private Media currentMedia;
    private boolean muted = false;
    /**
     * Ordered from lowest to highest quality; indices match the labels shown in
     * showDefinitionDialog.
     */
    private ArrayList<Pair<String, Media>> definitions = new ArrayList<>();

    void setupViews() {
        Media media = Parcels.unwrap(mediaParcel);
        Media mainMedia = Parcels.unwrap(mainMediaParcel);
        Media lowMedia = Parcels.unwrap(lowMediaParcel);
        Media highMedia = Parcels.unwrap(highMediaParcel);

        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Back, escape and menu stay with the activity; other keys go to the media controller.
                return keyCode != KeyEvent.KEYCODE_BACK &&
                        keyCode != KeyEvent.KEYCODE_ESCAPE &&
                        keyCode != KeyEvent.KEYCODE_MENU &&
                        mediaController.dispatchKeyEvent(event);
            }
        });

        // With neither alternate supplied there is nothing to choose, so the quality button is
        // hidden and mainMedia plays.
        if (lowMedia == null && highMedia == null) {
            definitionButton.setVisibility(View.GONE);
            currentMedia = mainMedia;
        } else {
            // mainMedia's width decides which tier it fills. Width 1080 with both alternates gives
            // [low, high, extra high = main]. Width 500 with lowMedia gives [low, high = main],
            // and highMedia is ignored. Width 300 gives only [low = main], ignoring both
            // alternates. mainMedia must be non-null on this branch.
            if (mainMedia.getWidth() < 360) {
                definitions.add(Pair.create(getString(R.string.video_definition_low), mainMedia));
            } else if (mainMedia.getWidth() < 720) {
                if (lowMedia != null) {
                    definitions.add(Pair.create(getString(R.string.video_definition_low), lowMedia));
                }
                definitions.add(Pair.create(getString(R.string.video_definition_high), mainMedia));
            } else {
                if (lowMedia != null) {
                    definitions.add(Pair.create(getString(R.string.video_definition_low), lowMedia));
                }
                if (highMedia != null) {
                    definitions.add(Pair.create(getString(R.string.video_definition_high), highMedia));
                }
                definitions.add(Pair.create(getString(R.string.video_definition_ext_high), mainMedia));
            }

            // The first entry is the lowest available quality, so playback starts there; the list
            // is not empty here because each branch adds mainMedia.
            currentMedia = definitions.get(0).second;
            Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.icon_video_definition)).into(definitionButton);
        }

        Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.icon_video_rotate)).into(rotateButton);
        Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.icon_video_volume)).into(volumeButton);

        // The thumbnail comes from media, a separate parcel from the playable sources.
        Glide.with(getApplicationContext()).load(media.getPath())
                .transition(new CrossFadeTransition()).into(thumbnailView);

        playVideo();
    }

    /**
     * Returns true on every path. ACTION_DOWN toggles the controls, ACTION_UP fires performClick
     * so click listeners and accessibility still see the tap, and any exception is passed to
     * CrashReporter.
     */
    boolean handleTouch(View view, MotionEvent motionEvent) {
        try {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                toggleControls();
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.performClick();
            }

            return true;
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        return true;
    }

    void showDefinitionDialog() {
        ArrayList<String> labels = new ArrayList<>();

        for (Pair<String, Media> pair : definitions) {
            labels.add(pair.first);
        }

        ChoiceDialogFragment choiceDialog = ChoiceDialogBuilder
                .builder().items(labels)
                .build();

        choiceDialog.setOnItemClickListener(new ItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer position) {
                // position indexes definitions directly because labels were built from it in the
                // same order.
                Media selectedMedia = definitions.get(position).second;

                // Reference comparison: choosing the quality already playing does nothing, so
                // playback is not restarted.
                if (currentMedia != selectedMedia) {
                    currentMedia = selectedMedia;

                    videoView.stopPlayback();
                    playVideo();
                }
            }
        });

        choiceDialog.show(getSupportFragmentManager(), choiceDialog.getTag());
    }

    /**
     * Does nothing until onPrepared has stored the player, so a tap before preparation leaves
     * muted unchanged.
     */
    void toggleMute() {
        if (mediaPlayer != null) {
            muted = !muted;

            // 0 silences and 1 restores full volume on both channels; the icon then follows the
            // new state.
            float volume = muted ? 0 : 1;
            mediaPlayer.setVolume(volume, volume);

            Glide.with(getApplicationContext()).load(Integer.valueOf(muted ? R.drawable.icon_video_mute : R.drawable.icon_video_volume))
                    .into(volumeButton);
        }
    }

    /**
     * Portrait becomes landscape; any other requested orientation, including unspecified, becomes
     * portrait.
     */
    void toggleOrientation() {
        setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Skipped once the activity is finishing. The controller is created once and reused across
     * quality switches, while the listeners are reattached on each call.
     */
    void playVideo() {
        if (!isFinishing()) {
            showLoading();

            if (mediaController == null) {
                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                mediaController.setMediaPlayer(videoView);
            }

            videoView.setMediaController(mediaController);
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnPreparedListener(this);

            // The source URL goes through the app's HttpProxyCacheServer, which returns a URL the
            // VideoView reads through the cache.
            HttpProxyCacheServer proxy = MelvoraApp.getProxy(getApplicationContext());
            videoView.setVideoPath(proxy.getProxyUrl(currentMedia.getPath()));
            videoView.requestFocus();
        }
    }

    void showLoading() {
        if (!isFinishing()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    void hideLoading() {
        if (!isFinishing()) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the controls up at the end of playback so the user can replay or leave.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!mediaController.isShowing()) {
            showControls();
        }
    }

    /**
     * Shows a non-cancelable dialog whose OK closes the screen; returning true marks the error as
     * handled, so the VideoView shows no error dialog of its own.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AlertDialogBuilder errorDialog = new AlertDialogBuilder(this).setMessage(R.string.video_fragment_video_error)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        errorDialog.setCancelable(false);
        errorDialog.show();

        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Stops playback after the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        videoView.stopPlayback();
    }

    /**
     * The stored player is what toggleMute adjusts. Hiding the thumbnail also enables
     * toggleControls, which ignores touches while the thumbnail is visible.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;

        if (!videoView.isPlaying()) {
            videoView.start();
        }

        thumbnailView.setVisibility(View.GONE);
        hideLoading();
    }

    /**
     * Hides the custom controls before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (controlsView.getVisibility() == View.VISIBLE) {
            controlsView.setVisibility(View.GONE);
        }

        super.onBackPressed();
    }

    private void toggleControls() {
        if (thumbnailView.getVisibility() == View.GONE) {
            if (mediaController.isShowing()) {
                mediaController.hide();
                controlsView.setVisibility(View.GONE);
            } else {
                showControls();
            }
        }
    }

    /**
     * show(0) keeps the controller up until hide is called, matching the custom row, which has no
     * timeout.
     */
    private void showControls() {
        mediaController.show(0);
        controlsView.setVisibility(View.VISIBLE);
    }
}
