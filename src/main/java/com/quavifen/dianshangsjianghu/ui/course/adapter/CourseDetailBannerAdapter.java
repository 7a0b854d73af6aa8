/*
 * Supplies banner pages from a list of Imgs. Each page is a plain ImageView created in code that
 * fills its parent and stretches its image. onBindView loads the image from s_url with Glide and
 * shows a default picture if loading fails. updateData replaces the list contents and redraws
 * every page.
 */
package com.quavifen.dianshangsjianghu.ui.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.bean.Imgs;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CourseDetailBannerAdapter extends BannerAdapter<Imgs, CourseDetailBannerAdapter.ImageHolder> {

    Context mContext;

    public CourseDetailBannerAdapter(Context context, List<Imgs> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        mContext = context;
    }

    /**
     * Clears and then refills the adapter's own list. Passing that same list would leave it empty.
     */
    public void updateData(List<Imgs> list) {
        //更新数据
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the page size and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, Imgs data, int position, int size) {
        // The error image appears only after a failed load. No placeholder is set for the time
        // while the image is loading.
        Glide.with(mContext)
                .load(data.getS_url())
                .error(R.mipmap.def_pic2_icon)
                .into(holder.imageView);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }
}
