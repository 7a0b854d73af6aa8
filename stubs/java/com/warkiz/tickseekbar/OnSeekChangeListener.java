/*
 * Stand-in for TickSeekBar (com.warkiz.tickseekbar), which no registry here serves.
 */
package com.warkiz.tickseekbar;

/**
 * Changes of a TickSeekBar.
 */
public interface OnSeekChangeListener {
    /** The progress changed, by the user or from code. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
