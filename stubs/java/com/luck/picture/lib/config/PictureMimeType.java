/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry here serves: the kinds
 * of media the picker lists.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Any other value given to openGallery lists images and videos together. */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
