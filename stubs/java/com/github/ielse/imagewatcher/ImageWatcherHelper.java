/*
 * Stand-in for ImageWatcher (com.github.ielse.imagewatcher), which no registry here serves: shows an
 * ImageWatcher over an activity and closes it on back.
 */
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Puts a full-screen image viewer over the activity's content. The viewer opens on the image whose
 * thumbnail was tapped: the key under which the tapped view sits in the map is its index in the
 * list, or the first image when the view is not in the map.
 */
public class ImageWatcherHelper {

    private final Activity mActivity;
    private final ImageWatcher.Loader mLoader;
    private ImageWatcher mWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        int position = 0;
        if (imageGroup != null) {
            int at = imageGroup.indexOfValue(clicked);
            if (at >= 0) {
                position = imageGroup.keyAt(at);
            }
        }
        if (mWatcher == null) {
            mWatcher = new ImageWatcher(mActivity);
            mWatcher.setLoader(mLoader);
            mWatcher.setOnImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (mWatcher.getParent() == null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mWatcher, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mWatcher.bringToFront();
        mWatcher.show(urlList, position);
    }

    /** Closes the viewer and returns true when it was showing; returns false otherwise. */
    public boolean handleBackPressed() {
        return dismiss();
    }

    private boolean dismiss() {
        if (mWatcher == null || mWatcher.getParent() == null) {
            return false;
        }
        ((ViewGroup) mWatcher.getParent()).removeView(mWatcher);
        return true;
    }
}
