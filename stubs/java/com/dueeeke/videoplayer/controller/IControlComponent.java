/*
 * Stand-in for the dueeeke video player (com.dueeeke.videoplayer), which no registry here serves: a
 * part of the player's controls, told about every change of the player.
 */
package com.dueeeke.videoplayer.controller;

import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

public interface IControlComponent {

    /** Hands over the player the component controls. */
    void attach(VideoView<?> videoView);

    /** The component's view. */
    View getView();

    /** One of the VideoView.STATE_ values. */
    void onPlayStateChanged(int playState);

    /** VideoView.PLAYER_NORMAL or VideoView.PLAYER_FULL_SCREEN. */
    void onPlayerStateChanged(int playerState);
}
