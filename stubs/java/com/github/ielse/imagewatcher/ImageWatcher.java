/*
 * Stand-in for ImageWatcher (com.github.ielse.imagewatcher), which no registry here serves: a
 * full-screen pager of images, each filled through the app's Loader.
 */
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A black full-screen view holding a pager of the images and a "2/5" position line. A tap on an
 * image asks the owner to close it.
 */
public class ImageWatcher extends FrameLayout {

    /** Loads the image at uri and reports to the callback, on the main thread. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    /** What a Loader reports for one image. */
    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private final ViewPager mPager;
    private final TextView mIndex;
    private final List<Uri> mUris = new ArrayList<>();
    private Loader mLoader;
    private OnClickListener mOnImageClick;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndex = new TextView(context);
        mIndex.setTextColor(Color.WHITE);
        mIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams indexParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        indexParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                getResources().getDisplayMetrics());
        addView(mIndex, indexParams);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    void setLoader(Loader loader) {
        mLoader = loader;
    }

    void setOnImageClickListener(OnClickListener listener) {
        mOnImageClick = listener;
    }

    /** Shows the images, starting at the given one. */
    void show(List<Uri> uris, int position) {
        mUris.clear();
        if (uris != null) {
            mUris.addAll(uris);
        }
        mPager.setAdapter(new ImagePagerAdapter());
        int start = Math.max(0, Math.min(position, mUris.size() - 1));
        mPager.setCurrentItem(start, false);
        showIndex(start);
    }

    private void showIndex(int position) {
        mIndex.setText(String.format(Locale.ROOT, "%d/%d", position + 1, mUris.size()));
        mIndex.setVisibility(mUris.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUris.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            // This is a plain ImageView, so images cannot be pinched to zoom or dragged to close
            // as in the library's viewer, and a tap closes the viewer at once without the
            // library's animation back to the thumbnail.
            final ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClick != null) {
                        mOnImageClick.onClick(v);
                    }
                }
            });
            page.addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final ProgressBar progress = new ProgressBar(context);
            progress.setVisibility(View.GONE);
            page.addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            container.addView(page);
            if (mLoader != null) {
                mLoader.load(context, mUris.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        progress.setVisibility(View.GONE);
                        image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        progress.setVisibility(View.VISIBLE);
                        image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        progress.setVisibility(View.GONE);
                        image.setImageDrawable(errorDrawable);
                    }
                });
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
