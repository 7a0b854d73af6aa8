package com.quavifen.dianshangsjianghu.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavifen.dianshangsjianghu.constants.BaseUrl;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Image getter for HTML text: gives Html an empty drawable for each &lt;img&gt; at once, loads the
 * picture with Glide, then scales it to the text width and lays the text out again.
 */
public class MyImageGetter implements Html.ImageGetter {

    private final Context mContext;
    private final HtmlTextView mTextView;

    public MyImageGetter(Context context, HtmlTextView textView) {
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        if (source == null || source.trim().isEmpty()) {
            return urlDrawable;
        }
        String url = source.trim();
        // Images from the backend may come with a path only.
        if (url.startsWith("/") && !url.startsWith("//")) {
            url = BaseUrl.baseUrl + url;
        } else if (url.startsWith("//")) {
            url = "http:" + url;
        }
        Glide.with(mContext).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (width <= 0 || height <= 0) {
                    return;
                }
                // Wider pictures shrink to the text width; narrower ones keep their size.
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.mDrawable = resource;
                // Setting the same text again makes the view measure the new image size.
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /**
     * Stands in the text for a picture that is still loading; empty until Glide delivers it.
     */
    private static class UrlDrawable extends Drawable {
        private Drawable mDrawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
