/*
 * Plays one video from a path on its own surface and shows the remaining time in an optional text
 * view. Creating the surface creates and prepares a MediaPlayer. Playback starts once both the
 * prepared flag and a nonzero video size are known, and destroying the surface releases the
 * player. A one-second loop between run and TimeUpdateHandler refreshes the remaining time while a
 * player exists. setPath, setTimeTextView and setOnCompletionListener are read when the surface is
 * created, so they must be called before then.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

public class MediaView extends SurfaceView implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable {

    private MediaPlayer.OnCompletionListener completionListener = null;

    private String mediaPath = null;

    private MediaPlayer mMediaPlayer;

    private int mVideoWidth;

    private int mVideoHeight;

    private boolean mIsVideoSizeKnown = false;

    private boolean mIsVideoReadyToBePlayed = false;

    private TextView timeView = null;

    /**
     * Each message it handles reposts this view's run after 1000 ms, which keeps the time loop
     * going.
     */
    private Handler mHandler = new TimeUpdateHandler(this);

    /**
     * Resets the readiness flags before each new player, so playback waits for that player's own
     * prepare and size events.
     */
    private void doCleanUp() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        mIsVideoReadyToBePlayed = false;
        mIsVideoSizeKnown = false;
    }

    private void init(Context context) {
        getHolder().addCallback(this);
        // A legacy surface type used with MediaPlayer on older platform versions; newer versions
        // ignore it.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Creates and prepares the media player and starts the remaining-time updates.
     */
    private void playVideo() {
        doCleanUp();
        try {

            // Create a new media player and set the listeners
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mediaPath);
            mMediaPlayer.setDisplay(getHolder());
            mMediaPlayer.prepare();
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // Shows the full duration before playback starts; the first refresh comes 1000 ms
            // later.
            setTimeLength(mMediaPlayer.getDuration());
            if (completionListener != null)
                mMediaPlayer.setOnCompletionListener(completionListener);
            mHandler.postDelayed(this, 1000);
        } catch (Exception e) {
            // If setup fails, the error is logged and the time updates are never scheduled.
            Log.e("tnkad", "1121_070_01 00 001 " + e.getMessage(), e);
        }
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void setTimeLength(int timeLength) {
        Log.d("tnkad", "setTimeLength ## " + timeLength);
        if (timeView != null) {
            if (timeLength >= 0) {
                // Milliseconds are split into minutes and zero-padded seconds: 125,400 ms gives
                // 125 s, 2 minutes and "05", shown as "2:05". Negative values leave the text
                // unchanged.
                int second = timeLength / 1000;
                int minute = second / 60;
                String s = String.valueOf(second % 60);
                if (s.length() == 1)
                    s = "0" + s;
                timeView.setText(minute + ":" + s);
            }
        }
    }

    private void startVideoPlayback() {
        // Sizes the surface buffer to the reported video dimensions before starting.
        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
        mMediaPlayer.start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
    }

    /**
     * Invoked when the media source is ready for playback.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        mIsVideoReadyToBePlayed = true;
        // Playback needs both events; whichever of onPrepared and onVideoSizeChanged arrives
        // second starts it.
        if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
            startVideoPlayback();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("tnkad", "onTouchEvent " + event.getAction());
        switch (event.getAction()) { 
        case MotionEvent.ACTION_DOWN: {
            if (timeView != null) {
                Log.d("tnkad", "onTouchEvent ## " + timeView.getVisibility());
                // A touch-down toggles the remaining-time label; returning true consumes every
                // touch event, so this view receives the rest of each gesture.
                if (timeView.getVisibility() == INVISIBLE) {
                    timeView.setVisibility(VISIBLE); 
                } else {
                    timeView.setVisibility(INVISIBLE); 
                }
            } 
        }
        } 
        return true; 
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // A zero dimension is logged and ignored, so the size stays unknown and this event does
        // not start playback.
        if (width == 0 || height == 0) {
            Log.e("tnkad", "1121_070_01 00 002 " + width + "," + height);
            return;
        }
        mIsVideoSizeKnown = true;
        mVideoWidth = width;
        mVideoHeight = height;
        if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
            startVideoPlayback();
        }
    }

    @Override
    public void run() {
        // When the player is null, for example after the surface is destroyed, no message is
        // dispatched and the loop stops.
        if (mMediaPlayer != null) {
            try {
                setTimeLength(mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition());
                // dispatchMessage handles the message synchronously, so TimeUpdateHandler
                // immediately schedules the next run.
                mHandler.dispatchMessage(mHandler.obtainMessage());
            } catch (Exception e) {
                Log.e("tnkad", "1121_070_01 00 002 " + e.getMessage(), e);
            }
        }
    }

    public void seekTo(int millis) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(millis);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setPath(String p) {
        mediaPath = p;
    }

    public void setTimeTextView(TextView tv) {
        timeView = tv;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
    }

    /**
     * Play video if surface created.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        playVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        releaseMediaPlayer();
    }

    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaView(Context context) {
        super(context);
        init(context);
    }

}
