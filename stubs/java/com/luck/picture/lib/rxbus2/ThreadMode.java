/*
 * Stand-in for PictureSelector 2.x's event bus (com.luck.picture.lib.rxbus2), which no registry here
 * serves: the thread a subscriber method runs on.
 */
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** The subscriber runs on the main thread, after the post() that sent the event has returned. */
    MAIN
}
