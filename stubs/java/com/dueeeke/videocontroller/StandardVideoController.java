/*
 * Stand-in for the dueeeke video controller (com.dueeeke.videocontroller), which no registry here
 * serves: holds the control components of a VideoView and passes the player's changes to them.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The controls layer of a VideoView. Components are shown in this layer, except private ones,
 * which live elsewhere (a list row's cover) and are only told about the player. A private
 * component stands for the row the player is in, so adding one drops the earlier private one of
 * the same class, after showing it as idle again.
 */
public class StandardVideoController extends FrameLayout {

    private final List<IControlComponent> mComponents = new ArrayList<>();
    private final List<IControlComponent> mPrivateComponents = new ArrayList<>();
    private VideoView<?> mVideoView;
    private boolean mEnableOrientation;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            add(component, false);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        add(component, isPrivate);
    }

    /** Adds the usual set: prepare cover, completion, error, title, play controls and gestures. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        // isLive only hides a seek bar, and the stand-in controls have none.
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(new CompleteView(getContext()), new ErrorView(getContext()),
                new PrepareView(getContext()), titleView, new VodControlView(getContext()),
                new GestureView(getContext()));
    }

    /**
     * Whether turning the device may switch full screen. The stand-in has no orientation sensor, so
     * the flag is only kept.
     */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    /** Binds the controller to its player; called by VideoView.setVideoController. */
    public void setVideoView(VideoView<?> videoView) {
        mVideoView = videoView;
        for (IControlComponent component : mComponents) {
            bind(component);
        }
    }

    /** Called by the player with each VideoView.STATE_ value. */
    public void onPlayStateChanged(int playState) {
        for (IControlComponent component : new ArrayList<>(mComponents)) {
            component.onPlayStateChanged(playState);
        }
    }

    /** Called by the player with VideoView.PLAYER_NORMAL or PLAYER_FULL_SCREEN. */
    public void onPlayerStateChanged(int playerState) {
        for (IControlComponent component : new ArrayList<>(mComponents)) {
            component.onPlayerStateChanged(playerState);
        }
    }

    private void add(IControlComponent component, boolean isPrivate) {
        if (component == null || mComponents.contains(component)) {
            return;
        }
        if (isPrivate) {
            Iterator<IControlComponent> it = mPrivateComponents.iterator();
            while (it.hasNext()) {
                IControlComponent earlier = it.next();
                if (earlier.getClass() == component.getClass()) {
                    earlier.onPlayStateChanged(VideoView.STATE_IDLE);
                    earlier.onPlayerStateChanged(VideoView.PLAYER_NORMAL);
                    mComponents.remove(earlier);
                    it.remove();
                }
            }
            mPrivateComponents.add(component);
        } else {
            View view = component.getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mComponents.add(component);
        if (mVideoView != null) {
            bind(component);
        }
    }

    private void bind(IControlComponent component) {
        component.attach(mVideoView);
        component.onPlayStateChanged(mVideoView.getCurrentPlayState());
        component.onPlayerStateChanged(mVideoView.isFullScreen()
                ? VideoView.PLAYER_FULL_SCREEN : VideoView.PLAYER_NORMAL);
    }
}
