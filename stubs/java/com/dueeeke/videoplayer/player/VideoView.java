/*
 * Stand-in for the dueeeke video player (com.dueeeke.videoplayer), which no registry here serves. A
 * video decoder is a device part and is not rebuilt: this view shows a black frame with its
 * controller, keeps the url and the play state, and reports every state change.
 */
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

/**
 * A player without a decoder. start() moves it to STATE_PLAYING (STATE_ERROR without a url),
 * pause() and resume() switch between playing and paused, and release() returns it to
 * STATE_IDLE. Full screen moves the player's frame over the whole window and back. The type
 * argument stands for the decoding engine, which this stand-in does not have.
 */
public class VideoView<P> extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /** Hears the play state of the player. */
    public static class SimpleOnStateChangeListener {
        public void onPlayStateChanged(int playState) {
        }
    }

    private final FrameLayout mPlayerContainer;
    private StandardVideoController mController;
    private SimpleOnStateChangeListener mListener;
    private String mUrl;
    private int mPlayState = STATE_IDLE;
    private boolean mFullScreen;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** Shows the controller over the player; it replaces any earlier one. */
    public void setVideoController(StandardVideoController controller) {
        if (mController != null) {
            mPlayerContainer.removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            if (controller.getParent() != null) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            mPlayerContainer.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setVideoView(this);
        }
    }

    public void setOnStateChangeListener(SimpleOnStateChangeListener listener) {
        mListener = listener;
    }

    public void start() {
        if (mPlayState == STATE_PLAYING) {
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        setKeepScreenOn(true);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (mPlayState == STATE_PLAYING) {
            setKeepScreenOn(false);
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mPlayState == STATE_PAUSED) {
            setKeepScreenOn(true);
            setPlayState(STATE_PLAYING);
        }
    }

    /** Stops playing and returns to STATE_IDLE; full screen is left as it is. */
    public void release() {
        if (mPlayState != STATE_IDLE) {
            setKeepScreenOn(false);
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return mPlayState;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /** Moves the player's frame over the whole window of the activity that shows it. */
    public void startFullScreen() {
        Activity activity = findActivity(getContext());
        if (mFullScreen || activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        removeView(mPlayerContainer);
        decor.addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreen = true;
        if (mController != null) {
            mController.onPlayerStateChanged(PLAYER_FULL_SCREEN);
        }
    }

    /** Puts the player's frame back into this view. */
    public void stopFullScreen() {
        if (!mFullScreen) {
            return;
        }
        if (mPlayerContainer.getParent() != null) {
            ((ViewGroup) mPlayerContainer.getParent()).removeView(mPlayerContainer);
        }
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreen = false;
        if (mController != null) {
            mController.onPlayerStateChanged(PLAYER_NORMAL);
        }
    }

    /** Leaves full screen and returns true when the player was in it; returns false otherwise. */
    public boolean onBackPressed() {
        if (mFullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    private void setPlayState(int playState) {
        mPlayState = playState;
        if (mController != null) {
            mController.onPlayStateChanged(playState);
        }
        if (mListener != null) {
            mListener.onPlayStateChanged(playState);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
