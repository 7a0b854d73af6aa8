package com.quavifen.dianshangsjianghu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Fetches a picture as a Bitmap (from the image cache when it is there), e.g. for a share
 * thumbnail.
 */
public class FrescoUtil {

    /**
     * Calls back on the main thread with the picture, or with null when the url is empty or the
     * picture cannot be had. The bitmap is the receiver's own copy.
     */
    public static void getFrescoCacheBitmap(Context context, String url, OnBitmapCallBack callBack) {
        if (url == null || url.length() == 0) {
            callBack.onBitmap(null);
            return;
        }
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .disallowHardwareConfig()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        callBack.onBitmap(resource.copy(Bitmap.Config.ARGB_8888, false));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callBack.onBitmap(null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public interface OnBitmapCallBack {
        void onBitmap(Bitmap bitmap);
    }
}
