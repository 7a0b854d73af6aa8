/*
 * Stand-in for TickSeekBar (com.warkiz.tickseekbar), which no registry here serves: the state
 * reported while the bar is moved.
 */
package com.warkiz.tickseekbar;

/**
 * State of a TickSeekBar at one change.
 */
public class SeekParams {
    /** The bar's progress after the change. */
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
