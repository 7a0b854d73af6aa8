/*
 * Stand-in for the dueeeke video controller (com.dueeeke.videocontroller), which no registry here
 * serves: what its control layers share.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/** A control layer over the player it is attached to; it reacts to the states it overrides. */
abstract class ControlLayer extends FrameLayout implements IControlComponent {

    VideoView<?> mVideoView;

    ControlLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attach(VideoView<?> videoView) {
        mVideoView = videoView;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
