/*
 * Stand-in for the dueeeke video controller (com.dueeeke.videocontroller), which no registry here
 * serves: the bottom bar of a playing video.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * A bar with a play/pause button and a full-screen button, shown while the player plays or is
 * paused. The full-screen ImageView carries the app's id named "fullscreen", so callers find it
 * with findViewById(R.id.fullscreen).
 */
public class VodControlView extends ControlLayer {

    private final LinearLayout mBar;
    private final ImageView mPlay;

    public VodControlView(Context context) {
        this(context, null);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(0x99000000);

        mPlay = new ImageView(context);
        mPlay.setScaleType(ImageView.ScaleType.CENTER);
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView == null) {
                    return;
                }
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.resume();
                }
            }
        });
        mBar.addView(mPlay, new LinearLayout.LayoutParams(size, size));
        // An empty spacer stands where the library's bar has its seek bar and time labels, so this
        // stub shows no position and cannot seek.
        mBar.addView(new View(context), new LinearLayout.LayoutParams(0, size, 1f));

        ImageView fullScreen = new ImageView(context);
        fullScreen.setScaleType(ImageView.ScaleType.CENTER);
        fullScreen.setImageResource(android.R.drawable.ic_menu_zoom);
        // The library's bar takes its fullscreen id from its own layout; this stub borrows the
        // app's id of that name and leaves the button without an id when the app defines none.
        int fullScreenId = getResources().getIdentifier("fullscreen", "id", context.getPackageName());
        if (fullScreenId != 0) {
            fullScreen.setId(fullScreenId);
        }
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView == null) {
                    return;
                }
                if (mVideoView.isFullScreen()) {
                    mVideoView.stopFullScreen();
                } else {
                    mVideoView.startFullScreen();
                }
            }
        });
        mBar.addView(fullScreen, new LinearLayout.LayoutParams(size, size));

        addView(mBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        mBar.setVisibility(View.GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean active = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED;
        mBar.setVisibility(active ? View.VISIBLE : View.GONE);
        mPlay.setImageResource(playState == VideoView.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
