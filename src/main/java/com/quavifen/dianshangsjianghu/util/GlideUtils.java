/*
 * Loads images into ImageViews with Glide. Each entry point first asks with() for a RequestManager
 * and does nothing when it gets null. with() unwraps the view's context through ContextWrapper
 * layers to reach its Activity, so a view inflated with a wrapped context is still checked against
 * its screen. The variants differ only in options: placeholder() uses one drawable for the
 * loading, error and null-source states, toImgHeader crops to a circle, and toImgHeight sets the
 * view's height from the loaded picture's proportions before showing it.
 */
package com.quavifen.dianshangsjianghu.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavifen.dianshangsjianghu.R;

import java.io.File;

/**
 * Loads images into ImageViews with Glide. A load for a view whose activity is gone is skipped.
 */
public class GlideUtils {

    public static void toImg(String url, ImageView imageView) {
        RequestManager glide = with(imageView);
        if (glide != null) {
            glide.load(url).into(imageView);
        }
    }

    public static void toImg(@DrawableRes int res, ImageView imageView) {
        RequestManager glide = with(imageView);
        if (glide != null) {
            glide.load(res).into(imageView);
        }
    }

    /**
     * placeholder shows while loading and when the url is empty or fails.
     */
    public static void toImg(String url, ImageView imageView, @DrawableRes int placeholder) {
        RequestManager glide = with(imageView);
        if (glide != null) {
            glide.load(url).apply(placeholder(placeholder)).into(imageView);
        }
    }

    public static void toImg(File file, ImageView imageView, @DrawableRes int placeholder) {
        RequestManager glide = with(imageView);
        if (glide != null) {
            glide.load(file).apply(placeholder(placeholder)).into(imageView);
        }
    }

    /**
     * A user's avatar: cropped to a circle, with the default avatar while loading or missing.
     */
    public static void toImgHeader(String url, ImageView imageView) {
        RequestManager glide = with(imageView);
        if (glide != null) {
            glide.load(url)
                    .apply(placeholder(R.mipmap.def_icon).circleCrop())
                    .into(imageView);
        }
    }

    /**
     * Shows the whole picture at the view's width: once loaded, the view's height is set from the
     * picture's proportions.
     */
    public static void toImgHeight(String url, ImageView imageView) {
        RequestManager glide = with(imageView);
        if (glide == null) {
            return;
        }
        glide.load(url).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // A view not yet laid out has width 0, so the screen width is used instead and a
                // height can still be derived.
                int viewWidth = view.getWidth();
                if (viewWidth <= 0) {
                    viewWidth = view.getResources().getDisplayMetrics().widthPixels;
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null && width > 0 && height > 0) {
                    // The multiplication is done in long so a large width times a large height
                    // cannot overflow. For example, an 800x600 picture in a 1080-wide view gives
                    // 1080*600/800 = 810.
                    lp.height = (int) ((long) viewWidth * height / width);
                    view.setLayoutParams(lp);
                }
                // The drawable is handed on only after the new height is set, so it is shown in a
                // view that is already resized.
                super.onResourceReady(resource, transition);
            }
        });
    }

    private static RequestOptions placeholder(@DrawableRes int res) {
        // error covers a load that fails, and fallback covers a null url or file.
        return new RequestOptions().placeholder(res).error(res).fallback(res);
    }

    /**
     * Glide for the view's screen, or null when that activity is finishing or destroyed (Glide
     * refuses those).
     */
    private static RequestManager with(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        Context context = imageView.getContext();
        // The loop stops at an Activity, at a context that is not a wrapper, or at a wrapper whose
        // base is itself, which would otherwise loop forever.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        // A context that is not an Activity, such as the application context, skips the finishing
        // and destroyed check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        // Glide.with(View) ties the request to the lifecycle of the view's fragment or activity,
        // so the load stops when that screen goes away.
        return Glide.with(imageView);
    }
}
