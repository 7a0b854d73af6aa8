/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry here serves: the
 * options of one pick, ending with forResult.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

/**
 * The options of a pick. The stand-in picker lists files and lets the user tick them; it has no
 * camera, preview or cropping, so the options for those are accepted and have no effect.
 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private final int mMimeType;
    private int mSpanCount = 4;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private int mMaxSelectNum = 9;
    private float mSizeMultiplier = 1f;
    private boolean mGif;
    private boolean mCompress;
    private int mMinimumCompressSize = 100;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mMimeType = mimeType;
    }

    /** Columns of the picker's grid. */
    public PictureSelectionModel imageSpanCount(int count) {
        mSpanCount = count;
        return this;
    }

    /** Crop tool bar: no cropping here. */
    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    /** Full-size preview: not offered here. */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    /** Camera button: the stand-in lists existing files only. */
    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    /** Tap animation: not offered here. */
    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    /** Thumbnail size in the grid, as a part (0 to 1) of the cell's size. */
    public PictureSelectionModel sizeMultiplier(float multiplier) {
        mSizeMultiplier = multiplier;
        return this;
    }

    /** Cropping: not offered here. */
    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    /** Cropping: not offered here. */
    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    /** Cropping: not offered here. */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    /** Whether GIF images are listed. */
    public PictureSelectionModel isGif(boolean enable) {
        mGif = enable;
        return this;
    }

    /** Cropping: not offered here. */
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    /** Cropping: not offered here. */
    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    /** Whether picked images get a compressed copy (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean enable) {
        mCompress = enable;
        return this;
    }

    /** Cropping: not offered here. */
    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    /** Images up to this size in KB are not compressed: their compressed path is the file itself. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        mMinimumCompressSize = kb;
        return this;
    }

    /** Compression always runs before the picker returns, as the synchronous choice does. */
    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    /** Cropping: not offered here. */
    public PictureSelectionModel cropWH(int width, int height) {
        return this;
    }

    /** Cropping: not offered here. */
    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        mMaxSelectNum = max;
        return this;
    }

    /** Opens the picker; the result comes back to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        int max = mSelectionMode == PictureConfig.MULTIPLE ? Math.max(1, mMaxSelectNum) : 1;
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mMimeType);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT, max);
        intent.putExtra(PictureSelectorActivity.EXTRA_SPAN_COUNT, Math.max(1, mSpanCount));
        intent.putExtra(PictureSelectorActivity.EXTRA_SIZE_MULTIPLIER, mSizeMultiplier);
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, mGif);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, mCompress);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, mMinimumCompressSize);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
