/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry here serves: the
 * selection mode of the picker.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Up to maxSelectNum items; any other selection mode allows one. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
