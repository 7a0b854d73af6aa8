/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry here serves: opens a
 * plain picker of the images and videos on the device and reads back what was picked.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts a pick of PictureMimeType.ofImage() or ofVideo() files; other values list both. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    /**
     * The files picked, in the order they were ticked; an empty list when the Intent holds none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(PictureSelectorActivity.EXTRA_RESULT_PATHS);
        ArrayList<String> compressPaths =
                data.getStringArrayListExtra(PictureSelectorActivity.EXTRA_RESULT_COMPRESS_PATHS);
        if (paths == null) {
            return result;
        }
        for (int i = 0; i < paths.size(); i++) {
            String compressPath = compressPaths != null && i < compressPaths.size() ? compressPaths.get(i) : null;
            result.add(new LocalMedia(paths.get(i), compressPath));
        }
        return result;
    }
}
